/*
 * Robolectric tests of the LED driver search. After current, voltage, IP, class and regulable are
 * set, a Voltage or Power box and a typed value are still required. Search passes a voltage range
 * and a power to the list, and the sheet shows the driver's figures and marks. It also checks the
 * validation dialogs and how the sheet adjusts values the driver can't give.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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
public class LedDriverTest {

	@Before
	public void preparar() throws Exception {
		Pantallas.preparar();
	}

	/**
	 * Sets every spinner. Choosing 700 mA first narrows voltage and class to one option each.
	 */
	static void rellenarFiltros(LedDriverFilterActivity filtro) {
		Pantallas.elegir(filtro.corrientespin, "700 mA");
		assertEquals(Arrays.asList("-", "220-240V"), Pantallas.opciones(filtro.tensionspin));
		assertEquals(Arrays.asList("-", "2"), Pantallas.opciones(filtro.clasespin));
		Pantallas.elegir(filtro.tensionspin, "220-240V");
		Pantallas.elegir(filtro.ipspin, "IP20");
		Pantallas.elegir(filtro.clasespin, "2");
		Pantallas.elegir(filtro.regulablespin, "NO");
	}

	/**
	 * Returns the drawable resource id the image was created from, which tells which mark is
	 * shown.
	 */
	static int imagen(LedDriverFicha ficha, int id) {
		return shadowOf(((ImageView) ficha.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void buscaPorTensionYAbreElDriver() {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Pantallas.pulsar(inicio, "LED DRIVER");
		LedDriverFilterActivity filtro = Pantallas.seguir(inicio, LedDriverFilterActivity.class);
		assertEquals(Arrays.asList("-", "350 mA", "700 mA"), Pantallas.opciones(filtro.corrientespin));
		assertEquals(Arrays.asList("-", "NO", "YES"), Pantallas.opciones(filtro.regulablespin));
		rellenarFiltros(filtro);
		Pantallas.pulsar(filtro, "Voltage");
		filtro.tensionedit.setText("24");

		Pantallas.pulsar(filtro, "Search");
		Intent busqueda = shadowOf(filtro).peekNextStartedActivity();
		// A typed 24 with Voltage checked gives tensionrango 24 and potenciarango 16.8, since 24 V
		// × 0.7 A = 16.8 W.
		assertEquals(24, busqueda.getIntExtra("tensionrango", 0));
		// The tolerance is there because 16.8 isn't exact as a double.
		assertEquals(16.8, busqueda.getDoubleExtra("potenciarango", 0), 1e-9);
		LedDriverResultsList resultados = Pantallas.seguir(filtro, LedDriverResultsList.class);
		ListView lista = (ListView) resultados.findViewById(R.id.resultslist);
		assertEquals(Arrays.asList("8703001 DRV 700 30W", "8703004 DRV 700 34W"), Pantallas.filas(lista));

		Pantallas.tocarFila(lista, 0);
		LedDriverFicha ficha = Pantallas.seguir(resultados, LedDriverFicha.class);
		assertEquals("16.8W", Pantallas.texto(ficha, R.id.potencia_ledriver_ficha));
		assertEquals("24V", Pantallas.texto(ficha, R.id.tensionsalida_ledriver_ficha));
		// Class 2 is shown in Roman numerals, as Romanos turns 2 into II.
		assertEquals("CLASS II", Pantallas.texto(ficha, R.id.clase_ledriver_ficha));
		assertEquals("9 ... 42V", Pantallas.texto(ficha, R.id.rangotensionsalida_ledriver_ficha));
		assertEquals(R.drawable.selv, imagen(ficha, R.id.selvenecimage1));
		assertEquals(R.drawable.enec, imagen(ficha, R.id.selvenecimage2));

		// 100 V matches no driver, so the list shows the no-results dialog.
		filtro.tensionedit.setText("100");
		Pantallas.pulsar(filtro, "Search");
		Pantallas.seguir(filtro, LedDriverResultsList.class);
		assertEquals("No results, try a different value", Pantallas.dialogo());
	}

	@Test
	public void laFichaAjustaLosValoresAlDriverYMarcaLoQueEstaEnProceso() {
		// Asking article 2 for 60 V and 2 W shows 56 V and 20.0 W, because the sheet puts the
		// driver's own values in place of the requested ones.
		LedDriverFicha ficha = Pantallas.abrir(LedDriverFicha.class, new Intent().putExtra("articuloid", "2")
				.putExtra("tensionseleccionada", 60).putExtra("potenciaseleccionada", 2.0));
		assertEquals("56V", Pantallas.texto(ficha, R.id.tensionsalida_ledriver_ficha));
		assertEquals("20.0W", Pantallas.texto(ficha, R.id.potencia_ledriver_ficha));
		assertEquals(R.drawable.selv, imagen(ficha, R.id.selvenecimage1));
		// A mark in process shows the selv image with IN PROCESS text and leaves the second image
		// empty.
		assertEquals("IN PROCESS", Pantallas.texto(ficha, R.id.selvenectext1));
		assertNull(((ImageView) ficha.findViewById(R.id.selvenecimage2)).getDrawable());
	}

	@Test
	public void antesDeBuscarExigeUnaCasillaYUnValor() {
		LedDriverFilterActivity filtro = Pantallas.abrir(LedDriverFilterActivity.class, new Intent());
		rellenarFiltros(filtro);
		Pantallas.pulsar(filtro, "Search");
		// Search with neither box checked asks for voltage or power.
		assertEquals("You must choose voltaje or power", Pantallas.dialogo());
		Pantallas.pulsar(filtro, "Power");
		// While Power is checked, tapping Voltage leaves Voltage unchecked, and Power stays on for
		// the searches below.
		Pantallas.pulsar(filtro, "Voltage");
		assertFalse(filtro.checktension.isChecked());
		Pantallas.pulsar(filtro, "Search");
		assertEquals("You must fill in all of the fields", Pantallas.dialogo());
		assertNull(shadowOf(filtro).getNextStartedActivity());
		// An empty field and a lone "." fail the same check, and neither starts anything.
		filtro.tensionedit.setText(".");
		Pantallas.pulsar(filtro, "Search");
		assertEquals("You must fill in all of the fields", Pantallas.dialogo());
		assertNull(shadowOf(filtro).getNextStartedActivity());

		// With Power checked, 16.8 W at 700 mA works back to 24 V, giving the same range as the
		// voltage search.
		filtro.tensionedit.setText("16.8");
		Pantallas.pulsar(filtro, "Search");
		Intent busqueda = shadowOf(filtro).getNextStartedActivity();
		assertEquals(true, busqueda.getBooleanExtra("espotencia", false));
		assertEquals(24, busqueda.getIntExtra("tensionrango", 0));
	}
}
