/*
 * Shows the detail sheet of one HID starter, fetched by the articuloid extra. result(JSONArray)
 * parses the first element into a HidArrancador, fills the text views and, when a photo URL
 * exists, starts GetXMLTask. The bitmap from that task comes back through result(Bitmap). The
 * document buttons open the PDF activity only after the item has loaded and its URL is non-empty.
 */
package com.valvoria.nte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valvoria.nte.entities.HidArrancador;
import com.valvoria.nte.interfaces.ServiceImguser;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.GetXMLTask;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import org.json.JSONArray;

public class HidArrancadoresFicha extends Activity implements Serviceuser, ServiceImguser {

	/**
	 * Null until the first response is parsed, and every button handler checks for that.
	 */
	HidArrancador hida;

	@SuppressWarnings("deprecation") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hidarrancadoresficha);
		Bundle extras = getIntent().getExtras(); 
		// Without extras no request is sent, so hida stays null and every document button only
		// shows the toast.
		if (extras != null) {
			String articuloid = extras.getString("articuloid");
			Servicioapp arrancadores=new Servicioapp(this, this,  1,  true);
			arrancadores.getHidaItem(articuloid);
		}
		
	}
	public void toMain(View v){
		Intent mainIntent;
		mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	public void volver(View v){
		HidArrancadoresFicha.this.onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ficha, menu);
		return true;
	}
	/**
	 * Opens pdf_ficha only when the item is loaded and the URL is not empty. Both failure paths
	 * show the same toast.
	 */
	public void toPDF(View v){
		if (hida!=null) {
			if (hida.pdf_ficha.length()>0) {
				Intent mainIntent;
				mainIntent = new Intent ( this, PDF.class);
				mainIntent.putExtra("urlpdf", hida.pdf_ficha);
				startActivity(mainIntent);
				overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
			} else {
			Toast.makeText(getApplicationContext(),
					"Documento no disponible", Toast.LENGTH_SHORT)
					.show();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Documento no disponible", Toast.LENGTH_SHORT)
					.show();
		}

	}
	/**
	 * Same checks as toPDF, using pdf_manual.
	 */
	public void toDOC(View v){
		if (hida!=null) {
			if (hida.pdf_manual.length()>0) {
				Intent mainIntent;
				mainIntent = new Intent ( this, PDF.class);
				mainIntent.putExtra("urlpdf", hida.pdf_manual);
				startActivity(mainIntent);
				overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
			} else {
			Toast.makeText(getApplicationContext(),
					"Documento no disponible", Toast.LENGTH_SHORT)
					.show();
			}
		} else {
			Toast.makeText(getApplicationContext(),
					"Documento no disponible", Toast.LENGTH_SHORT)
					.show();
		}

	}
	/**
	 * Only reports a missing photo. When a photo exists nothing happens here, because result()
	 * already loads it into the image view.
	 */
	public void toIMG(View v){
		if (hida!=null) {
			if (hida.foto==null || hida.foto.length()<=0) {
				Toast.makeText(getApplicationContext(),
					"Documento no disponible", Toast.LENGTH_SHORT)
						.show();
				}
		} else {
			Toast.makeText(getApplicationContext(),
					"Documento no disponible", Toast.LENGTH_SHORT)
					.show();
		}
	}
	@Override
	public void onBackPressed(){
    	super.onBackPressed();
    	overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	@Override
	public void result(JSONArray json, int serviceid) {
		try {
			// Only the first array element is used. An empty array makes getJSONObject throw,
			// which the catch reports as a parse error. Modelo_arrancador and numero_referencia
			// are each written to two views.
			hida = new HidArrancador(json.getJSONObject(0));
			((TextView)findViewById(R.id.tipo_lampara_hida)).setText(hida.tipo);
			((TextView)findViewById(R.id.modelo_arrancador_hida)).setText(hida.modelo_arrancador);
			((TextView)findViewById(R.id.modelo_arrancador_hida2)).setText(hida.modelo_arrancador);
			((TextView)findViewById(R.id.potencia_hida)).setText(hida.potencia_lamparas);
			((TextView)findViewById(R.id.numero_referencia_hida)).setText(hida.numero_referencia);
			((TextView)findViewById(R.id.numero_referencia_hida2)).setText(hida.numero_referencia);
			((TextView)findViewById(R.id.sistema_hida)).setText(hida.sistema);
			((TextView)findViewById(R.id.distancia_lamparas_hida)).setText(hida.distancia_lamparas);
			((TextView)findViewById(R.id.comentarios_hida)).setText(hida.comentarios);
			
			// The download runs only for a non-null, non-empty URL. GetXMLTask is given this
			// activity, and its bitmap arrives in result(Bitmap).
			if(hida.foto!=null) 
				if(hida.foto.length()>0) {
					GetXMLTask task = new GetXMLTask(this);
				      task.execute(hida.foto);
				}
		} catch (Exception e) {
			e.printStackTrace();
			error("Error al parsear", serviceid);
		}
	}
	@Override
	public void error(String mensaje, int serviceid) {
		// Any error shows one dialog whose OK goes back with the reverse transition.
		String s=Translations.traducir(mensaje);
		AlertDialog alertDialog = new AlertDialog.Builder(
				HidArrancadoresFicha.this).create();
		alertDialog.setTitle("Error");
		alertDialog.setMessage(s);
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				HidArrancadoresFicha.this.onBackPressed();
			}
		});
		alertDialog.show();
	}
	@Override
	public void result(Bitmap result) {
		  // A null bitmap leaves the image view as it was.
		  if (result != null) {
			  ((ImageView)findViewById(R.id.hidaimageview)).setImageBitmap(result);
		    }
		
	}

}
