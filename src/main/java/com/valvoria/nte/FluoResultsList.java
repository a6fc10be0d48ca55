/*
 * Lists fluorescent fitting results for the filter values received as Intent extras. onCreate
 * turns those extras into request parameters and starts one query with service id 1. result()
 * fills the ListView through MyListAdapter, and tapping a row opens FluoFicha for that item.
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

import com.valvoria.nte.entities.FluoListado;
import com.valvoria.nte.entities.Parametro;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;

import org.json.JSONArray;

public class FluoResultsList extends Activity implements Serviceuser {
	/**
	 * Replaced by each parsed response; the adapter is built over this list.
	 */
	LinkedList<FluoListado> lista;
	ListView lv;

	public void toMain(View v){
		Intent mainIntent;
		mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	public void volver(View v){
		FluoResultsList.this.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resultslist);

		 // Bundle.getInt returns 0 for a missing key. Regulable, tension and ip are sent when
		 // greater than -1, so -1 omits them but 0 is kept. Lamparas, modelo and potencia are
		 // omitted only when 0. For example, tension=-1 is not sent, while lamparas=2 becomes the
		 // parameter "lamparas"="2".
		 LinkedList<Parametro> params=new LinkedList<Parametro>();
			Bundle extras = getIntent().getExtras(); 
			if (extras != null) {
				if( extras.getInt("regulable")>-1) 			params.add( new Parametro("regulable", Integer.toString(extras.getInt("regulable")) ) ) ; 
				if( extras.getInt("lamparas")!=0) 	params.add( new Parametro("lamparas", Integer.toString(extras.getInt("lamparas")) ) ) ; 
				if( extras.getInt("modelo")!=0) 			params.add( new Parametro("modelo", Integer.toString(extras.getInt("modelo")) ) ) ; 
				if( extras.getInt("potencia")!=0) 	params.add( new Parametro("potencia", Integer.toString(extras.getInt("potencia")) ) ) ; 
				if( extras.getInt("tension")>-1) 			params.add( new Parametro("tension", Integer.toString(extras.getInt("tension")) ) ) ; 
				if( extras.getInt("ip")>-1) 				params.add( new Parametro("ip", Integer.toString(extras.getInt("ip")) ) ) ; 
			}
		
		// result() ignores the service id, so any response is parsed as a results list.
		Servicioapp fluos=new Servicioapp(this, this, 1, true ); //id 1, Fluos
		fluos.getFluosResults(params);
		
		lv = (ListView) findViewById(R.id.resultslist);
		// Each row view must carry its FluoListado as its tag, because the click handler reads the
		// item id from view.getTag().
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	          @Override
	          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	              
	    		Intent mainIntent;
	    		mainIntent = new Intent(FluoResultsList.this, FluoFicha.class);
					mainIntent.putExtra("articuloid", ((FluoListado)(view.getTag())).id.toString() );
	    			startActivity(mainIntent);
	    			overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
		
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
	public void onBackPressed(){
		super.onBackPressed();
    	overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	@Override
	public void error(String mensaje, int serviceid) {
		String s=Translations.traducir(mensaje);
		AlertDialog alertDialog = new AlertDialog.Builder(
				FluoResultsList.this).create();
		alertDialog.setTitle("Error");
		alertDialog.setMessage(s);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				FluoResultsList.this.onBackPressed();
			}
		});
		alertDialog.show();
	}
	@Override
	public void result(JSONArray resultado, int serviceid) {
		try {
			lista = FluoListado.parseaJson(resultado);
			lv.setAdapter(new MyListAdapter(this, R.layout.resultsrow, lista));
		} catch (Exception e) {
			error("Error al parsear los datos", serviceid);
		}
	}
	
}
