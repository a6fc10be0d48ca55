package com.valvoria.nte;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

public class Terminosycondiciones extends Activity {

	//Funcion boton volver
	public void volver(View view){
		// Routes through onBackPressed so the button gets the same slide animation as the hardware
		// back key.
		this.onBackPressed();
	}
	
	// Animaciones
		public void onBackPressed(){
			super.onBackPressed();
			// Must run after super.onBackPressed(), which finishes the activity; the override then
			// replaces the default exit animation, new screen sliding in from left, old leaving
			// right.
			overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertoright);
		}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_terminosycondiciones);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.terminosycondiciones, menu);
		return true;
	}

}
