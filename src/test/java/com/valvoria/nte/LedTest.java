/*
 * Robolectric tests of the LED combination search. Choosing a type narrows color temperature and
 * model, Search lists the kits, and a row opens the sheet with LED and fluorescent figures and
 * three documents. It also checks a one-word driver model in a row and that a lost connection
 * gives a single dialog before going home.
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
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LedTest {

	@Before
	public void preparar() throws Exception {
		Pantallas.preparar();
	}

	@Test
	public void eligeFiltrosListaYAbreLaFicha() {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Pantallas.pulsar(inicio, "LED COMBINATIONS");
		LedFilterActivity filtro = Pantallas.seguir(inicio, LedFilterActivity.class);
		assertEquals(Arrays.asList("-", "T5 HE 14W", "T8 36W"), Pantallas.opciones(filtro.modelospin));
		// Type Pantalla narrows temperatures and models to the values its articles have.
		Pantallas.elegir(filtro.tipospin, "Pantalla");
		assertEquals(Arrays.asList("-", "3000K", "4000K"), Pantallas.opciones(filtro.temperaturasspin));
		assertEquals(Arrays.asList("-", "T5 HE 14W"), Pantallas.opciones(filtro.modelospin));
		Pantallas.elegir(filtro.temperaturasspin, "3000K");
		Pantallas.elegir(filtro.modelospin, "T5 HE 14W");
		Pantallas.elegir(filtro.potenciaspin, "14W");

		Pantallas.pulsar(filtro, "Search");
		LedResultsList resultados = Pantallas.seguir(filtro, LedResultsList.class);
		ListView lista = (ListView) resultados.findViewById(R.id.resultslist);
		// The row joins the kit name and the driver model without its last word: "DRV 350 12W" on
		// the sheet becomes "DRV 350" in the row.
		assertEquals(Arrays.asList("eLED LINE 280 DRV 350"), Pantallas.filas(lista));

		Pantallas.tocarFila(lista, 0);
		LedFicha ficha = Pantallas.seguir(resultados, LedFicha.class);
		assertEquals("Pantalla", Pantallas.texto(ficha, R.id.tipo_led_ficha));
		assertEquals("DRV 350 12W", Pantallas.texto(ficha, R.id.modelo_fuente_led_ficha));
		assertEquals("12,5W", Pantallas.texto(ficha, R.id.led_potencia_led_ficha));
		assertEquals("350mA", Pantallas.texto(ficha, R.id.corriente_max_led_ficha));
		assertEquals("1350lm", Pantallas.texto(ficha, R.id.led_flujo_led_ficha));
		// 108 lm/W matches 1350 lm over 12,5 W.
		assertEquals("108lm/W", Pantallas.texto(ficha, R.id.led_eficiencia_led_ficha));
		assertEquals("16,5W", Pantallas.texto(ficha, R.id.fluo_potencia_led_ficha));
		assertEquals("73lm/W", Pantallas.texto(ficha, R.id.fluo_eficiencia_led_ficha));
		assertNotNull(((ImageView) ficha.findViewById(R.id.ledimageview)).getDrawable());
		// Control text paired with expected file. The controls open the article's file, its
		// driver's file and the manual.
		String[][] documentos = {{"PDF", "led1.pdf"}, {"Driver PDF", "led1-fuente.pdf"}, {"Document", "led1-manual.pdf"}};
		for (String[] documento : documentos) {
			Pantallas.pulsar(ficha, documento[0]);
			assertTrue(Pantallas.documento(ficha).endsWith("/files/" + documento[1]));
		}
	}

	@Test
	public void unModeloDeFuenteDeUnaPalabraSeMuestraEntero() {
		// Opens the list directly with tipo 2. DRV700 has no space in it, so nothing is cut from
		// it.
		LedResultsList resultados = Pantallas.abrir(LedResultsList.class, new Intent().putExtra("tipo", 2));
		assertEquals(Arrays.asList("eLED LINE 1200 DRV700"), Pantallas.filas((ListView) resultados.findViewById(R.id.resultslist)));
	}

	@Test
	public void sinConexionAvisaUnaVezYVuelveAlInicio() {
		Pantallas.sinConexion();
		LedFilterActivity filtro = Pantallas.abrir(LedFilterActivity.class, new Intent());
		assertEquals("No internet connection", Pantallas.dialogo());
		// This counts every shown dialog, so no progress dialog may appear without a connection.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		Pantallas.aceptar();
		// Accepting the dialog starts MainActivity.
		assertEquals(MainActivity.class.getName(), shadowOf(filtro).getNextStartedActivity().getComponent().getClassName());
	}
}
