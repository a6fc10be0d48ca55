/*
 * Shows a fixed description of the app's search options as HTML-formatted text. It picks Spanish
 * or English once, from the default locale, when the activity is created. Nothing else is loaded;
 * the other methods only handle leaving the screen with a slide animation and inflating the
 * options menu.
 */
package com.valvoria.nte;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class Descripcion extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_descripcion);
		
		
		// Bold headings and double line breaks separate the sections. Html.fromHtml turns these
		// tags into bold spans and newlines, and turns the mailto anchor into a URL span.
		String texten = "The APP is a new application that has been designed to indicate the best " +
				"combination of LUMORA products to achieve the best indoor and outdoor lighting results. " +
				"By means of its user-friendly design, you can get information about the following:<br><br>" +
				"<b>LED DRIVER:</b> LUMORA LED constant current control gear, ideal for a wide range of LED " +
				"modules<br><br><b>LED COMBINATIONS:</b> Better combination of eLED modules with LUMORA drivers " +
				"to replace the most commonly used fluorescent lights (T5-HE or T5-HO and T8)<br><br>" +
				"<b>HID IGNITORS:</b>  LUMORA ignitor, ideal for a large number of HID lamp COMBINATIONS: " +
				"LUMORA ballast, ignitor and capacitor, ideal for discharge lamps<br><br>" +
				"<b>FLUO COMBINATIONS:</b> LUMORA electronic ballasts ideal for fluorescent lamp<br><br>" +
				"<b>LUMORA Ligting Wizard:</b> The use of this APP will get you the most efficient solution when " +
				"combining LUMORA components. Simply choose one of the five search options to be found at the initial " +
				"page of the APP, fill in the suggested criteria for each product range and you will get a picture " +
				"of the product you need accompanied by its technical features.<br><br>" +
				"For further information on the new APP, please contact the LUMORA Marketing Department at " +
				"(00 34) 555 010 001 or email: <a href='mailto:marketing@lumora.example' target='_top'>marketing@lumora.example</a>";
		
		// The Spanish text covers the search options in its own order and ends without the contact
		// paragraph.
		String textes = "<b>LUMORA LIGHTING WIZARD</b> es una nueva aplicación desarrollada para informar sobre cuál es " +
				"la mejor combinación entre las gamas de productos LUMORA con el fin de conseguir el resultado óptimo " +
				"tanto en iluminación interior como exterior. De una manera sencilla, se podrá obtener información " +
				"sobre lo siguiente:<br><br> <b>HID ARRANCADORES:</b>Arrancador LUMORA óptimo para una lámpara de " +
				"descarga específica <br><br><b>HID COMBINACIONES:</b> Reactancia, arrancador y condensador óptimos " +
				"LUMORA para una lámpara de descarga determinada <br><br><b>LED COMBINACIONES:</b>Mejor combinación de " +
				"módulos eLED con Drivers LUMORA para sustituir las luminarias fluorescentes más habituales  (T5-HE o T5-HO y T8) " +
				"<br><br><b>LED DRIVER:</b>  Equipo óptimo de alimentación LUMORA de corriente constante para un módulo " +
				"LED específico <br><br><b>FLUO COMBINACIONES:</b> Balasto electrónico óptimo LUMORA para una lámpara " +
				"fluorescente determinada<br><br><b>LUMORA Ligting Wizard:</b> Mediante el uso de esta APP, se obtendrá " +
				"la solución más eficiente entre los componentes de LUMORA. Simplemente hay que seleccionar una de las " +
				"cinco opciones de búsqueda que se plantean en la página inicial y rellenar los criterios propuestos " +
				"para cada gama de producto. A continuación se obtendrá como resultado una imagen del producto necesario " +
				"junto a sus características técnicas.";
		
		TextView tex = (TextView)findViewById(R.id.descripcion_texto);
		// getDisplayLanguage gives the language name in the default locale's own language, so the
		// match holds only for a Spanish default. The comparison ignores case, and any other value
		// selects the English text.
		String lenguaje = java.util.Locale.getDefault().getDisplayLanguage();
		if(lenguaje.equalsIgnoreCase("español")){
			// SPANNABLE stores the text as a Spannable, so the spans built by fromHtml stay
			// attached and can be changed later.
			tex.setText(Html.fromHtml(textes), TextView.BufferType.SPANNABLE);
		}else{
			tex.setText(Html.fromHtml(texten), TextView.BufferType.SPANNABLE);
		}
	}

	
	/**
	 * Has the View-parameter signature of an onClick handler, and goes through onBackPressed so
	 * the custom exit animation runs.
	 */
	public void volver(View v){
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Set right after super starts finishing the activity, so this pair replaces the default
		// closing transition.
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.descripcion, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}
