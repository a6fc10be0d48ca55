/*
 * Drives the app's screens in Robolectric tests as a user would. preparar must come before any
 * screen that reads nte.baseuri. abrir and seguir create activities, and seguir builds its
 * activity from the intent that the last screen started. pulsar, elegir and tocarFila act on views
 * found by text or by position. Each action ends in esperar, which drains the main looper so that
 * posted results, dialogs and toasts exist before they are read.
 */
package com.valvoria.nte;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.ServidorCatalogo;

/** What the tests do as a user: open screens, tap controls by their text, choose in spinners. */
class Pantallas {
	static ServidorCatalogo servidor;

	/** Starts the catalogue stand-in once, points the app at it, and runs AsyncTasks in turn. */
	static void preparar() throws Exception {
		if (servidor == null) {
			servidor = new ServidorCatalogo(0);
		}
		System.setProperty("nte.baseuri", servidor.baseUri());
		// Background work then runs inside execute on the calling thread, and its results still
		// arrive through the main looper, which esperar drains.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The device's only network, mobile, goes down. */
	static void sinConexion() {
		ConnectivityManager red = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(red).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	static void esperar() {
		// Runs the messages already due on the paused main looper; messages posted with a delay
		// stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static <T extends Activity> T abrir(Class<T> pantalla, Intent intent) {
		T activity = Robolectric.buildActivity(pantalla, intent).setup().get();
		esperar();
		return activity;
	}

	/** Opens the screen that the activity started last, checking that it is the one expected. */
	static <T extends Activity> T seguir(Activity desde, Class<T> pantalla) {
		// Taking the intent removes it from the recorded queue, so a second call sees the next
		// started screen or null.
		Intent intent = shadowOf(desde).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		assertEquals(pantalla.getName(), intent.getComponent().getClassName());
		return abrir(pantalla, intent);
	}

	/**
	 * Searches depth-first, with children in order. The first view whose whole text equals texto
	 * wins, Buttons included, and null means no match.
	 */
	static View buscar(View vista, String texto) {
		if (vista instanceof TextView && ((TextView) vista).getText().toString().equals(texto)) {
			return vista;
		}
		if (vista instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
				View encontrada = buscar(((ViewGroup) vista).getChildAt(i), texto);
				if (encontrada != null) {
					return encontrada;
				}
			}
		}
		return null;
	}

	static void pulsar(Activity activity, String texto) {
		// Only the activity's own window is searched, so buttons inside a dialog are not found
		// here; use aceptar for a dialog's OK.
		View control = buscar(activity.getWindow().getDecorView(), texto);
		assertNotNull("no control shows " + texto, control);
		control.performClick();
		esperar();
	}

	static List<String> opciones(AdapterView<?> lista) {
		List<String> textos = new ArrayList<String>();
		Adapter adapter = lista.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			textos.add(adapter.getItem(i).toString());
		}
		return textos;
	}

	static void elegir(Spinner spinner, String texto) {
		int posicion = opciones(spinner).indexOf(texto);
		// indexOf picks the first of equal texts, and the failure message lists what was offered.
		assertEquals(texto + " is not offered in " + opciones(spinner), true, posicion >= 0);
		spinner.setSelection(posicion);
		esperar();
	}

	/** The texts of the rows that a results list shows. */
	static List<String> filas(ListView lista) {
		List<String> textos = new ArrayList<String>();
		for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
			// Each row is inflated afresh through getView with no view to recycle, so a row layout
			// lacking R.id.resultnombre fails here.
			textos.add(((TextView) lista.getAdapter().getView(i, null, lista).findViewById(R.id.resultnombre)).getText().toString());
		}
		return textos;
	}

	static void tocarFila(ListView lista, int posicion) {
		// The row view is newly built, and the id passed is the position, not the adapter's item
		// id.
		lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, posicion);
		esperar();
	}

	static String texto(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String dialogo() {
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		return dialogo == null ? null : shadowOf(dialogo).getMessage().toString();
	}

	/** Taps OK on the dialog shown last. */
	static void aceptar() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		esperar();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The URL that the PDF screen opened from the sheet shows. */
	static String documento(Activity ficha) {
		PDF pdf = seguir(ficha, PDF.class);
		return shadowOf((android.webkit.WebView) pdf.findViewById(R.id.pdfwebview)).getLastLoadedUrl();
	}
}
