/*
 * Robolectric tests of the fluorescent search. The filter spinners narrow one another, Search
 * opens the result list, and a row opens the sheet with its image and two documents. It also
 * checks that Search needs every spinner set, that Clear filters restores all options, and that a
 * failing server gives exactly one dialog and then returns home.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FluoTest {

	@Before
	public void preparar() throws Exception {
		Pantallas.preparar();
	}

	@Test
	public void eligeFiltrosListaYAbreLaFicha() {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Pantallas.pulsar(inicio, "FLUO COMBINATIONS");
		FluoFilterActivity filtro = Pantallas.seguir(inicio, FluoFilterActivity.class);
		// Each spinner lists "-" first, as its unset entry.
		assertEquals(Arrays.asList("-", "T5 14W", "T8 18W", "T8 36W"), Pantallas.opciones(filtro.modelospin));

		// Choosing a model trims lamps, power and IP down to what that model offers.
		Pantallas.elegir(filtro.modelospin, "T5 14W");
		assertEquals(Arrays.asList("-", "1 lamp", "2 lamps"), Pantallas.opciones(filtro.lamparaspin));
		assertEquals(Arrays.asList("-", "14W", "28W"), Pantallas.opciones(filtro.potenciaspin));
		assertEquals(Arrays.asList("-", "ALL OF THEM", "IP20"), Pantallas.opciones(filtro.ipspin));
		// With the lamp count chosen, regulable offers only NO, the one value left for this model
		// and lamp pair.
		Pantallas.elegir(filtro.lamparaspin, "1 lamp");
		assertEquals(Arrays.asList("-", "ALL OF THEM", "NO"), Pantallas.opciones(filtro.regulablespin));
		Pantallas.elegir(filtro.potenciaspin, "14W");
		Pantallas.elegir(filtro.tensionspin, "220-240V");
		Pantallas.elegir(filtro.ipspin, "ALL OF THEM");
		Pantallas.elegir(filtro.regulablespin, "NO");

		Pantallas.pulsar(filtro, "Search");
		FluoResultsList resultados = Pantallas.seguir(filtro, FluoResultsList.class);
		ListView lista = (ListView) resultados.findViewById(R.id.resultslist);
		// Each row shows the model followed by its reference number.
		assertEquals(Arrays.asList("EB 114 8701001"), Pantallas.filas(lista));

		Pantallas.tocarFila(lista, 0);
		FluoFicha ficha = Pantallas.seguir(resultados, FluoFicha.class);
		assertEquals("EB 114", Pantallas.texto(ficha, R.id.modeloficha));
		assertEquals("220-240V", Pantallas.texto(ficha, R.id.tensionficha));
		assertEquals("NO", Pantallas.texto(ficha, R.id.regulableficha));
		assertEquals("IP20", Pantallas.texto(ficha, R.id.ipficha));
		assertEquals("Arranque en caliente", Pantallas.texto(ficha, R.id.otrosficha));
		assertEquals("8701001", Pantallas.texto(ficha, R.id.numero_referencia2));
		// The image must hold a decoded bitmap, not only some drawable.
		assertNotNull(((BitmapDrawable) ((ImageView) ficha.findViewById(R.id.fluoimageview)).getDrawable()).getBitmap());
		Pantallas.pulsar(ficha, "PDF");
		// PDF and Document open two different files of the same article.
		assertTrue(Pantallas.documento(ficha).endsWith("/files/fluo1.pdf"));
		Pantallas.pulsar(ficha, "Document");
		assertTrue(Pantallas.documento(ficha).endsWith("/files/fluo1-manual.pdf"));

		// Article 2 has no extra text and no documents, so the field stays empty and PDF shows a
		// toast without starting anything.
		FluoFicha sinDocumentos = Pantallas.abrir(FluoFicha.class, new Intent().putExtra("articuloid", "2"));
		assertEquals("YES", Pantallas.texto(sinDocumentos, R.id.regulableficha));
		assertEquals("", Pantallas.texto(sinDocumentos, R.id.otrosficha));
		Pantallas.pulsar(sinDocumentos, "PDF");
		assertEquals("Documento no disponible", Pantallas.toast());
		assertNull(shadowOf(sinDocumentos).getNextStartedActivity());
	}

	@Test
	public void losFiltrosExigenCadaSpinnerYSeReinician() {
		// Search with every spinner still on "-" shows the fill-in dialog and starts nothing.
		FluoFilterActivity filtro = Pantallas.abrir(FluoFilterActivity.class, new Intent());
		Pantallas.pulsar(filtro, "Search");
		assertEquals("You must fill in all of the fields", Pantallas.dialogo());
		assertNull(shadowOf(filtro).getNextStartedActivity());

		// Once a real IP value is chosen, its "-" entry goes away. ALL OF THEM leaves the model
		// spinner unnarrowed.
		Pantallas.elegir(filtro.ipspin, "ALL OF THEM");
		assertEquals(Arrays.asList("ALL OF THEM", "IP20", "IP65"), Pantallas.opciones(filtro.ipspin));
		assertEquals(Arrays.asList("-", "T5 14W", "T8 18W", "T8 36W"), Pantallas.opciones(filtro.modelospin));
		// The chosen IP stays selected while model and lamp count narrow the other spinners. After
		// 4 lamps, IP65 drops out.
		Pantallas.elegir(filtro.modelospin, "T8 36W");
		assertEquals(Arrays.asList("-", "1 lamp", "4 lamps"), Pantallas.opciones(filtro.lamparaspin));
		assertEquals(Arrays.asList("ALL OF THEM", "IP20", "IP65"), Pantallas.opciones(filtro.ipspin));
		Pantallas.elegir(filtro.lamparaspin, "4 lamps");
		assertEquals(Arrays.asList("-", "144W"), Pantallas.opciones(filtro.potenciaspin));
		assertEquals(Arrays.asList("ALL OF THEM", "IP20"), Pantallas.opciones(filtro.ipspin));

		// Clear filters brings back "-" and every option of every model, so picking T5 14W again
		// narrows lamps from the full set.
		Pantallas.pulsar(filtro, "Clear filters");
		assertEquals(Arrays.asList("-", "ALL OF THEM", "IP20", "IP65"), Pantallas.opciones(filtro.ipspin));
		assertEquals(Arrays.asList("-", "1 lamp", "2 lamps", "3 lamps", "4 lamps"), Pantallas.opciones(filtro.lamparaspin));
		Pantallas.elegir(filtro.modelospin, "T5 14W");
		assertEquals(Arrays.asList("-", "1 lamp", "2 lamps"), Pantallas.opciones(filtro.lamparaspin));
	}

	@Test
	public void siElServidorFallaAvisaUnaVezYVuelveAlInicio() {
		// Appending "nada/" to the base URI makes the catalogue requests fail.
		System.setProperty("nte.baseuri", Pantallas.servidor.baseUri() + "nada/");
		FluoFilterActivity filtro = Pantallas.abrir(FluoFilterActivity.class, new Intent());
		assertEquals("Error connecting to the service", Pantallas.dialogo());
		// ShadowAlertDialog also records progress dialogs, so they are filtered out and exactly
		// one error dialog must remain.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().stream().filter(d -> !(d instanceof android.app.ProgressDialog)).count());
		Pantallas.aceptar();
		assertEquals(MainActivity.class.getName(), shadowOf(filtro).getNextStartedActivity().getComponent().getClassName());
	}
}
