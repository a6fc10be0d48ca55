/*
 * Robolectric tests of the HID ignitor search. Lamp type narrows power and timed options, and
 * power narrows connection options. Search passes the choices to the result list as int extras,
 * and a row opens the sheet with its fields, image and documents. A second test checks that a
 * failed request in the list shows an error dialog and leaves with the back slide.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HidArrancadoresTest {

	@Before
	public void preparar() throws Exception {
		Pantallas.preparar();
	}

	@Test
	public void eligeFiltrosListaYAbreLaFicha() {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Pantallas.pulsar(inicio, "HID IGNITORS");
		HidArrancadoresFilterActivity filtro = Pantallas.seguir(inicio, HidArrancadoresFilterActivity.class);
		// Before a type is chosen, timed and connection list every value plus ALL OF THEM. Type
		// has no ALL OF THEM entry.
		assertEquals(Arrays.asList("-", "ALL OF THEM", "NO", "YES"), Pantallas.opciones(filtro.temporizadospin));
		assertEquals(Arrays.asList("-", "ALL OF THEM", "Serie", "Paralelo", "Semiparalelo"), Pantallas.opciones(filtro.conexionesspin));
		assertEquals(Arrays.asList("-", "VSAP", "HM"), Pantallas.opciones(filtro.tiposspin));

		Pantallas.elegir(filtro.tiposspin, "VSAP");
		assertEquals(Arrays.asList("-", "70W", "400W"), Pantallas.opciones(filtro.potenciasspin));
		assertEquals(Arrays.asList("-", "ALL OF THEM", "NO"), Pantallas.opciones(filtro.temporizadospin));
		Pantallas.elegir(filtro.potenciasspin, "70W");
		assertEquals(Arrays.asList("-", "ALL OF THEM", "Serie"), Pantallas.opciones(filtro.conexionesspin));
		Pantallas.elegir(filtro.temporizadospin, "NO");
		Pantallas.elegir(filtro.conexionesspin, "ALL OF THEM");

		Pantallas.pulsar(filtro, "Search");
		// peekNextStartedActivity reads the intent without consuming it, so Pantallas.seguir can
		// still follow it afterwards.
		Intent busqueda = shadowOf(filtro).peekNextStartedActivity();
		// The choices become ints: VSAP gives type 1, 70W gives 70, NO gives 0 and ALL OF THEM
		// gives -2. The default of 9 would only show up if an extra were missing.
		assertEquals(Arrays.asList(1, 70, 0, -2), Arrays.asList(busqueda.getIntExtra("tipo", 9), busqueda.getIntExtra("potencia", 9),
				busqueda.getIntExtra("temporizado", 9), busqueda.getIntExtra("conexion", 9)));
		HidArrancadoresResultsList resultados = Pantallas.seguir(filtro, HidArrancadoresResultsList.class);
		ListView lista = (ListView) resultados.findViewById(R.id.resultslist);
		// Here a row reads reference first and then model, the reverse of the fluorescent rows.
		assertEquals(Arrays.asList("8702001 AS 70"), Pantallas.filas(lista));

		Pantallas.tocarFila(lista, 0);
		HidArrancadoresFicha ficha = Pantallas.seguir(resultados, HidArrancadoresFicha.class);
		assertEquals("VSAP 35-70W", Pantallas.texto(ficha, R.id.tipo_lampara_hida));
		assertEquals("AS 70", Pantallas.texto(ficha, R.id.modelo_arrancador_hida2));
		assertEquals("35-70W", Pantallas.texto(ficha, R.id.potencia_hida));
		assertEquals("Superposición", Pantallas.texto(ficha, R.id.sistema_hida));
		assertEquals("1,5 m", Pantallas.texto(ficha, R.id.distancia_lamparas_hida));
		// An article without comments shows an empty field.
		assertEquals("", Pantallas.texto(ficha, R.id.comentarios_hida));
		assertNotNull(((ImageView) ficha.findViewById(R.id.hidaimageview)).getDrawable());
		Pantallas.pulsar(ficha, "PDF");
		assertTrue(Pantallas.documento(ficha).endsWith("/files/hida1.pdf"));
		Pantallas.pulsar(ficha, "Document");
		assertTrue(Pantallas.documento(ficha).endsWith("/files/hida1-manual.pdf"));
	}

	@Test
	public void siElServidorFallaLaListaAvisaYVuelve() {
		System.setProperty("nte.baseuri", Pantallas.servidor.baseUri() + "nada/");
		HidArrancadoresResultsList resultados = Pantallas.abrir(HidArrancadoresResultsList.class, new Intent().putExtra("tipo", 1));
		assertEquals("Error connecting to the service", Pantallas.dialogo());
		Pantallas.aceptar();
		// After the dialog is accepted, the list leaves with the center-to-right exit animation,
		// the same one that going back plays.
		assertEquals(R.anim.animfromcentertoright, shadowOf(resultados).getPendingTransitionExitAnimationResourceId());
	}
}
