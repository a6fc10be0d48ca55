/*
 * Checks that DataBaseHelper, on the Robolectric application context, stores campos, powers and
 * models per table and reads them back. textos turns each result into a string so that whole lists
 * compare in one assertion.
 */
package com.valvoria.nte.localdatabase;

import static org.junit.Assert.assertEquals;

import com.valvoria.nte.entities.Campo;
import com.valvoria.nte.entities.Modelo;
import com.valvoria.nte.entities.Potencia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

	static List<String> textos(List<?> lista) {
		List<String> textos = new ArrayList<String>();
		for (Object o : lista) {
			// A Campo is written as id=text, so the ids are checked as well.
			textos.add(o instanceof Campo ? ((Campo) o).id + "=" + o : o.toString());
		}
		return textos;
	}

	@Test
	public void guardaYDevuelveCamposPotenciasYModelos() {
		DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
		db.SaveCampos(new LinkedList<Campo>(Arrays.asList(new Campo(1, "T5 14W"), new Campo(2, "T8 18W"))), "fluo_modelo");
		// Saving id 2 again with a new text is expected to replace that row and keep id 1.
		db.SaveCampos(new LinkedList<Campo>(Arrays.asList(new Campo(2, "T8 36W"))), "fluo_modelo");
		assertEquals(Arrays.asList("1=T5 14W", "2=T8 36W"), textos(db.GetCampos("fluo_modelo")));
		// A table never saved to is expected to read back empty.
		assertEquals(Arrays.asList(), textos(db.GetCampos("fluo_ip")));

		LinkedList<Potencia> potencias = new LinkedList<Potencia>(Arrays.asList(new Potencia(14), new Potencia(28)));
		db.SavePotencias(potencias);
		// Saving the same list twice must not duplicate rows; the same holds for the two equal
		// powers of 400 below.
		db.SavePotencias(potencias);
		db.SaveHidPotencias(new LinkedList<Potencia>(Arrays.asList(new Potencia(70))));
		db.SaveHidaPotencias(new LinkedList<Potencia>(Arrays.asList(new Potencia(400), new Potencia(400))));
		db.SaveLedPotencias(new LinkedList<Potencia>(Arrays.asList(new Potencia(12))));
		assertEquals(Arrays.asList("14W", "28W"), textos(db.GetPotencias()));
		assertEquals(Arrays.asList("70W"), textos(db.GetHidPotencias()));
		assertEquals(Arrays.asList("400W"), textos(db.GetHidaPotencias()));
		assertEquals(Arrays.asList("12W"), textos(db.GetLedPotencias()));

		LinkedList<Modelo> modelos = new LinkedList<Modelo>(Arrays.asList(new Modelo("VSAP 70W"), new Modelo("HM 150W")));
		db.SaveHidModelos(modelos);
		db.SaveHidModelos(modelos);
		// Order is expected to follow saving, not sorting: VSAP comes before HM.
		assertEquals(Arrays.asList("VSAP 70W", "HM 150W"), textos(db.GetHidModelos()));
	}
}
