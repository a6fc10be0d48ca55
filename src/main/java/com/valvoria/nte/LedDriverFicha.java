/*
 * Shows the details of one LED driver, fetched by the articuloid extra, and opens its data sheet
 * or manual as a PDF. onCreate sends the request as service 1. result(JSONArray) fills driver,
 * clamps the power and voltage chosen on the previous screen into the driver's ranges, writes the
 * text fields and SELV/ENEC badges, and starts GetXMLTask for the photo. The photo arrives
 * separately through result(Bitmap). Until result succeeds driver stays null, and the document
 * buttons check for that.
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

import com.valvoria.nte.entities.LedDriver;
import com.valvoria.nte.interfaces.ServiceImguser;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.GetXMLTask;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import org.json.JSONArray;

public class LedDriverFicha extends Activity implements ServiceImguser,Serviceuser{
    /**
     * Driver built from the first element of the reply. It stays null until result parses it.
     */
    LedDriver driver;
    Bundle extras;
    /**
     * Values chosen on the previous screen. result reads them from the extras and clamps them
     * before display.
     */
    Double potenciaseleccionada;
    Integer tensionseleccionada;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leddriverficha);

	    extras = getIntent().getExtras(); 
	    // Without extras no request is sent, so result never runs and the screen stays blank. It
	    // also means extras is non-null whenever result reads it.
	    if(extras !=null){ 
	    	String articuloid=extras.getString("articuloid");
	    	 Servicioapp drivers=new Servicioapp(this,this,1,true);
	    	 drivers.getLedDriverItem(articuloid); 
	    }

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ficha, menu);
		return true;
	}
	
	public void volver(View v){
		onBackPressed();
	}
	public void toMain(View v){
		Intent mainIntent = new Intent(this,MainActivity.class);
	    startActivity(mainIntent);
	    overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	/**
	 * Opens the data sheet URL in the PDF screen. If the driver has not loaded yet, or the URL is
	 * empty, a toast appears instead.
	 */
	public void toPDF(View v){
		if(driver!=null){
			if(driver.pdf_ficha.length()>0){
			    Intent mainIntent = new Intent(this,PDF.class);
			    mainIntent.putExtra("urlpdf", driver.pdf_ficha); 
			    startActivity(mainIntent);
			    overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
			}
			else{
				Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * Same as toPDF, but with the manual URL.
	 */
	public void toDOC(View v){
		if(driver!=null){
			if(driver.pdf_manual.length()>0){
				Intent mainIntent = new Intent(this,PDF.class);
			    mainIntent.putExtra("urlpdf", driver.pdf_manual); 
				startActivity(mainIntent);
				overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
			}
			else{
				Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
		}
	}
	public void toIMG(View v){
		if(driver!=null){
			if(driver.foto!=null && driver.foto.length()>0){
			    overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
			}
			else{
				Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
			}
		}
		else{
			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	@Override
	public void result(JSONArray json,int serviceid) {
		try {
			// Only the first object of the array is used. An empty array makes getJSONObject
			// throw, which ends in the error dialog.
			driver=new LedDriver(json.getJSONObject(0));
			
			// Bundle returns 0 for a missing key, so a missing choice rises to the driver's
			// minimum after clamping.
			potenciaseleccionada=extras.getDouble("potenciaseleccionada");
			tensionseleccionada=extras.getInt("tensionseleccionada");
			// Clamp the selected values to the driver's ranges
			if(driver.potenciamin>potenciaseleccionada){potenciaseleccionada=driver.potenciamin;}
			// For example, with min 20 and max 75, a choice of 100 becomes 75 and a choice of 0
			// becomes 20. Voltage follows the same rule with tension_min and tension_max.
			if(driver.potenciamax<potenciaseleccionada){potenciaseleccionada=driver.potenciamax;}
			if(driver.tension_min>tensionseleccionada){tensionseleccionada=driver.tension_min;}
			if(driver.tension_max<tensionseleccionada){tensionseleccionada=driver.tension_max;}
			((TextView)findViewById(R.id.potencia_ledriver_ficha)).setText(potenciaseleccionada.toString()+"W");
			((TextView)findViewById(R.id.tensionsalida_ledriver_ficha)).setText(tensionseleccionada.toString()+"V");
			((TextView)findViewById(R.id.numero_referencia_leddriver_ficha)).setText(driver.numero_referencia);
			((TextView)findViewById(R.id.numero_referencia_ledriver_ficha)).setText(driver.numero_referencia);
			((TextView)findViewById(R.id.rangotension_leddriver_ficha)).setText(driver.modelo_fuente);
			((TextView)findViewById(R.id.modelo_fuente_ledriver_ficha)).setText(driver.modelo_fuente);
			((TextView)findViewById(R.id.tensionentrada_ledriver_ficha)).setText(driver.rangotension);
			((TextView)findViewById(R.id.corriente_ledriver_ficha)).setText(driver.corriente.toString()+"mA");
			((TextView)findViewById(R.id.ip_ledriver_ficha)).setText(driver.ip);
			((TextView)findViewById(R.id.clase_ledriver_ficha)).setText(driver.clase);
			((TextView)findViewById(R.id.rangotensionsalida_ledriver_ficha)).setText(driver.tension_min.toString()+" ... "+driver.tension_max.toString()+"V");
			((TextView)findViewById(R.id.rangopotencia_ledriver_ficha)).setText(driver.potenciamin.toString()+" ... "+driver.potenciamax.toString()+"W");

			// Only regulable == 1 shows the translated yes; any other value shows NO.
			String reg="NO";
			if(driver.regulable==1)
				reg=Translations.traducir("SÍ");
			((TextView)findViewById(R.id.regulable_ledriver_ficha)).setText(reg);
			
		    // The photo loads asynchronously. GetXMLTask calls back result(Bitmap), which places
		    // it in the image view.
		    if(driver.foto!=null && driver.foto.length()>0){
		    	GetXMLTask task = new GetXMLTask(this);
		    	task.execute(driver.foto);
		    }
		    // selv records whether the first badge slot holds SELV, whether certified or in
		    // process. Both "EN PROCESO" and "IN PROCESS" are accepted, ignoring case.
		    boolean selv=false;
		    if(driver.selv.equalsIgnoreCase("SELV")){
		    	selv=true;
		    	((ImageView)findViewById(R.id.selvenecimage1)).setImageResource(R.drawable.selv);
			}
		    else if(driver.selv.equalsIgnoreCase("EN PROCESO")|driver.selv.equalsIgnoreCase("IN PROCESS")){
		    	selv=true;
		    	((ImageView)findViewById(R.id.selvenecimage1)).setImageResource(R.drawable.selv);
		    	((TextView)findViewById(R.id.selvenectext1)).setText(Translations.traducir("EN PROCESO"));
		    }
		    // The ENEC badge takes the second slot when SELV occupies the first
		    if(selv){
			    if(driver.enec.equalsIgnoreCase("ENEC"))
			    	((ImageView)findViewById(R.id.selvenecimage2)).setImageResource(R.drawable.enec);
			    if(driver.enec.equalsIgnoreCase("EN PROCESO")|driver.enec.equalsIgnoreCase("IN PROCESS")){
			    	((ImageView)findViewById(R.id.selvenecimage2)).setImageResource(R.drawable.enec);
			    	((TextView)findViewById(R.id.selvenectext2)).setText(Translations.traducir("EN PROCESO"));
			    }
		    }
		    else{
			    // Without SELV, the ENEC badge uses the first slot, with the same in-process
			    // caption.
			    if(driver.enec.equalsIgnoreCase("ENEC"))
			    	((ImageView)findViewById(R.id.selvenecimage1)).setImageResource(R.drawable.enec);
			    if(driver.enec.equalsIgnoreCase("EN PROCESO")|driver.enec.equalsIgnoreCase("IN PROCESS")){
			    	((ImageView)findViewById(R.id.selvenecimage1)).setImageResource(R.drawable.enec);
			    	((TextView)findViewById(R.id.selvenectext1)).setText(Translations.traducir("EN PROCESO"));
			    }
		    }
		} catch (Exception e) {
			// Any failure, such as a missing field in the JSON object, prints the stack trace and
			// shows the error dialog.
			e.printStackTrace();
			error("Error al parsear",serviceid);
		}
	}
	@Override
	public void error(String mensaje, int serviceid) {
		String s=Translations.traducir(mensaje);
		new AlertDialog.Builder(this)
		.setTitle("Error")
		.setMessage(s)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
		   public void onClick(DialogInterface dialog, int which) {
		       // OK on any error leaves the screen, since there is nothing to show without the
		       // driver.
		       onBackPressed();	
		}
		}).show();
		
	}
	@Override
	public void result(Bitmap result) {
		// A failed download passes null, and the image view is left unchanged.
		if(result!=null)
			((ImageView)findViewById(R.id.ledriverimageview)).setImageBitmap(result);
	}
}
