/*
 * Robolectric tests of the About, Description and Terms screens, opened from the home screen in
 * English and in Spanish. They check each screen's text and that the back control leaves with the
 * center-to-right slide. About's text must also carry a tappable link.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InformacionTest {

	/**
	 * Opens the home screen, taps the control with that label, and follows the intent it started
	 * to the pantalla class.
	 */
	static <T extends Activity> T abrirDesdeInicio(String control, Class<T> pantalla) {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Pantallas.pulsar(inicio, control);
		return Pantallas.seguir(inicio, pantalla);
	}

	/**
	 * Taps the back control, then checks which exit animation the screen asked for.
	 */
	static void volver(Activity pantalla, String control) {
		Pantallas.pulsar(pantalla, control);
		assertEquals(R.anim.animfromcentertoright, shadowOf(pantalla).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void acercaDeDescripcionYTerminosEnIngles() {
		Acercade acercade = abrirDesdeInicio("About", Acercade.class);
		TextView texto = (TextView) acercade.findViewById(R.id.acercadetexto);
		assertTrue(texto.getText().toString().contains("is a company based in Zaragoza"));
		// The link has to exist as a URLSpan, and the view needs LinkMovementMethod, otherwise
		// tapping the link does nothing.
		URLSpan[] enlaces = ((Spanned) texto.getText()).getSpans(0, texto.length(), URLSpan.class);
		assertEquals("http://www.lumora.example", enlaces[0].getURL());
		assertTrue(texto.getMovementMethod() instanceof LinkMovementMethod);
		volver(acercade, "Back");

		Descripcion descripcion = abrirDesdeInicio("Description", Descripcion.class);
		assertTrue(Pantallas.texto(descripcion, R.id.descripcion_texto).contains("LED COMBINATIONS:"));
		volver(descripcion, "Back");

		Terminosycondiciones terminos = abrirDesdeInicio("Terms and conditions", Terminosycondiciones.class);
		// Only checks that some view carries that title text.
		assertTrue(Pantallas.buscar(terminos.getWindow().getDecorView(), "Terms and conditions") != null);
		volver(terminos, "Back");
	}

	/**
	 * The es qualifier switches resources, so the controls are found by their Spanish labels.
	 */
	@Test
	@Config(qualifiers = "es")
	public void acercaDeYDescripcionEnEspanol() {
		Acercade acercade = abrirDesdeInicio("Acerca de", Acercade.class);
		assertTrue(Pantallas.texto(acercade, R.id.acercadetexto).contains("es una empresa con sede en Zaragoza"));
		Descripcion descripcion = abrirDesdeInicio("Descripción", Descripcion.class);
		assertTrue(Pantallas.texto(descripcion, R.id.descripcion_texto).contains("LED COMBINACIONES:"));
		volver(descripcion, "Volver");
	}
}
