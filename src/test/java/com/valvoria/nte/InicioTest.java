/*
 * Taps each of the nine home controls by its English label and checks that it starts the screen
 * class paired with it.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

	@Test
	public void cadaControlDelInicioAbreSuPantalla() {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Object[][] controles = {
			{"LED DRIVER", LedDriverFilterActivity.class}, {"LED COMBINATIONS", LedFilterActivity.class},
			{"HID IGNITORS", HidArrancadoresFilterActivity.class}, {"HID COMBINATIONS", HidFilterActivity.class},
			{"FLUO COMBINATIONS", FluoFilterActivity.class}, {"Contact", ContactoActivity.class},
			{"About", Acercade.class}, {"Description", Descripcion.class}, {"Terms and conditions", Terminosycondiciones.class}};
		for (Object[] control : controles) {
			Pantallas.pulsar(inicio, (String) control[0]);
			// getNextStartedActivity consumes each intent, so every loop iteration sees only the
			// intent its own tap started.
			assertEquals(((Class<?>) control[1]).getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
