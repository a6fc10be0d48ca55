/*
 * Fetches LED drivers matching the filter ids sent by LedDriverFilterActivity and lists them;
 * tapping a row opens LedDriverFicha. onCreate turns the intent extras into Parametro pairs and
 * starts service 1. Its reply reaches result(), which either fills the ListView adapter or reports
 * through error().
 */
package com.valvoria.nte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valvoria.nte.entities.LedDriverListado;
import com.valvoria.nte.entities.Parametro;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;

import org.json.JSONArray;

public class LedDriverResultsList extends Activity implements Serviceuser {

	ListView lv;
	Bundle extras;
	LinkedList<LedDriverListado> lista;
	
	public void volver(View v) {
		onBackPressed();
	}

	public void toMain(View v) {
		Intent mainIntent = new Intent(this, MainActivity.class);
		this.startActivity(mainIntent);
		this.overridePendingTransition(R.anim.animfromizqtocenter,
				R.anim.animfromcentertocenter);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leddriverresultslist);
		
 		LinkedList<Parametro>params= new LinkedList<Parametro>();
		extras = getIntent().getExtras(); 
		if(extras !=null){
			// Bundle.getInt returns 0 for a missing key, so id 0 means no restriction and is left
			// out. Regulable is the exception: it is sent as 0 or 1, since 0 is its NO option.
			if(extras.getInt("rango")!=0) params.add(new Parametro("rango", Integer.toString(extras.getInt("rango"))));
			if(extras.getInt("ip")!=0) params.add(new Parametro("ip", Integer.toString(extras.getInt("ip"))));
			if(extras.getInt("clase")!=0) params.add(new Parametro("clase", Integer.toString(extras.getInt("clase"))));
			if(extras.getInt("regulable")>=0) params.add(new Parametro("regulable", Integer.toString(extras.getInt("regulable"))));
			if(extras.getInt("corriente")!=0) params.add(new Parametro("corriente", Integer.toString(extras.getInt("corriente"))));
			// potenciarango is checked for presence rather than for zero, so a value of 0.0 is
			// still sent.
			if(extras.get("potenciarango")!=null) params.add(new Parametro("potenciarango", Double.toString(extras.getDouble("potenciarango"))));
			if(extras.getInt("tensionrango")!=0) params.add(new Parametro("tensionrango", Integer.toString(extras.getInt("tensionrango"))));
		}
		
		Servicioapp drivers= new Servicioapp(this, this, 1, true);
	    drivers.getLedDriverResults(params);
	    
	    lv = (ListView) this.findViewById(R.id.resultslist);
	    
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Relies on the row view's tag holding its LedDriverListado, and passes the typed
				// voltage and power on to the detail screen.
				Intent mainIntent = new Intent(LedDriverResultsList.this, LedDriverFicha.class);
				mainIntent.putExtra("articuloid", ((LedDriverListado) view.getTag()).id.toString());
				mainIntent.putExtra("tensionseleccionada", extras.getInt("tensionrango"));
				mainIntent.putExtra("potenciaseleccionada", extras.getDouble("potenciarango"));
				LedDriverResultsList.this.startActivity(mainIntent);
				LedDriverResultsList.this.overridePendingTransition(R.anim.animfromrighttocenter,
						R.anim.animfromcentertoizq);
				
			}
	    	
	    });

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.resultslist, menu);
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Calls super, unlike the filter screen, so this activity finishes.
		super.onBackPressed();
		LedDriverResultsList.this.overridePendingTransition(R.anim.animfromizqtocenter,
				R.anim.animfromcentertoright);
	}

	@Override
	public void error(String mensaje, int serviceid) {
		mensaje = Translations.traducir(mensaje);
		// Every error ends by going back once OK is tapped, including the empty-result case.
		new AlertDialog.Builder(this).setTitle("Error").setMessage(mensaje)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						onBackPressed();
					}
				}).show();
	}

	@Override
	public void result(JSONArray resultado, int serviceid) {
		try {
			// An empty array is reported as no results with id 100 instead of showing an empty
			// list.
			if (resultado.length() != 0) {
				this.lista = LedDriverListado.parseaJson(resultado);
				this.lv.setAdapter(new MyListAdapterLedDriver(this,
						R.layout.resultsrow, this.lista));
			} else {
				this.error("Sin resultados, pruebe otro valor", 100);
			}
		} catch (Exception e) {
			this.error("Error al parsear los datos", serviceid);
		}
		
	}

}
