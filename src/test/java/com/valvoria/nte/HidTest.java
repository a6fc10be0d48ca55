/*
 * Robolectric tests of the HID combination search and its sheet. Power narrows lamp type, and the
 * sheet shows ballast, ignitor and capacitor. Three picture labels swap the image and pass a
 * highlight color among themselves, and five controls open documents. It also checks an article
 * with missing data and an id that doesn't exist.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HidTest {

	/**
	 * ARGB text colors. RESALTE marks the label of the picture on show, and NEGRO marks the other
	 * labels.
	 */
	static final int RESALTE = 0xFF2689C8, NEGRO = 0xFF000000;

	@Before
	public void preparar() throws Exception {
		Pantallas.preparar();
	}

	/** Taps a picture label and checks that it brought a picture and took the highlight from the other. */
	static void verFoto(HidFicha ficha, String etiqueta, TextView anterior) {
		ImageView foto = (ImageView) ficha.findViewById(R.id.hidimageview);
		// Clearing the image first means the non-null check proves that the tap loaded a new
		// picture.
		foto.setImageDrawable(null);
		Pantallas.pulsar(ficha, etiqueta);
		assertNotNull(foto.getDrawable());
		assertEquals(RESALTE, ficha.actualimg.getCurrentTextColor());
		assertEquals(etiqueta, ficha.actualimg.getText().toString());
		assertEquals(NEGRO, anterior.getCurrentTextColor());
	}

	@Test
	public void eligeMarcaYPotenciaYAbreLaFicha() {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Pantallas.pulsar(inicio, "HID COMBINATIONS");
		HidFilterActivity filtro = Pantallas.seguir(inicio, HidFilterActivity.class);
		assertEquals(Arrays.asList("-", "VSAP", "HM", "VM"), Pantallas.opciones(filtro.marcasspin));
		assertEquals(Arrays.asList("-", "70W", "150W", "250W"), Pantallas.opciones(filtro.potenciasspin));
		// Choosing 150W drops VM from the lamp types.
		Pantallas.elegir(filtro.potenciasspin, "150W");
		assertEquals(Arrays.asList("-", "VSAP", "HM"), Pantallas.opciones(filtro.marcasspin));
		Pantallas.elegir(filtro.marcasspin, "HM");

		Pantallas.pulsar(filtro, "Search");
		HidResultsList resultados = Pantallas.seguir(filtro, HidResultsList.class);
		ListView lista = (ListView) resultados.findViewById(R.id.resultslist);
		assertEquals(Arrays.asList("HM 150W"), Pantallas.filas(lista));

		Pantallas.tocarFila(lista, 0);
		HidFicha ficha = Pantallas.seguir(resultados, HidFicha.class);
		assertEquals("RH 150/23", Pantallas.texto(ficha, R.id.reactancia_hid));
		assertEquals("AS 400", Pantallas.texto(ficha, R.id.arrancador_hid));
		assertEquals("C 18 uF", Pantallas.texto(ficha, R.id.condensador_hid));
		assertNotNull(((ImageView) ficha.findViewById(R.id.hidimageview)).getDrawable());

		TextView condensador = (TextView) ficha.findViewById(R.id.condimg);
		verFoto(ficha, "Ignitor picture", condensador);
		// actualimg now points at the ignitor label, which becomes the previous label for the next
		// call.
		TextView arrancador = ficha.actualimg;
		verFoto(ficha, "Ballast picture", arrancador);
		// The ballast label is found by its text, and it must turn back to NEGRO once the
		// capacitor label is highlighted.
		verFoto(ficha, "Capacitor picture", (TextView) Pantallas.buscar(ficha.getWindow().getDecorView(), "Ballast picture"));

		// Pairs of control text and expected file name. For this article, PDF and Document both
		// open the table file.
		String[][] documentos = {{"PDF", "hid3-tabla.pdf"}, {"Document", "hid3-tabla.pdf"},
			{"Ballast PDF", "hid3-reactancia.pdf"}, {"Ignitor PDF", "hid3-arrancador.pdf"}, {"Capacitor PDF", "hid3-condensador.pdf"}};
		for (String[] documento : documentos) {
			Pantallas.pulsar(ficha, documento[0]);
			assertTrue(Pantallas.documento(ficha).endsWith("/files/" + documento[1]));
		}

		// Article 2 has no capacitor document, so its PDF control shows a toast and starts
		// nothing. Its picture label still takes the highlight.
		HidFicha incompleta = Pantallas.abrir(HidFicha.class, new Intent().putExtra("articuloid", "2"));
		Pantallas.pulsar(incompleta, "Capacitor PDF");
		assertEquals("Documento no disponible", Pantallas.toast());
		Pantallas.pulsar(incompleta, "Capacitor picture");
		assertEquals(RESALTE, ((TextView) incompleta.findViewById(R.id.condimg)).getCurrentTextColor());
		assertNull(shadowOf(incompleta).getNextStartedActivity());
	}

	@Test
	public void unArticuloQueNoExisteMuestraElErrorYVuelve() {
		// An unknown id produces a dialog that names it, and accepting the dialog leaves with the
		// back slide.
		HidFicha ficha = Pantallas.abrir(HidFicha.class, new Intent().putExtra("articuloid", "99"));
		assertEquals("No existe el artículo 99", Pantallas.dialogo());
		Pantallas.aceptar();
		assertEquals(R.anim.animfromcentertoright, shadowOf(ficha).getPendingTransitionExitAnimationResourceId());
	}
}
