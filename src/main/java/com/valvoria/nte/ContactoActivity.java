/*
 * Contact screen with an autocomplete country search, plus buttons that call, mail, or open web,
 * social and map pages. Each change to the search box sends a filter request to Servicioapp, in
 * Spanish or English depending on the default locale. The rows handled in result(...) become the
 * dropdown suggestions. The typed text is passed on to ListadoPaises when a country search is
 * launched, and the other handlers build intents and start them directly.
 */
package com.valvoria.nte;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactoActivity extends Activity implements Serviceuser {

	/**
	 * Rebuilt on every result; it backs the dropdown shown by busq.
	 */
	ArrayAdapter<String> suggestAdapter;
	AutoCompleteTextView busq;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		
		// Kept as a field because the text watcher, result and busquedapaises all use it after
		// onCreate returns.
		busq = (AutoCompleteTextView)findViewById(R.id.busq);
		
		TextView telcont = (TextView)findViewById(R.id.telcont);
		// OR-ing in the underline flag keeps any paint flags already set on the view instead of
		// replacing them.
		telcont.setPaintFlags(telcont.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		TextView mailcont = (TextView)findViewById(R.id.mailcont);
		mailcont.setPaintFlags(mailcont.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		TextView webcont = (TextView)findViewById(R.id.webcont);
		webcont.setPaintFlags(webcont.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		TextView blogcont = (TextView)findViewById(R.id.blogcont);
		blogcont.setPaintFlags(blogcont.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
		
		busq.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// A new Servicioapp is built for each text change. This activity is passed both as
				// the context and as the Serviceuser whose result and error methods are
				// implemented below.
				Servicioapp serv = new Servicioapp(ContactoActivity.this,ContactoActivity.this,1,false);
				String lenguaje = java.util.Locale.getDefault().getDisplayLanguage();
				if(lenguaje.equalsIgnoreCase("español")){
					// s is the whole current contents of the box, not only the changed characters.
					serv.filterContacts(s);
				}else{
					serv.filterContactsEN(s);
				}	
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	
	public void volver(View v){
		onBackPressed();
	}
	
	public void busquedapaises(View v){
		Intent toListaPaises = new Intent(this,ListadoPaises.class);
		// Sends the current search text under the "busq" extra; topaises below opens the same list
		// with no extra.
		toListaPaises.putExtra("busq", busq.getText().toString());
		startActivity(toListaPaises);
		overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertocenter);
	}
	
	public void topaises(View v){
		Intent toListaPaises = new Intent(this,ListadoPaises.class);
		startActivity(toListaPaises);
		overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertocenter);
	}
	
	public void toTELF2(View v){
		// ACTION_CALL places the call directly instead of opening the dialer, which Android allows
		// only when the app holds the CALL_PHONE permission.
		Intent in = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:555010001"));
		startActivity(in);
	}
	
	public void toTELF(View v){
		Intent in = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:555010002"));
		startActivity(in);
	}
	
	public void toMAIL(View v){
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
			    Uri.fromParts("mailto", "info@lumora.example", null));
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Consulta app LUMORA");
		// SENDTO with a mailto URI limits the chooser to apps that handle mail, and the chooser
		// asks the user which one to use each time.
		startActivity(Intent.createChooser(emailIntent, "Consulta app LUMORA"));

	}
	
	public void toWEB(View v){
		String url = "http://www.lumora.example";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	public void toBLOG(View v){
		String url = "http://blog.lumora.example";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	public void toFB(View v){
		String url = "https://www.facebook.com/LumoraLighting";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	public void toTWITTER(View v){
		String url = "https://twitter.com/LumoraLighting";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	public void toLINKEDIN(View v){
		String url = "http://www.linkedin.com/company/lumora-lighting";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	public void toGPS(View v){
		// The q parameter carries a latitude and longitude pair separated by an encoded space.
		String url = "http://maps.google.es/?q=40.000000%20-1.000000";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_info, menu);
		return true;
	}


	/**
	 * Replaced, not appended to, on each result, so the dropdown shows only the rows of the latest
	 * response handled.
	 */
	ArrayList<String> suger;
	@Override
	public void result(JSONArray json, int serviceid) {
		// For each row the default locale picks either the "pais" or the "pais_en" key.
		suger = new ArrayList<String>();
		try {
			for (int i = 0; i < json.length(); i++) {
				JSONObject interm = json.getJSONObject(i);
				String lenguaje = java.util.Locale.getDefault().getDisplayLanguage();
				if(lenguaje.equalsIgnoreCase("español")){
					suger.add(interm.getString("pais"));
				}else{
					suger.add(interm.getString("pais_en"));
				}		
			}
		}catch (Exception e) {
			// A parse failure stops the loop but keeps the names already added. For example, with
			// three rows where the second lacks the key, getString throws and only the first name
			// is offered.
			Log.e("Error al parsear", "error");
		}
		// A fresh adapter is set on each result rather than refilling the old one, so busq always
		// shows the new list.
		suggestAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, suger);
		busq.setAdapter(suggestAdapter);
		suggestAdapter.notifyDataSetChanged();
	}


	/**
	 * Errors reported by the service are ignored here, so the previous suggestions stay in place.
	 */
	@Override
	public void error(String mensaje, int serviceid) {
	}

}
