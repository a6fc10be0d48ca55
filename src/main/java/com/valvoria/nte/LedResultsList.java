/*
 * Runs the LED search and lists the matches: the filter ids from the intent become Parametro
 * entries for Servicioapp.getLedResults, and the JSON answer is parsed into LedListado rows shown
 * by MyListAdapterLed. Tapping a row opens LedFicha with that article's id. Any failure shows a
 * dialog that leaves the screen.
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

import com.valvoria.nte.entities.LedListado;
import com.valvoria.nte.entities.Parametro;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;

import org.json.JSONArray;

public class LedResultsList extends Activity implements Serviceuser {
LinkedList<LedListado> lista;
ListView lv ;	
	public void volver(View v){
		onBackPressed();
	}
	
	public void toMain(View v){
		Intent mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
		this.overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ledresultslist);
		LinkedList<Parametro> params=new LinkedList<Parametro>() ;
		
		  Bundle extras = getIntent().getExtras(); 
		  if(extras !=null)
		  {
			  // getInt returns 0 for a missing key, so a zero id leaves that parameter out. For
			  // example, tipo=3 and modelo=0 send only tipo "3"; with no extras the request is
			  // sent with no parameters at all.
			  if(extras.getInt("tipo")!=0)params.add(new Parametro("tipo",Integer.toString(extras.getInt("tipo"))));
			  if(extras.getInt("modelo")!=0)params.add(new Parametro("modelo",Integer.toString(extras.getInt("modelo"))));
			  if(extras.getInt("potencia")!=0)params.add(new Parametro("potencia",Integer.toString(extras.getInt("potencia"))));
			  if(extras.getInt("temperatura")!=0)params.add(new Parametro("temperatura",Integer.toString(extras.getInt("temperatura"))));
		  }

		  // The request is sent even when params is empty.
		  Servicioapp leds=new Servicioapp(this,this,1,true);
		  leds.getLedResults(params);
		  
		 lv = (ListView) findViewById(R.id.resultslist);

		  lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 @Override
				 public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
					// The row view's tag must hold its LedListado, which the adapter is expected
					// to set. The id goes as a string under "articuloid", the key and type that
					// LedFicha reads with getString.
					LedListado listado= (LedListado) view.getTag();
					Intent mainIntent= new Intent(LedResultsList.this, LedFicha.class);
					mainIntent.putExtra("articuloid", listado.id.toString());
					startActivity(mainIntent);
					overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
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
		this.overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	@Override
	public void error(String mensaje, int serviceid) {
		String errormsg = Translations.traducir(mensaje);
		AlertDialog alertDialog = new AlertDialog.Builder(LedResultsList.this).setTitle("Error")
				.setMessage(errormsg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK returns to the previous screen through super.onBackPressed, which
						// finishes this list.
						LedResultsList.this.onBackPressed();
					}
				}).show();
	}
	@Override
	public void result(JSONArray resultado, int serviceid) {
	try{
		// Replaces the whole list and adapter on every answer; a parse failure leaves the list
		// view unchanged and shows the error dialog.
		lista=LedListado.parseaJson(resultado);
		MyListAdapterLed adaptador=new MyListAdapterLed(this,R.layout.resultsrow,lista);
		lv.setAdapter(adaptador);
	}catch(Exception e){
		error("Error al parsear los datos", serviceid);
	}
		
	}
	

}
