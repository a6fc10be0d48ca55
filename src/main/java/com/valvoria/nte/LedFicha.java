/*
 * Shows the data sheet for one LED article: onCreate asks Servicioapp for the item whose id
 * arrives as the "articuloid" extra, and the JSON callback builds a Led, fills every text field
 * and starts a GetXMLTask for its photo. The bitmap overload of result then puts that photo in the
 * image view. The led field is filled only by the JSON callback, so the buttons that open
 * documents work only after it has run and show a "Documento no disponible" toast before then. Any
 * failure while filling the screen ends in the error dialog, whose OK button leaves the activity.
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

import com.valvoria.nte.entities.Led;
import com.valvoria.nte.interfaces.ServiceImguser;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.GetXMLTask;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import org.json.JSONArray;

public class LedFicha extends Activity implements Serviceuser,ServiceImguser{
/**
 * Holds the article built from the first object of the service response; it stays null until
 * result(JSONArray, int) runs, and the PDF buttons check for that.
 */
Led led;
	public void volver(View v){
		onBackPressed();
	}

	/**
	 * Opens MainActivity over this screen with a custom slide animation; this activity is not
	 * finished, so it stays on the back stack.
	 */
	public void toMain(View v){
		Intent mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
		this.overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ledficha);
			
		  // getExtras is null when the intent carries no extras, and in that case no request is
		  // made and the screen stays empty.
		  Bundle extras = getIntent().getExtras(); 
		  if(extras !=null)
		  {
		     String articuloid = extras.getString("articuloid");

		     // The id 1 given here is the serviceid that comes back into result and error.
		     Servicioapp leds=new Servicioapp(this,this,1,true);
		     leds.getLedItem(articuloid);
		  }
	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.ficha, menu);
		return true;
	}

	
	/**
	 * Hands the LED data sheet URL to the PDF activity under the "urlpdf" key; a null led or an
	 * empty URL shows the toast instead.
	 */
	public void toPDF(View v){
		 if(led!=null){
			if(led.pdf_ficha_led.length()>0){
				String url = led.pdf_ficha_led;
				Intent mainIntent = new Intent(this, PDF.class);
				mainIntent.putExtra("urlpdf", url);
				startActivity(mainIntent);
				this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
			}else{
				Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
			}
		 }else{
	    	Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
	     }
	}
	
	
/**
 * Same flow as toPDF, but for the pdf_ficha_fuente URL.
 */
public void tomanPDF(View v){
		
		 if(led!=null){
			if(led.pdf_ficha_fuente.length()>0){
				String url = led.pdf_ficha_fuente;
				Intent mainIntent = new Intent(this, PDF.class);
				mainIntent.putExtra("urlpdf", url);
				startActivity(mainIntent);
				this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
			}else{
				Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
			}
		 }else{
	    	Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
	     }

	}
	
/**
 * Same flow as toPDF, but for the pdf_manual URL.
 */
public void toDOC(View v){
		 if(led!=null){
			if(led.pdf_manual.length()>0){
				String url = led.pdf_manual;
				Intent mainIntent = new Intent(this, PDF.class);
				mainIntent.putExtra("urlpdf", url);
				startActivity(mainIntent);
				this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
			}else{
				Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
			}
		 }else{
	    	Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
	     }
	}

public void toIMG(View v){

		 if(led!=null){
			if(led.foto!=null && led.foto.length()>0){
				this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
			}else{
				Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
			}
		 }else{
	    	Toast.makeText(getApplicationContext(), "Documento no disponible",Toast.LENGTH_SHORT).show();	
	     }
}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit animation is set after super.onBackPressed, so that it applies to the
		// transition that call starts.
		this.overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	@Override
	public void result(JSONArray json, int serviceid) {
		try{
			// Only the first element of the response is read, and an empty array throws here,
			// which leads to the catch block; led is assigned before any view is filled, so a
			// later failure still leaves it set for the PDF buttons.
			led = new Led(json.getJSONObject(0));
			//Pongo en su sitio los campos de texto
			TextView tipo =(TextView) findViewById(R.id.tipo_led_ficha);
			tipo.setText(led.tipo);
			
			TextView tipo2 =(TextView) findViewById(R.id.tipo_led_ficha2);
			tipo2.setText(led.tipo);
			
			TextView temp =(TextView) findViewById(R.id.temperatura_led_ficha);
			temp.setText(led.temperatura);
			
			TextView model =(TextView) findViewById(R.id.modelo_led_ficha);
			model.setText(led.modelo);
			
			TextView model2 =(TextView) findViewById(R.id.modelo_led_ficha2);
			model2.setText(led.modelo);
			
			
			TextView n_eled =(TextView) findViewById(R.id.n_eled_led_ficha);
			n_eled.setText(led.n_eled);
			
			
			TextView model_fuente =(TextView) findViewById(R.id.modelo_fuente_led_ficha);
			model_fuente.setText(led.modelo_fuente);
			
			
			TextView corriente =(TextView) findViewById(R.id.corriente_max_led_ficha);
			corriente.setText(led.corriente_max+"mA");
			
			// Any regulable value other than 1 shows the untranslated "NO"; only a value of 1 goes
			// through Translations.
			String reg="NO";

			if(led.regulable==1)
				reg=Translations.traducir("SÍ");
			
			
			TextView regul=(TextView) findViewById(R.id.regulable_led_ficha);
			regul.setText(reg);
			
			
			
			// Only the first dot becomes a comma, for example "12.5" becomes "12,5", while "1.2.3"
			// becomes "1,2.3"; an empty string is skipped and shows just the unit suffix.
			if(!led.led_potencia.equalsIgnoreCase("")){
				int i=led.led_potencia.indexOf(".");
				if(i>=0){
					char[] c=led.led_potencia.toCharArray();
					c[i]=',';
					led.led_potencia=String.valueOf(c);
				}
			
			}
			
			if(!led.fluo_potencia.equalsIgnoreCase("")){
				int i=led.fluo_potencia.indexOf('.');
				if(i>=0){
					char[] c=led.fluo_potencia.toCharArray();
					c[i]=',';
					led.fluo_potencia=String.valueOf(c);
				}
				
			}
			TextView led_flujo=(TextView) findViewById(R.id.led_flujo_led_ficha);
			led_flujo.setText(led.led_flujo+"lm");
			
			TextView led_potencia=(TextView) findViewById(R.id.led_potencia_led_ficha);
			led_potencia.setText(led.led_potencia+"W");
			
			TextView led_eficiencia=(TextView) findViewById(R.id.led_eficiencia_led_ficha);
			led_eficiencia.setText(led.led_eficiencia+"lm/W");
						
			TextView fluo_flujo=(TextView) findViewById(R.id.fluo_flujo_led_ficha);
			fluo_flujo.setText(led.fluo_flujo+"lm");
			
			TextView fluo_eficiencia=(TextView) findViewById(R.id.fluo_eficiencia_led_ficha);
			fluo_eficiencia.setText(led.fluo_eficiencia+"lm/W");
			
			
			TextView fluo_potencia=(TextView) findViewById(R.id.fluo_potencia_led_ficha);
			fluo_potencia.setText(led.fluo_potencia+"W");
			
		// The photo is fetched only for a non-null, non-empty value; the download goes through
		// GetXMLTask, and the Bitmap overload of result fills the view.
		if(led.foto!=null)
		if(led.foto.length()>0){
			GetXMLTask task = new GetXMLTask(LedFicha.this);
			task.execute(led.foto);
		}
			
		}catch(Exception e){
			e.printStackTrace();
			// Any exception from parsing or from a missing view ends up here, so the user sees the
			// dialog and leaves the screen.
			error("Error al parsear", serviceid);
		}
		
		
	}
	@Override
	public void error(String mensaje, int serviceid) {
		// The OK button always calls onBackPressed, so every error closes this sheet and returns
		// to the previous screen.
		String errormsg = Translations.traducir(mensaje);
		AlertDialog alertDialog = new AlertDialog.Builder(LedFicha.this).setTitle("Error")
				.setMessage(errormsg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						LedFicha.this.onBackPressed();
					}
				}).show();
	}
	@Override
	public void result(Bitmap result) {
		// A null bitmap leaves the image view as the layout defines it.
		if(result!=null){
		
	       ImageView mImage = (ImageView) findViewById(R.id.ledimageview);
	       mImage.setImageBitmap(result);
	       
		}
		
	}
	

}
