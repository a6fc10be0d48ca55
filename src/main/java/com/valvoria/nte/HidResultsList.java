/*
 * Shows HID search results for the brand, model and power passed in by the caller, and opens the
 * detail screen for a tapped row. onCreate builds the query parameters from the intent extras and
 * sends one request as service 1. result parses the reply into lista and binds it to the list
 * through MyListAdapterHid. Any service or parse error shows a dialog whose OK leaves the screen.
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

import com.valvoria.nte.entities.HidListado;
import com.valvoria.nte.entities.Parametro;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;

import org.json.JSONArray;

public class HidResultsList extends Activity implements Serviceuser {
	LinkedList<HidListado> lista;
	ListView lv;
	
	public void volver(View v){
		onBackPressed();
	}
	public void toMain(View v){
		Intent mainIntent = new Intent(this,MainActivity.class);
	    startActivity(mainIntent);
	    overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hidresultslist);
		LinkedList<Parametro> params=new LinkedList<Parametro>();
	    Bundle extras = getIntent().getExtras(); 
	    if(extras !=null) 
		{ 
	    	// Only keys that are present become parameters. marca and potencia are read with
	    	// getInt, so the caller must put them as int values, and a potencia of 0 is left out
	    	// entirely.
	    	if(extras.get("marca")!=null)
	    		params.add(new Parametro("marca", Integer.toString(extras.getInt("marca"))));
	    	if(extras.getString("modelo")!=null)
	    		params.add(new Parametro("modelo", extras.getString("modelo")));
	    	if(extras.get("potencia")!=null&&extras.getInt("potencia")!=0)
	    		params.add(new Parametro("potencia", Integer.toString(extras.getInt("potencia"))));
	    	
		} 
	    
	    // The list view is looked up after the request starts. The reply arrives through result,
	    // which binds the adapter to lv.
	    Servicioapp hids=new Servicioapp(this,this,1,true);
	    hids.getHidResults(params);
	    lv=(ListView)findViewById(R.id.resultslist);
	    // The click reads the HidListado from the row view's tag rather than from lista, so the
	    // adapter must tag each row. The id is passed on as a string extra.
	    lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			    Intent mainIntent = new Intent(HidResultsList.this,HidFicha.class);
			    mainIntent.putExtra("articuloid", ((HidListado)view.getTag()).id.toString()); 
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
	public void onBackPressed() {
		super.onBackPressed();
		// Called after super.onBackPressed so the slide-right animation applies to this screen
		// closing.
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}

	@Override
	public void error(String mensaje, int serviceid) {
		String s=Translations.traducir(mensaje);
		new AlertDialog.Builder(this)
		.setTitle("Error")
		.setMessage(s)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		  public void onClick(DialogInterface dialog, int which) {
				onBackPressed();				
			   }
		}).show();
	}
	@Override
	public void result(JSONArray resultado,int serviceid) {
		try {
			
			// Any exception during parsing or binding goes through error, which leaves the list
			// empty and closes the screen once OK is pressed.
			lista=HidListado.parseaJson(resultado);
			MyListAdapterHid adapter=new MyListAdapterHid(this, R.layout.resultsrow, lista);
			lv.setAdapter(adapter);
		} catch (Exception e) {
			error("Error al parsear los datos",serviceid);
		}
		
	}
}
