/*
 * Runs as a JUnit test so that Robolectric can build MainActivity. The nte.baseuri property must
 * be set before the activity is built, so that its screens reach the ServidorCatalogo.
 */
package com.valvoria.nte;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.ServidorCatalogo;

/**
 * The README's start command: the catalogue stand-in, then MainActivity under Robolectric; prints
 * the home screen's texts and saves its picture as target/inicio.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

	/**
	 * Walks the view tree depth-first and prints each visible TextView that has text, including
	 * buttons. A hidden TextView is not printed, but the children of a hidden ViewGroup are still
	 * visited.
	 */
	static void imprimir(View vista) {
		if (vista.getVisibility() == View.VISIBLE && vista instanceof TextView && ((TextView) vista).length() > 0) {
			System.out.println(((TextView) vista).getText());
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				imprimir(((ViewGroup) vista).getChildAt(i));
			}
		}
	}

	@Test
	public void arrancar() throws Exception {
		ServidorCatalogo servidor = new ServidorCatalogo(0);
		System.setProperty("nte.baseuri", servidor.baseUri());
		System.out.println("Catalogue stand-in at " + servidor.baseUri());
		MainActivity inicio = Robolectric.buildActivity(MainActivity.class).setup().get();
		View pantalla = inicio.getWindow().getDecorView();
		imprimir(pantalla);
		// setup() has already laid out the decor view, so its width and height give the bitmap
		// size. NATIVE graphics mode lets draw paint actual pixels into it.
		Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
		pantalla.draw(new Canvas(imagen));
		try (FileOutputStream salida = new FileOutputStream("target/inicio.png")) {
			imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
		}
		System.out.println("Picture of the home screen: target/inicio.png");
		servidor.parar();
	}
}
