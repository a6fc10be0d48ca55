/*
 * Shows a fixed "about" text in Spanish or English, chosen from the device's default locale when
 * the activity is created. The text is HTML rendered into spans, and a link movement method makes
 * its anchor tappable. Back navigation, from the system key or from the volver handler, finishes
 * with a slide-out animation pair.
 */
package com.valvoria.nte;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class Acercade extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_acercade);
		
		// The markup uses only bold, line breaks and one anchor, which Html.fromHtml turns into
		// bold spans, newlines and a URL span.
		String textes = "<b>LUMORA – SOLUCIONES DE ILUMINACIÓN </b> es una empresa con sede en Zaragoza (España) que desde 1975 trabaja " +
				"buscando soluciones de eficiencia energética. Ofrece diseño, fabricación y venta de equipos de alimentación " +
				"para el sector profesional de la iluminación y el alumbrado. La cartera de productos está formada por las " +
				"siguientes familias:<br><br>- Fuentes de alimentación para módulos LED<br>- Módulos LED  <br>- Balastos " +
				"electrónicos y reactancias electromagnéticas para lámparas fluorescentes<br>- Balastos electrónicos y reactancias " +
				"electromagnéticas para lámparas HID, de alta intensidad de descarga (VSAP, HM y VM)<br>- Transformadores " +
				"electrónicos y electromagnéticos para lámparas halógenas.<br><br>Encontrará más información en la página web " +
				"<a href='http://www.lumora.example'>www.lumora.example</a>";
		
		String texten = "<b>LUMORA – SOLUCIONES DE ILUMINACIÓN</b>A is a company based in Zaragoza, Spain, that has been working " +
				"towards energy efficiency solutions since 1975. LUMORA designs, produces and sells control gears for the " +
				"professional lighting sector. Its product portfolio is made up of the following families:<br><br>- LED control " +
				"gears<br>- LED modules<br>- Electronic and electromagnetic ballasts for fluorescent lamps" +
				"<br>- Electronic and electromagnetic ballasts for HID, high-intensity discharge lamps (HPS, MH and MV) " +
				"<br>- Electronic and electromagnetic transformers for halogen lamps. <br><br>Further information is " +
				"available on our web site: <a href='http://www.lumora.example'>www.lumora.example</a>";
		TextView tex = (TextView)findViewById(R.id.acercadetexto);
		// getDisplayLanguage names the language in the default locale's own language, so only a
		// Spanish default yields "español". Every other locale falls to the English text.
		String lenguaje = java.util.Locale.getDefault().getDisplayLanguage();
		if(lenguaje.equalsIgnoreCase("español")){
			tex.setText(Html.fromHtml(textes), TextView.BufferType.SPANNABLE);
		}else{
			tex.setText(Html.fromHtml(texten), TextView.BufferType.SPANNABLE);
		}
		
		// Without LinkMovementMethod the URL span would still render, but tapping it would not
		// open anything.
		tex.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	
	/**
	 * The View parameter gives this the signature Android needs for a layout onClick handler. It
	 * goes through onBackPressed so the exit animation still applies.
	 */
	public void volver(View v){
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super so this pair replaces the default transition for the finish that
		// super just started.
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.acercade, menu);
		return true;
	}

}
