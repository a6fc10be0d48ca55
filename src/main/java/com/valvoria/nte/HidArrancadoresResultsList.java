/*
 * Turns the filter values received as extras into query parameters, asks the service for matching
 * HID starters (id 1), and shows the answer in a list. Tapping a row opens HidArrancadoresFicha
 * for that article. Any error shows a dialog whose OK button goes back.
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

import com.valvoria.nte.entities.HidaListado;
import com.valvoria.nte.entities.Parametro;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;

import org.json.JSONArray;

public class HidArrancadoresResultsList extends Activity implements Serviceuser{
	/**
	 * Null until result() parses the service answer.
	 */
	LinkedList<HidaListado> lista;
	ListView lv;
	public void volver(View v){
    	this.onBackPressed();
    }
    public void toMain(View v){
    	Intent mainIntent = new Intent(this,MainActivity.class);
        this.startActivity(mainIntent);
        this.overridePendingTransition(R.anim.animfromizqtocenter,R.anim.animfromcentertocenter);   
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hidarrancadoresresultslist);
		
		LinkedList<Parametro> params = new LinkedList<Parametro>();
		Bundle extras = this.getIntent().getExtras();
		// With no extras the parameter list stays empty and the request is still sent.
		if (extras != null) {
			// Bundle.getInt returns 0 when a value is absent, so the get() check tells a missing
			// key from a stored 0. "tipo" and "potencia" are skipped only when 0, while
			// "temporizado" and "conexion" are skipped only when negative. Example: temporizado 0
			// is sent as "0", but conexion -1 is left out.
			if ((extras.get("tipo") != null) && extras.getInt("tipo") != 0 )
    		{				
    			params.add(new Parametro("tipo",Integer.toString(extras.getInt("tipo"))));
    		}
			if ((extras.get("temporizado") != null) & (extras.getInt("temporizado") > -1 ))
    		{
    			params.add(new Parametro("temporizado",Integer.toString(extras.getInt("temporizado"))));
    		}			
			if ((extras.get("potencia") != null ) && (extras.getInt("potencia") != 0))
    		{
    			params.add(new Parametro("potencia",Integer.toString(extras.getInt("potencia"))));
    		}
			if ((extras.get("conexion") != null ) && (extras.getInt("conexion") > -1))
    		{
    			params.add(new Parametro("conexion",Integer.toString(extras.getInt("conexion"))));
    		}
		}
				                
        // result() uses lv, so the answer must be delivered after lv is assigned below.
        Servicioapp arrancadores = new Servicioapp(this,this,1,true);
        arrancadores.getHidaResults(params);
		
		lv = (ListView)this.findViewById(R.id.resultslist);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	           @Override
	           public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
	        	   Intent mainIntent = new Intent(HidArrancadoresResultsList.this,HidArrancadoresFicha.class);
	   			// Reads the row's HidaListado from the clicked view's tag, not from lista by
	   			// position, so it relies on the adapter tagging each row.
	   			mainIntent.putExtra("articuloid",((HidaListado)view.getTag()).id.toString());   			
	   			HidArrancadoresResultsList.this.startActivity(mainIntent);
	   	        HidArrancadoresResultsList.this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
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
    	overridePendingTransition(R.anim.animfromizqtocenter,R.anim.animfromcentertoright);
    }
	@Override
	public void error(String mensaje, int serviceid) {
		String mess = Translations.traducir(mensaje);
		new AlertDialog.Builder(this)
        .setTitle("Error")
        .setMessage(mess)        
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) { 
          // After any error the user is sent back to the previous screen.
          HidArrancadoresResultsList.this.onBackPressed();
        }}).show();
	}
	@Override
	public void result(JSONArray resultado, int serviceid) {
		try
		{
			// A parse failure, including one while building the adapter, goes to error() and so
			// leaves the screen.
			this.lista = HidaListado.parseaJson(resultado);
			MyListAdapterHida adapter = new MyListAdapterHida(this,R.layout.resultsrow,this.lista);
			lv.setAdapter(adapter);
		}
		catch (Exception ex)
		{
			this.error("Error al parsear los datos", serviceid);
		}		
		
	}
}
