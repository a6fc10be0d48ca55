/*
 * Home screen activity. Its layout's controls call the public to... methods, and each one passes a
 * screen class to abrir. InicioTest confirms which control opens which class. Every screen it
 * opens enters with the same right-to-center, center-to-left slide.
 */
package com.valvoria.nte;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

/**
 * Home screen: one control for each of the five searches and for contact, about, description and
 * terms.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	/**
	 * Starts pantalla with an explicit Intent. overridePendingTransition has to follow
	 * startActivity directly, because it replaces the default animation only for the transition
	 * that was just started.
	 */
	private void abrir(Class<?> pantalla){
		startActivity(new Intent(this, pantalla));
		overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
	}

	/**
	 * Each to... method is public and takes a View so that a layout control can name it as its
	 * click handler.
	 */
	public void toLedDriver(View v){
		abrir(LedDriverFilterActivity.class);
	}
	public void toLed(View v){
		abrir(LedFilterActivity.class);
	}
	public void toHidArrancadores(View v){
		abrir(HidArrancadoresFilterActivity.class);
	}
	public void toHid(View v){
		abrir(HidFilterActivity.class);
	}
	public void toFluo(View v){
		abrir(FluoFilterActivity.class);
	}
	public void toContacto(View v){
		abrir(ContactoActivity.class);
	}
	public void toAcercade(View v){
		abrir(Acercade.class);
	}
	public void toDescripcion(View v){
		abrir(Descripcion.class);
	}
	public void toTerminos(View v){
		abrir(Terminosycondiciones.class);
	}
}
