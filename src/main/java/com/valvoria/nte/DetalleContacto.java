/*
 * Detail view for one contact person, filled from string extras of the starting intent: name,
 * phone, mobile, mail, fax and Skype handle. Each field defaults to an empty string, so a missing
 * extra or a null bundle leaves a label showing only its prefix. The tap handlers reuse these
 * fields to call, mail or start a Skype call, checking first that the Skype package is installed.
 */
package com.valvoria.nte;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valvoria.nte.translations.Translations;

public class DetalleContacto extends Activity {

	/**
	 * Fields rather than locals because the click handlers build their URIs from them after
	 * onCreate.
	 */
	String responsable = "",telefono = "",movil = "",mail = "",skype = "",fax = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detalle_contacto);
		
		responsable = "";
		telefono = "";
		movil = "";
		mail = "";
		skype = "";
		fax = "";
		

		Bundle extras = getIntent().getExtras();
		if(extras !=null)
		{
		    // Each key is checked on its own, so a bundle carrying only some keys leaves the
		    // others empty instead of null.
		    if(extras.getString("responsable") != null){
		    	responsable = extras.getString("responsable");
		    }
		    if(extras.getString("telefono") != null){
		    	telefono = extras.getString("telefono");
		    }
		    if(extras.getString("movil") != null){
		    	movil = extras.getString("movil");
		    }
		    if(extras.getString("skype") != null){
		    	skype = extras.getString("skype");
		    }
		    if(extras.getString("mail") != null){
		    	mail = extras.getString("mail");
		    }
		    if(extras.getString("fax") != null){
		    	fax = extras.getString("fax");
		    }

		}
		
		
		TextView tv = (TextView)findViewById(R.id.responsable);
		tv.setText(responsable);
		TextView tel = (TextView)findViewById(R.id.teldetcont);
		tel.setText("Tel: "+telefono);
		tel.setPaintFlags(tel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		TextView mov = (TextView)findViewById(R.id.movdetcont);
		// Only the mobile label goes through Translations; the other prefixes are fixed strings.
		mov.setText(Translations.traducir("Móvil:")+movil);
		mov.setPaintFlags(mov.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		TextView mai = (TextView)findViewById(R.id.maildetcont);
		mai.setText("Email: "+mail);
		mai.setPaintFlags(mai.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// Fax gets no underline, and no tap handler here uses it.
		TextView faxx = (TextView)findViewById(R.id.faxdetcont);
		faxx.setText("Fax: "+fax);
		TextView sk = (TextView)findViewById(R.id.skypedetcont);
		sk.setText("Skype: "+skype);
		sk.setPaintFlags(sk.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		
	}
	
	public void toTELF(View v){
		// ACTION_CALL dials without showing the dialer, and an empty telefono yields a bare "tel:"
		// URI.
		Intent in = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:"+telefono));
		startActivity(in);
	}
	
	public void toMOVIL(View v){
		Intent in = new Intent(android.content.Intent.ACTION_CALL, Uri.parse("tel:"+movil));
		startActivity(in);
	}
	
	public void toSKYPE(View v){
		if(isSkypeClientInstalled(this)){	  
            Intent skypeIntent = new Intent(Intent.ACTION_VIEW);  
            // Builds a skype: URI with the call query for the stored handle. The next line pins
            // the intent to the client's main activity by explicit component.
            skypeIntent.setData(Uri.parse("skype:"+skype+"?call"));   
            skypeIntent.setComponent(new ComponentName("com.skype.raider", "com.skype.raider.Main"));  
            // NEW_TASK opens the client in its own task instead of stacking it on this activity's
            // task.
            skypeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  

            startActivity(skypeIntent);   
		}else{
			Toast.makeText(getApplicationContext(), Translations.traducir("Debe instalar Skype"), Toast.LENGTH_SHORT).show();
		}	 
	}
	
	/**
	 * The app counts as installed when getPackageInfo succeeds. NameNotFoundException is the only
	 * sign of absence, and it maps to false.
	 */
	public boolean isSkypeClientInstalled(Context myContext) {

		PackageManager myPackageMgr = myContext.getPackageManager();  
		    try {  
		       myPackageMgr.getPackageInfo("com.skype.raider", PackageManager.GET_ACTIVITIES);  
		    }  
		    catch (PackageManager.NameNotFoundException e) {  
			   return (false);  
		    }  
		  return(true);  
	}

	
	public void toMAIL(View v){
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO,
			    Uri.fromParts("mailto", mail, null));
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Consulta app LUMORA");
		startActivity(Intent.createChooser(emailIntent, "Consulta app LUMORA"));
	}
	
	
	public void volver(View v){
		onBackPressed();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after super so the slide pair replaces the default closing transition.
		overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detalle_contacto, menu);
		return true;
	}

}
