package com.valvoria.nte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.valvoria.nte.entities.Campo;
import com.valvoria.nte.entities.Potencia;
import com.valvoria.nte.filters.CategoriaFiltro;
import com.valvoria.nte.filters.Filtro;
import com.valvoria.nte.filters.Opcion;
import com.valvoria.nte.filters.TodosLosDatosAlgoritmo;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.service.Servicioapp;
import com.valvoria.nte.translations.Translations;

import java.util.LinkedList;
import java.util.ListIterator;

import org.json.JSONArray;

public class FluoFilterActivity extends Activity implements Serviceuser{
	
	Spinner modelospin, lamparaspin, regulablespin, tensionspin, potenciaspin, ipspin;
	LinkedList<Campo> modelolista, tensionlista, iplista;
	LinkedList<Potencia> potencialista; 
	Filtro filter;
	/**
	 * Counts the service errors; after the first one, only id 1000 still shows a dialog.
	 */
	int contadorerrores=0;
	
	public void volver(View v){
		FluoFilterActivity.this.onBackPressed();
	}
	public void reiniciofiltro(View v){
		filter.reiniciar();
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filterfluo);
		lamparaspin=(Spinner) findViewById(R.id.lamparas);
		modelospin=(Spinner) findViewById(R.id.modelofilter);
		potenciaspin=(Spinner) findViewById(R.id.potenciafilter);
		tensionspin=(Spinner) findViewById(R.id.tensionfilter);
		ipspin=(Spinner) findViewById(R.id.ipfilter);
		regulablespin=(Spinner) findViewById(R.id.regulable);
		// Created before any category, because every CategoriaFiltro constructor receives this
		// Filtro.
		filter=new Filtro();
		
		CategoriaFiltro categRegulable=new CategoriaFiltro("regulable", filter, regulablespin, this);
		// opciontodos is set for regulable, ip and tension, but not for lamparas, modelo_lampara
		// or potencia.
		categRegulable.opciontodos=true;
		categRegulable.addOpcion(0, "NO");
		categRegulable.addOpcion(1, Translations.traducir("SÍ") );
		filter.categs.add(categRegulable);
		
		CategoriaFiltro categLamparas=new CategoriaFiltro("lamparas", filter, lamparaspin, this);
		categLamparas.addOpcion(1, "1 "+Translations.traducir("lámpara"));
		categLamparas.addOpcion(2, "2 "+Translations.traducir("lámparas"));
		categLamparas.addOpcion(3, "3 "+Translations.traducir("lámparas"));
		categLamparas.addOpcion(4, "4 "+Translations.traducir("lámparas"));
		filter.categs.add(categLamparas);
		
		// The int given to each Servicioapp is the service id that result() and error() switch on.
		// The four responses may arrive in any order.
		Servicioapp servIps= new Servicioapp(this, this, 2, false);
		servIps.getFluosIps();
		Servicioapp servModelos= new Servicioapp(this, this, 1, false);
		servModelos.getFluosModelos();
		Servicioapp servPotencia= new Servicioapp(this, this, 4, false);
		servPotencia.getFluosPotencia();
		Servicioapp servTension= new Servicioapp(this, this, 3, true);
		servTension.getFluosTension();
	}
	/**
	 * Does not call super, so back does not finish this activity. It starts MainActivity with a
	 * left-to-centre transition instead.
	 */
	@Override
	public void onBackPressed(){
    	Intent mainIntent;
			mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
    	overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);

	}
	/**
	 * Each list is copied behind a "-" entry with id -1, so spinner position 0 means no choice and
	 * position n shows list element n-1. All four lists must be non-null, since addAll throws on
	 * null.
	 */
	public void RellenarFiltrosfluo(){
		
		LinkedList<Campo> nadaymodelolista = new LinkedList<Campo>();
			nadaymodelolista.add(new Campo(-1, "-"));
			nadaymodelolista.addAll(modelolista);
		LinkedList<Campo> nadayiplista = new LinkedList<Campo>();
			nadayiplista.add(new Campo(-1, "-"));
			nadayiplista.addAll(iplista);
		LinkedList<Campo> nadaytensioneslista = new LinkedList<Campo>();
			nadaytensioneslista.add(new Campo(-1, "-"));
			nadaytensioneslista.addAll(tensionlista);
		LinkedList<Potencia> nadaypotlista = new LinkedList<Potencia>();
			nadaypotlista.add(new Potencia(-1));
			nadaypotlista.addAll(potencialista);
			
		ArrayAdapter<Campo> adapterModelos =new ArrayAdapter<Campo>(this, R.layout.spinnerrow, nadaymodelolista);
		modelospin.setAdapter(adapterModelos);
		ArrayAdapter<Campo> adapterTensiones =new ArrayAdapter<Campo>(this, R.layout.spinnerrow, nadaytensioneslista);
		tensionspin.setAdapter(adapterTensiones);
		ArrayAdapter<Potencia> adapterPotencia =new ArrayAdapter<Potencia>(this, R.layout.spinnerrow, nadaypotlista);
		potenciaspin.setAdapter(adapterPotencia);
		ArrayAdapter<Campo> adapterIp =new ArrayAdapter<Campo>(this, R.layout.spinnerrow, nadayiplista);
		ipspin.setAdapter(adapterIp);

		// Fixed arrays whose order ("-", then 1 to 4) lines up with the options added to
		// categLamparas in onCreate.
		ArrayAdapter<String> adapterLamparas =new ArrayAdapter<String>(this, R.layout.spinnerrow, new String[]{"-", "1 lámpara", "2 lámparas", "3 lámparas", "4 lámparas"}	);
		lamparaspin.setAdapter(adapterLamparas);
		ArrayAdapter<String> adapterRegulable =new ArrayAdapter<String>(this, R.layout.spinnerrow, new String[]{"-", "NO", "SÍ"}	);
		regulablespin.setAdapter(adapterRegulable);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_second, menu);
		return true;
	}

	public void tolistado(View v){
		
		// While the filter is still at its start state, error 1000 is raised. That id always shows
		// a dialog and keeps the user on this screen.
		if(!filter.esinicio() ){
			Intent mainIntent;
    		mainIntent = new Intent(this, FluoResultsList.class);
    		
    		LinkedList<CategoriaFiltro> categorias=filter.categs;
    		// Each category is found by indexOf with a probe that carries only its name, a null
    		// filter and a throwaway Spinner. This depends on CategoriaFiltro equality matching on
    		// that name. If the category was never added, indexOf gives -1 and get throws.
    		LinkedList<Opcion> lamparasdisp=categorias.get(categorias.indexOf(new CategoriaFiltro("lamparas",null, new Spinner(this), this) )).getOpcionesDisponibles();
    		LinkedList<Opcion> modelosdisp=categorias.get(categorias.indexOf(new CategoriaFiltro("modelo_lampara",null, new Spinner(this), this) )).getOpcionesDisponibles();
    		LinkedList<Opcion> potenciasdisp=categorias.get(categorias.indexOf(new CategoriaFiltro("potencia",null, new Spinner(this), this) )).getOpcionesDisponibles();
    		LinkedList<Opcion> tensiondisp=categorias.get(categorias.indexOf(new CategoriaFiltro("tension",null, new Spinner(this), this) )).getOpcionesDisponibles();
    		LinkedList<Opcion> regulabledisp=categorias.get(categorias.indexOf(new CategoriaFiltro("regulable",null, new Spinner(this), this) )).getOpcionesDisponibles();
    		LinkedList<Opcion> ipdisp=categorias.get(categorias.indexOf(new CategoriaFiltro("ip",null, new Spinner(this), this) )).getOpcionesDisponibles();
    		
    		mainIntent.putExtra("tension",  ((Opcion) tensionspin.getSelectedItem()).id);
    		mainIntent.putExtra("regulable", ((Opcion)regulablespin.getSelectedItem()).id);
    		mainIntent.putExtra("ip",     ((Opcion)ipspin.getSelectedItem()).id);
    		// The spinner position is used directly as an index into the available options, so the
    		// spinner items and getOpcionesDisponibles must be in the same order.
    		mainIntent.putExtra("lamparas",  lamparasdisp.get(lamparaspin.getSelectedItemPosition()).id);
    		mainIntent.putExtra("modelo",  modelosdisp.get(modelospin.getSelectedItemPosition()).id);
    		mainIntent.putExtra("potencia",  potenciasdisp.get(potenciaspin.getSelectedItemPosition()).id);
			
			startActivity(mainIntent);
	    	overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
		} else error("Debe rellenar los filtros", 1000);
		
	}
	@Override
	public void error(String mensaje, final int serviceid) {
		if(serviceid!=1000) contadorerrores++;
		final String s=Translations.traducir(mensaje);
			// Service id 1000 always shows a dialog; any other id shows one only while
			// contadorerrores is below 2. For example, if three service responses fail, only the
			// first failure is shown.
			if( (serviceid==1000 )|( contadorerrores<2)) {
				AlertDialog alertDialog = new AlertDialog.Builder(
				FluoFilterActivity.this).create();
				alertDialog.setTitle("Error");
				alertDialog.setMessage(s);
				alertDialog.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// OK returns to the main screen for service errors, except for
								// 1000 (empty filter) and 5 (combined data), which leave the user
								// on the filter screen.
								if (((serviceid!=1000))&( serviceid!=5)) {
									FluoFilterActivity.this.onBackPressed();
								}
							}
						});
				alertDialog.show();
			}
	}
	
	@Override
	public void result(JSONArray json, int serviceid) {
			/* 
			 * 1 - modelos
			 * 2 - ip
			 * 3 - tension
			 * 4 - potencia
			 * 5- TODO
			 * */ 
			
			
			switch(serviceid){
			// Cases 1 to 4 follow one pattern: parse the list, add one option per item to a new
			// category, register it on the filter, then check whether all four lists are set.
			case 1:
				try {
					modelolista=Campo.parseaJson(json); 
					CategoriaFiltro categ=new CategoriaFiltro("modelo_lampara", filter, modelospin, this);
					ListIterator<Campo> it = modelolista.listIterator();
					Campo actual;
					while(it.hasNext()){
						actual= it.next();
						categ.addOpcion(actual.id, actual.descripcion);
					}
					filter.categs.add(categ);
					// With one response per request, only the last of the four responses sees
					// every list set, so request 5 is sent once. If a parse throws before its list
					// is assigned, that list stays null and request 5 is never sent.
					if(((potencialista!=null)&(tensionlista!=null)&(iplista!=null)&(modelolista!=null))){
						Servicioapp serv= new Servicioapp(this, this, 5,  true);
						serv.getFluoFiltersData();
					}
				} catch (Exception e) {	error("Error al parsear los datos", serviceid);	}
				break;
			case 2: 
				try {
					iplista=Campo.parseaJson(json); 
					CategoriaFiltro categ=new CategoriaFiltro("ip", filter, ipspin,this);
					categ.opciontodos=true;
					ListIterator<Campo> it = iplista.listIterator();
					Campo actual;
					while(it.hasNext()){
						actual= it.next();
						categ.addOpcion(actual.id, actual.descripcion);
					}
					filter.categs.add(categ);
					if(((potencialista!=null)&(tensionlista!=null)&(iplista!=null)&(modelolista!=null))){
						Servicioapp serv= new Servicioapp(this, this, 5,  true);
						serv.getFluoFiltersData();
					}
				}catch (Exception e) { error("Error al parsear los datos", serviceid);	}
				break;
			case 3: 
				try {
					tensionlista=Campo.parseaJson(json); 
					CategoriaFiltro categ=new CategoriaFiltro("tension", filter, tensionspin, this);
					categ.opciontodos=true;
					ListIterator<Campo> it = tensionlista.listIterator();
					Campo actual;
					while(it.hasNext()){
						actual= it.next();
						categ.addOpcion(actual.id, actual.descripcion);
					}
					filter.categs.add(categ);
					if(((potencialista!=null)&(tensionlista!=null)&(iplista!=null)&(modelolista!=null))){
						Servicioapp serv= new Servicioapp(this, this, 5,  true);
						serv.getFluoFiltersData();
					}
				} catch (Exception e) {	error("Error al parsear los datos", serviceid);	}
				break;
			case 4:
				try {
					potencialista=Potencia.parseaJson(json);
					CategoriaFiltro categ=new CategoriaFiltro("potencia", filter, potenciaspin,this);
					ListIterator<Potencia> it = potencialista.listIterator();
					Potencia actual;
					while(it.hasNext()){
						actual=it.next();
						// Potencia uses its value as the option id and its toString as the label.
						categ.addOpcion(actual.value, actual.toString());
					}
					filter.categs.add(categ);
					if(((potencialista!=null)&(tensionlista!=null)&(iplista!=null)&(modelolista!=null))){
						Servicioapp serv= new Servicioapp(this, this, 5,  true);
						serv.getFluoFiltersData();
					}
				} catch (Exception e){ error("Error al parsear los datos", serviceid);}
				break;
			case 5: 
				try { 
					TodosLosDatosAlgoritmo alg=new TodosLosDatosAlgoritmo(filter);
					alg.parseaJson(json);
				} catch (Exception e) { error("Error al parsear los datos", serviceid);}
				break;
			}  
	}
}
