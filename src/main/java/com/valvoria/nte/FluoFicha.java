/*
 * Product sheet for one fluorescent item, named by the "articuloid" extra. onCreate requests the
 * item through Servicioapp. result(JSONArray, int) builds a Fluo from the first row, fills the
 * text views and, when an image path is present, starts GetXMLTask; result(Bitmap) shows any
 * non-null image. Until data arrives fluo is null, so the document handlers only show a toast.
 * Parse failures open an error dialog whose OK button leaves the screen.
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

import com.valvoria.nte.entities.Fluo;
import com.valvoria.nte.interfaces.ServiceImguser;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.GetXMLTask;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import org.json.JSONArray;

public class FluoFicha extends Activity implements Serviceuser,ServiceImguser{

	/**
	 * Null until a result has been parsed; each handler checks it before reading its fields.
	 */
	Fluo fluo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ficha);
		

		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
		    String articuloid = extras.getString("articuloid");
		    // Runs only when extras exist; without them no request is made and the sheet stays
		    // empty.
		    Servicioapp fluos = new Servicioapp(FluoFicha.this,FluoFicha.this,1,true);
		    fluos.getFluoItem(articuloid);
		}		
	}
	
	public void toMain(View v){
		// No clear-top flag is set, so this stacks a new MainActivity instance instead of
		// returning to an existing one.
		Intent mainIntent = new Intent(this,MainActivity.class);
		startActivity(mainIntent);
		
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
		
	}
	
	public void volver(View v){
		onBackPressed();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ficha, menu);
		return true;
	}
	
	
	/**
	 * A non-empty pdf_ficha is passed to PDF as the "urlpdf" extra; an empty string is treated
	 * like a missing item.
	 */
	public void toPDF(View v){
		if(fluo != null){
			if(fluo.pdf_ficha.length() > 0){
				Intent mainIntent = new Intent(this,PDF.class);
				mainIntent.putExtra("urlpdf", fluo.pdf_ficha);
				startActivity(mainIntent);
				overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
			}else{
				Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
		}	
	}
	
	public void toDOC(View v){
		if(fluo != null){
			if(fluo.pdf_manual.length() > 0){
				Intent mainIntent = new Intent(this,PDF.class);
				mainIntent.putExtra("urlpdf", fluo.pdf_manual);
				startActivity(mainIntent);
				overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
			}else{
				Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void toIMG(View v){
		if(fluo != null){
			// Shows a toast only when no item has loaded yet or its image path is empty.
			if(fluo.imagen.length() <= 0){
				Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	
	@Override
	public void result(JSONArray json, int serviceid) {
		try {
			// Only the first row is used. An empty array makes getJSONObject(0) throw
			// JSONException, which lands in the catch and opens the error dialog.
			fluo = new Fluo(json.getJSONObject(0));
			TextView tvmodelo = (TextView)findViewById(R.id.modeloficha);
			tvmodelo.setText(fluo.modelo);
			TextView tvmodelo2 = (TextView)findViewById(R.id.modeloficha2);
			tvmodelo2.setText(fluo.modelo);
			TextView tvtension = (TextView)findViewById(R.id.tensionficha);
			tvtension.setText(fluo.tension);
			TextView tvregulable = (TextView)findViewById(R.id.regulableficha);
			// regulable is checked for null before unboxing, so a missing value shows "NO" just as
			// false does; only true shows the translated yes.
			String regulable = "NO";
			if(fluo.regulable != null && fluo.regulable) 
				regulable = Translations.traducir("SÍ");
			tvregulable.setText(regulable);
			TextView tvip = (TextView)findViewById(R.id.ipficha);
			tvip.setText(fluo.ip);
			TextView tvdimensiones = (TextView)findViewById(R.id.dimensionesficha);
			tvdimensiones.setText(fluo.dimensiones);
			TextView tvotros = (TextView)findViewById(R.id.otrosficha);
			tvotros.setText(fluo.otros);
			TextView tvnumrefer = (TextView)findViewById(R.id.numero_referencia);
			tvnumrefer.setText(fluo.numero_referencia);
			TextView tvnumrefer2 = (TextView)findViewById(R.id.numero_referencia2);
			tvnumrefer2.setText(fluo.numero_referencia);
			// The image download starts only after the text views are filled, and only for a
			// non-null, non-empty path.
			if(fluo.imagen != null && fluo.imagen.length() > 0){
				GetXMLTask task = new GetXMLTask(this);
				task.execute(fluo.imagen);
			}

		}catch (Exception e) {
			e.printStackTrace();
			// Parse failures go through the same dialog as service errors, with this fixed
			// message.
			error("Error al parsear",serviceid);
		}
		
	}
	@Override
	public void error(String mensaje, int serviceid) {
		// The message is translated before it is shown. Pressing OK calls onBackPressed, so the
		// user leaves the sheet with the slide animation.
		String s=Translations.traducir(mensaje);
		new AlertDialog.Builder(this)
        .setTitle( "Error" )
        .setMessage( s )
        .setPositiveButton( "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which )
            {
                FluoFicha.this.onBackPressed();
            }
        }).show();
		
	}
	
	@Override
	public void result(Bitmap result) {
		// A null bitmap leaves the image view unchanged.
		if(result != null){
			ImageView iv = (ImageView)findViewById(R.id.fluoimageview);
			iv.setImageBitmap(result);
		}		
	}

}
