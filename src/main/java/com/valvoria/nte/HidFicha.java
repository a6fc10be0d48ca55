/*
 * Shows the data sheet of one HID item fetched by the "articuloid" extra (service id 1). It fills
 * the text fields, then loads the ballast photo through GetXMLTask, whose bitmap comes back
 * through result(Bitmap). Buttons open the item's PDF links in the PDF activity, or switch the
 * shown photo and move the highlight colour to the pressed label, tracked in actualimg. Until the
 * item has parsed, hid is null and every button only shows a "document not available" toast.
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

import com.valvoria.nte.entities.Hid;
import com.valvoria.nte.interfaces.ServiceImguser;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.GetXMLTask;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import org.json.JSONArray;

public class HidFicha extends Activity implements Serviceuser,ServiceImguser {

	/**
	 * Label drawn in the highlight colour; it starts as the condimg label and moves to whichever
	 * image label was last pressed.
	 */
	TextView actualimg;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidficha);        
        actualimg = (TextView)this.findViewById(R.id.condimg);        
        // Opaque ARGB highlight colour, the same value given to the pressed label in the image
        // handlers.
        actualimg.setTextColor(0xFF2689C8);
        
        Bundle extras = getIntent().getExtras();		
		if (extras != null) {
			// getString gives null when the key is absent, and that null is passed on to the
			// request.
			String articuloid = extras.getString("articuloid");			
			Servicioapp hids = new Servicioapp(this,this,1,true);
	        hids.getHidItem(articuloid);			
		}
        
    }
    
    public void toMain(View v){
    	Intent mainIntent = new Intent(this,MainActivity.class);
        this.startActivity(mainIntent);
        this.overridePendingTransition(R.anim.animfromizqtocenter,R.anim.animfromcentertocenter);   
    }
    public void volver(View v){
    	this.onBackPressed();
    }
    
    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ficha, menu);
		return true;
	}
    /**
     * Set only when result() parses the item; every button handler checks it before use.
     */
    Hid hid;
    public void toPDF(View v) {
    	if(hid!=null)
    	{
    		// An empty link means no document, so the toast replaces opening the PDF activity.
    		if (hid.pdf_tabla.length() > 0)
    		{
        		Intent mainIntent = new Intent(this,PDF.class);
        		mainIntent.putExtra("urlpdf",hid.pdf_tabla);
        		this.startActivity(mainIntent);
        		this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);    			
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
    	}
    	else
    		Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		    	
	}    
    public void toCondensadorPDF(View v) {
    	if(hid!=null)
    	{
    		if (hid.pdf_ficha_condensador.length() > 0)
    		{
        		Intent mainIntent = new Intent(this,PDF.class);
        		mainIntent.putExtra("urlpdf",hid.pdf_ficha_condensador);
        		this.startActivity(mainIntent);
        		this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);    			
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
    	}
    	else
    		Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		    	
   	}
    public void toArrancadorPDF(View v) {
    	if(hid!=null)
    	{
    		if (hid.pdf_ficha_arrancador.length() > 0)
    		{
        		Intent mainIntent = new Intent(this,PDF.class);
        		mainIntent.putExtra("urlpdf",hid.pdf_ficha_arrancador);
        		this.startActivity(mainIntent);
        		this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);    			
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
    	}
    	else
    		Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		    	
   	}    
    public void toReactanciaPDF(View v) {
    	if(hid!=null)
    	{
    		if (hid.pdf_ficha_reactancia.length() > 0)
    		{
        		Intent mainIntent = new Intent(this,PDF.class);
        		mainIntent.putExtra("urlpdf",hid.pdf_ficha_reactancia);
        		this.startActivity(mainIntent);
        		this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);    			
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
    	}
    	else
    		Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		    	
   	}        
    /**
     * Opens the same pdf_tabla link as toPDF.
     */
    public void toDOC(View v) {
    	if(hid!=null)
    	{
    		if (hid.pdf_tabla.length() > 0)
    		{
        		Intent mainIntent = new Intent(this,PDF.class);
        		mainIntent.putExtra("urlpdf", hid.pdf_tabla);
        		this.startActivity(mainIntent);
        		this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);    			
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
    	}
    	else
    		Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		    	
	}   
    
    public void toIMG(View v) {
    	if(hid!=null)
    	{
    		if (hid.foto_arrancador == null || hid.foto_arrancador.length() <= 0)
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
    	}
    	else
    		Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		    	
	}       
    
    public void toCondensadorIMG(View v) {
    		// Checks for null and empty, so a missing photo only shows the toast and leaves the
    		// highlight unchanged.
    		if (hid != null && hid.foto_condensador != null && hid.foto_condensador.length() > 0)
    		{
    			GetXMLTask task = new GetXMLTask(this);
                task.execute(hid.foto_condensador);    			
                // The old label goes back to black, then the tapped view, which must be a TextView
                // for the cast, gets the highlight and becomes actualimg.
                this.actualimg.setTextColor(this.getResources().getColor(R.color.black));
    			((TextView)v).setTextColor(0xFF2689C8);
    			this.actualimg = (TextView)v;
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
	}       
    public void toReactanciaIMG(View v) {
    		if (hid != null && hid.foto_reactancia != null && hid.foto_reactancia.length() > 0)
    		{
    			GetXMLTask task = new GetXMLTask(this);
	            task.execute(hid.foto_reactancia);
	            this.actualimg.setTextColor(this.getResources().getColor(R.color.black));
	            ((TextView)v).setTextColor(0xFF2689C8);
	            this.actualimg = (TextView)v;
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();    		
	}          
    public void toArrancadorIMG(View v) {
    		if (hid != null && hid.foto_arrancador != null && hid.foto_arrancador.length() > 0)
    		{
    			GetXMLTask task = new GetXMLTask(this);
	            task.execute(hid.foto_arrancador);

                this.actualimg.setTextColor(this.getResources().getColor(R.color.black));
	            ((TextView)v).setTextColor(0xFF2689C8);
	            this.actualimg = (TextView)v;
    		}
    		else
    			Toast.makeText(getApplicationContext(), "Documento no disponible", Toast.LENGTH_SHORT).show();
	}      
    
    @Override
	    public void onBackPressed() {
	    	super.onBackPressed();
	    	overridePendingTransition(R.anim.animfromizqtocenter,R.anim.animfromcentertoright);
    }
    
	@Override
	public void result(JSONArray json, int serviceid) {
		
		try
		{
			// Only the first object of the array is used; an empty array throws and is reported
			// through error().
			this.hid = new Hid(json.getJSONObject(0));
			
			((TextView)(this.findViewById(R.id.modelo_hid))).setText(this.hid.modelo);
			((TextView)(this.findViewById(R.id.modelo_hid2))).setText(this.hid.modelo);
			((TextView)(this.findViewById(R.id.reactancia_hid))).setText(this.hid.reactancia);
			((TextView)(this.findViewById(R.id.arrancador_hid))).setText(this.hid.arrancador);
			((TextView)(this.findViewById(R.id.condensador_hid))).setText(this.hid.condensador);						
			
	        // The ballast photo is shown on opening, even though the highlighted label is still
	        // the one taken from condimg.
	        if (this.hid.foto_reactancia != null && this.hid.foto_reactancia.length() > 0)
	        {
	        	GetXMLTask task = new GetXMLTask(this);
	            task.execute(this.hid.foto_reactancia);
	        }

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Any failure, JSON or view lookup, ends in the dialog whose OK goes back.
			error("Error al parsear",serviceid);
		}				
	}

	@Override
	public void error(String mensaje, int serviceid) {
		final String mess = Translations.traducir(mensaje);
		new AlertDialog.Builder(this)
        .setTitle("Error")
        .setMessage(mess)        
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) { 
          HidFicha.this.onBackPressed();
        }}).show();
	}
	@Override
	public void result(Bitmap result) {		
		// A null bitmap is ignored, so the image already shown stays in place.
		if (result!=null)
		{
			ImageView imageView = (ImageView) this.findViewById(R.id.hidimageview);
			imageView.setImageBitmap(result);				
		}		
	}		    
}
