/*
 * Binds one filter category to a Spinner: it owns the category's options, rebuilds the spinner
 * adapter from those still available, and reports user choices to the shared Filtro. The shown
 * list is a "-" placeholder (id -1) while the category is at its start, an optional translated
 * "all" entry (id -2), then the available options. Picking a real option forwards its id to
 * Filtro.opcionSeleccionada, which notifies every registered algorithm. Availability changes
 * coming from other categories reach the options through the two propagate methods.
 */
package com.valvoria.nte.filters;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valvoria.nte.R;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;
import java.util.ListIterator;

public class CategoriaFiltro {
	String identificador;
	public Filtro filt;
	LinkedList<Opcion> opciones;
	Spinner spinner;
	/**
	 * When opciontodos is true an extra entry with id -2 is listed; mostrartodos turns false after
	 * a real pick, hiding it until Filtro resets it.
	 */
	public boolean opciontodos=false;
	public boolean mostrartodos=true;
	/**
	 * True until the user first picks a position above 0; while true the "-" placeholder heads the
	 * list, and Filtro.esinicio reads it.
	 */
	boolean esinicio=true;

	Activity activity;
	int contador=0;

	public CategoriaFiltro(String identificador,final Filtro filt,final Spinner spinner,
			Activity activity){
		this.spinner=spinner;
		this.identificador=identificador;
		this.filt=filt;
		this.activity=activity;
		opciones=new LinkedList<Opcion>();
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Ids -1 and -2 mark the placeholder and the all entry, so real options are told
				// apart from them only by id.
				boolean esguion=((Opcion)spinner.getItemAtPosition(position)).id==-1;
				boolean estodos=((Opcion) spinner.getItemAtPosition(position)).id==-2;
				// Position 0 never counts as a choice; the first pick of any later position clears
				// esinicio, so the placeholder drops out on the next redraw.
				if(position>0&esinicio){
					esinicio=false;
				}
				if((position>0)&!(esguion)&!(esinicio)){
					if(!estodos){
					esinicio=false;
					CategoriaFiltro.this.filt.opcionSeleccionada(CategoriaFiltro.this,
							((Opcion) spinner.getItemAtPosition(position)).id);
					mostrartodos=false;
					actualizarVista();
					}
					else{
						esinicio=false;
						actualizarVista();
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	public void addOpcion(int id,String value){
		opciones.add(new Opcion(filt,this,id,value));
		actualizarVista();
	}
	
	/**
	 * Builds a new adapter on each call from the current flags and availability; addOpcion and
	 * every availability change call it.
	 */
	public void actualizarVista(){
		contador=0;
		LinkedList<Opcion> amostrar=new LinkedList<Opcion>();
		if(esinicio){
			amostrar.add(new Opcion(filt,this,-1,"-"));
		}
		if(opciontodos&mostrartodos){
			amostrar.add(new Opcion(filt,this,-2,Translations.traducir("TODOS")));
		}
		amostrar.addAll(getOpcionesDisponibles());
		ArrayAdapter<Opcion> adaptador = 
				new ArrayAdapter<Opcion>(activity,R.layout.spinnerrow , amostrar);
		spinner.setAdapter(adaptador);
		
	}
	
	/**
	 * Keeps the options' original order, skipping those whose disponible flag is false.
	 */
	public LinkedList<Opcion> getOpcionesDisponibles(){
		LinkedList<Opcion> resultado=new LinkedList<Opcion>();
		ListIterator<Opcion> it=opciones.listIterator();
		Opcion actual;
		while(it.hasNext()){
			actual=it.next();
			if(actual.disponible){
				resultado.add(actual);
			}
		}
		return resultado;
	}

	/**
	 * Each option marks its relation to (categ, id) unavailable; an option then left with no
	 * available link to some other category turns itself off and spreads that further through
	 * Filtro.
	 */
	public void propagarOpcionNoDisponible(int id,CategoriaFiltro categ){
		ListIterator<Opcion> it=opciones.listIterator();

		while(it.hasNext()){
			it.next().relacionNoDisponible(id, categ);
		}
		

	}
	
	public void propagarOpcionDisponible(int id,CategoriaFiltro categ){
		ListIterator<Opcion> it=opciones.listIterator();

		while(it.hasNext()){
			it.next().relacionDisponible(id, categ);
		}

	}

	/**
	 * Categories compare equal by identifier, ignoring case.
	 */
	public  boolean equals(Object o){
		if(o instanceof CategoriaFiltro){
			return ((CategoriaFiltro) o).identificador.equalsIgnoreCase(identificador);
		}
		return false;
	}
	


}
