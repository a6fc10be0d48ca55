/*
 * Robolectric tests of the contact flow. Typing filters the country autocomplete, Search lists the
 * matches, and a row opens that contact, whose phone control starts a call. A run with the es
 * qualifier checks the Spanish names and texts. A run without connection checks that a result list
 * warns before it requests anything.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ContactoTest {

	@Before
	public void preparar() throws Exception {
		Pantallas.preparar();
	}

	/**
	 * Asks the adapter for row fila's view, passing no recycled view, so the row doesn't need to
	 * be on screen. It assumes each row is a bare TextView.
	 */
	static String nombre(ListView lista, int fila) {
		return ((TextView) lista.getAdapter().getView(fila, null, lista)).getText().toString();
	}

	@Test
	public void buscaUnPaisYLlamaASuContacto() {
		MainActivity inicio = Pantallas.abrir(MainActivity.class, new Intent());
		Pantallas.pulsar(inicio, "Contact");
		ContactoActivity contacto = Pantallas.seguir(inicio, ContactoActivity.class);
		AutoCompleteTextView busq = (AutoCompleteTextView) contacto.findViewById(R.id.busq);
		// "es" matches both Estonia and States, so the match ignores case and can fall anywhere in
		// the name. esperar lets the filtering finish before the adapter is read.
		busq.setText("es");
		Pantallas.esperar();
		assertEquals(Arrays.asList("Estonia", "United States"), Arrays.asList(busq.getAdapter().getItem(0), busq.getAdapter().getItem(1)));
		assertEquals(2, busq.getAdapter().getCount());

		Pantallas.pulsar(contacto, "Search");
		ListadoPaises paises = Pantallas.seguir(contacto, ListadoPaises.class);
		ListView lista = (ListView) paises.findViewById(R.id.listapaises);
		assertEquals(Arrays.asList("Estonia", "United States"), Arrays.asList(nombre(lista, 0), nombre(lista, 1)));
		assertEquals(2, lista.getAdapter().getCount());

		// Row 1 is United States.
		Pantallas.tocarFila(lista, 1);
		DetalleContacto detalle = Pantallas.seguir(paises, DetalleContacto.class);
		assertEquals("John Miller, distributor", Pantallas.texto(detalle, R.id.responsable));
		assertEquals("Mobile: 555010502", Pantallas.texto(detalle, R.id.movdetcont));
		// The Tel control starts ACTION_CALL with a tel: URI built from the number that follows
		// the label.
		Pantallas.pulsar(detalle, "Tel: 555010501");
		Intent llamada = shadowOf(detalle).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, llamada.getAction());
		assertEquals("tel:555010501", llamada.getDataString());
		Pantallas.pulsar(detalle, "Skype: lumora.usa");
		// With no app to handle it, the messaging control only shows this toast.
		assertEquals("You must install Skype", Pantallas.toast());
	}

	@Test
	@Config(qualifiers = "es")
	public void enEspanolMuestraPaisesYContactoEnEspanol() {
		// Opening ListadoPaises with a "busq" extra skips the search screen. The lowercase
		// "españa" still finds "España".
		ListadoPaises paises = Pantallas.abrir(ListadoPaises.class, new Intent().putExtra("busq", "españa"));
		ListView lista = (ListView) paises.findViewById(R.id.listapaises);
		assertEquals("España", nombre(lista, 0));
		Pantallas.tocarFila(lista, 0);
		DetalleContacto detalle = Pantallas.seguir(paises, DetalleContacto.class);
		assertEquals("Ana Gómez, directora comercial", Pantallas.texto(detalle, R.id.responsable));
		assertEquals("Móvil:555010102", Pantallas.texto(detalle, R.id.movdetcont));
		Pantallas.pulsar(detalle, "Skype: lumora.espana");
		assertEquals("Debe instalar Skype", Pantallas.toast());

		paises = Pantallas.abrir(ListadoPaises.class, new Intent().putExtra("busq", "estados unidos"));
		assertEquals("Estados Unidos", nombre((ListView) paises.findViewById(R.id.listapaises), 0));
	}

	@Test
	public void sinConexionElServicioAvisaSinPedirNada() {
		// Without a connection, the result screen shows the dialog and leaves its list with no
		// adapter.
		Pantallas.sinConexion();
		FluoResultsList resultados = Pantallas.abrir(FluoResultsList.class, new Intent().putExtra("modelo", 1));
		assertEquals("No internet connection", Pantallas.dialogo());
		assertEquals(null, ((ListView) resultados.findViewById(R.id.resultslist)).getAdapter());
	}
}
