package com.valvoria.nte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valvoria.nte.entities.PaisListado;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Activity listing countries; each row opens DetalleContacto with that country's contact data, in
 * Spanish or English by device language.
 */
public class ListadoPaises extends Activity implements Serviceuser{
	ListView listapaises;

    LinkedList<PaisListado> suger;


    ArrayAdapter<PaisListado> suggestAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listado_paises);

		listapaises = (ListView) findViewById(R.id.listapaises);
		listapaises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row view's tag is set to its PaisListado by MyPaisesListAdapter.getView, so
				// the tag and the clicked row always agree.
				PaisListado p = (PaisListado) view.getTag();
				Intent intent = new Intent(ListadoPaises.this,
						DetalleContacto.class);
				
				// Hacemos que se cargue el contacto en ingles o español
				if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("español")){
					intent.putExtra("responsable", p.responsable);
				}else{
					intent.putExtra("responsable", p.responsable_en);
				}
				
				intent.putExtra("telefono", p.telefono);
				intent.putExtra("movil", p.movil);
				intent.putExtra("mail", p.mail);
				intent.putExtra("skype", p.skype);
				intent.putExtra("fax", p.fax );
				startActivity(intent);
				// Slide-in animation; onBackPressed plays the reverse pair.
				overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertocenter);
			}
		});

		// Aqui llamaremos al query y si en el bundle viene el parametro busq
		// llenaremos la lista con los datos
		Servicioapp ser = new Servicioapp(this, this,1,true);
		// Empty string when no "busq" extra arrives, so the filter call never gets null.
		String busq = "";
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.getString("busq") != null) {
			busq = extras.getString("busq");
		}
		
		// Si el idioma es español entonces que cargue los responsables 
		// en idioma español
		if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("español")){
			// Same language test as the click handler and the adapter; all three must match or
			// names and contacts mix languages.
			ser.filterContacts(busq);
		}else{
			// Si es ingles entonces que cargue los responsables en ingles
			ser.filterContactsEN(busq);
		}

	}
	
	public void volver(View v){
		onBackPressed();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animfromizqtocenter,
				R.anim.animfromcentertoright);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.listado_paises, menu);
		return true;
	}

	@Override
	public void result(JSONArray json, int serviceid) {
		
		// Starts empty so a parse failure still shows an empty list rather than a null adapter
		// list.
		suger = new LinkedList<PaisListado>();
		try {
			suger = PaisListado.parseaJson(json);
		} catch (Exception e) {
			Log.e("Error al parsear", "error");
		}

		// The adapter keeps this list, so replacing suger later does not change what is shown.
		suggestAdapter = new MyPaisesListAdapter(this,
				android.R.layout.simple_dropdown_item_1line, suger);

		listapaises.setAdapter(suggestAdapter);
		
	}

	@Override
	public void error(String mensaje, int serviceid) {
		new AlertDialog.Builder(this).setTitle("Error").setMessage(Translations.traducir(mensaje)).setPositiveButton("OK", null).show();
	}
	

}
