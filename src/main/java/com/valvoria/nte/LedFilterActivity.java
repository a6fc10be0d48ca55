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

public class LedFilterActivity extends Activity implements Serviceuser {
	/**
	 * Each list stays null until its own service answers; the non-null test in result depends on
	 * that to detect when all four have arrived.
	 */
	LinkedList<Potencia>potencialista;
	LinkedList<Campo>modelolista;
	LinkedList<Campo>temperaturaslista;
	LinkedList<Campo>tipolista;
	Spinner  modelospin;
	Spinner  tipospin ;
	Spinner  temperaturasspin;
	Spinner  potenciaspin;
	Filtro filter;
	//Este contador es para darle solo dos impactos al cliente cuando llegan todos los errores
	int contadorerrores=0;
	
	public void volver(View v){
		onBackPressed();
	}
	/**
	 * Resets the shared Filtro through Filtro.reiniciar; the spinners are expected to follow the
	 * filter's state.
	 */
	public void reiniciofiltro(View v){
		filter.reiniciar();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filterled);
		
		modelospin =(Spinner)findViewById(R.id.modelo_led_filter);
		temperaturasspin =(Spinner)findViewById(R.id.temperaturas_led_filter);
		tipospin =(Spinner)findViewById(R.id.tipo_luminaria_led_filter);
		potenciaspin=(Spinner)findViewById(R.id.potencia_led_filter);
		filter=new Filtro();
		
		// The third argument is the serviceid that the switch in result matches: 1 types, 2
		// temperatures, 3 models, 4 powers. Answers can arrive in any order, so the order of
		// filter.categs follows the order of arrival.
		Servicioapp servTemperaturas=new Servicioapp(this,this,2,false);
		servTemperaturas.getLedTemperaturas();
		
		Servicioapp servTipos=new Servicioapp(this,this,1,false);
		servTipos.getLedTipos();
		
		Servicioapp servPotencia=new Servicioapp(this,this,4,false);
		servPotencia.getLedPotencia();
		
		Servicioapp servModelos=new Servicioapp(this,this,3,true);
		servModelos.getLedModelos();
		
	}
	
	@Override
	public void onBackPressed() {
		// Back always opens MainActivity instead of calling super, so this activity stays on the
		// stack beneath it.
		Intent mainIntent = new Intent(this, MainActivity.class);
		startActivity(mainIntent);
		this.overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	
	/**
	 * Puts a "-" entry with id -1 (value -1 for powers) at the head of each spinner's list and
	 * then copies the fetched items. addAll throws on a null list, so all four services must have
	 * answered before this runs.
	 */
	public void RellenarFiltrosled(){
		//los inserto para rellenar el spinner de los modelos
		LinkedList<Campo> modelolistaytal=new LinkedList<Campo>();
		Campo nadamodelo=new Campo(-1,"-");
		//ponemos nada :)
		modelolistaytal.add(nadamodelo);
		modelolistaytal.addAll(this.modelolista);
		
		//los inserto para rellenar el spinner de las temperaturas
		LinkedList<Campo> temperaturaslistaytal=new LinkedList<Campo>();
		Campo nadatemperatura=new Campo(-1,"-");
		//ponemos nada :)
		temperaturaslistaytal.add(nadatemperatura);
		temperaturaslistaytal.addAll(this.temperaturaslista);
		
		//los inserto para rellenar el spinner del tipo de lampara
		LinkedList<Campo> tipolistaytal=new LinkedList<Campo>();
		Campo nadatipo=new Campo(-1,"-");
		//ponemos nada :)
		tipolistaytal.add(nadatipo);
		tipolistaytal.addAll(this.tipolista);
		
		//los inserto para rellenar el spinner de las potencias
		LinkedList<Potencia> potencialistaytal=new LinkedList<Potencia>();
		Potencia nadapotencia=new Potencia(-1);
		//ponemos nada :)
		potencialistaytal.add(nadapotencia);
		potencialistaytal.addAll(this.potencialista);
		
		//los convierto a adaptador
		ArrayAdapter<Campo> adapterModelos = new ArrayAdapter<Campo>(this, R.layout.spinnerrow, modelolistaytal);
		modelospin.setAdapter(adapterModelos);
		
		ArrayAdapter<Campo> adapterTipos = new ArrayAdapter<Campo>(this, R.layout.spinnerrow, tipolistaytal);
		tipospin.setAdapter(adapterTipos);
		
		ArrayAdapter<Potencia> adapterPotencia = new ArrayAdapter<Potencia>(this, R.layout.spinnerrow, potencialistaytal);
		potenciaspin.setAdapter(adapterPotencia);
		
		ArrayAdapter<Campo> adapterTemperaturas = new ArrayAdapter<Campo>(this, R.layout.spinnerrow, temperaturaslistaytal);
		temperaturasspin.setAdapter(adapterTemperaturas);
		

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_second, menu);
		return true;
	}
	
	
	public void tolistado(View v){
		// esinicio guards against searching with nothing chosen; that case goes to error with the
		// local id 1000, which keeps the user on this screen.
		if(!filter.esinicio()){
			Intent mainIntent = new Intent(this, LedResultsList.class);
			LinkedList<CategoriaFiltro> categorias=this.filter.categs;
			// Each category is found with indexOf and a throwaway CategoriaFiltro that carries
			// only its name, so the lookup relies on CategoriaFiltro equality and does not depend
			// on the order of arrival in categs.
			LinkedList<Opcion> modelosdisp=categorias.get(categorias.indexOf( new CategoriaFiltro("modelo_lampara",null,new Spinner(this),this))).getOpcionesDisponibles();
			LinkedList<Opcion>potenciasdisp=categorias.get(categorias.indexOf( new CategoriaFiltro("potencia",null,new Spinner(this),this))).getOpcionesDisponibles();
			LinkedList<Opcion>temperaturadisp=categorias.get(categorias.indexOf( new CategoriaFiltro("temperatura",null,new Spinner(this),this))).getOpcionesDisponibles();
			LinkedList<Opcion>tipodisp=categorias.get(categorias.indexOf( new CategoriaFiltro("tipo",null,new Spinner(this),this))).getOpcionesDisponibles();
		
			// The selected spinner position is used as an index into the available options, so
			// each spinner must list exactly those options in the same order; LedResultsList reads
			// these ids with getInt.
			mainIntent.putExtra("modelo", modelosdisp.get(modelospin.getSelectedItemPosition()).id);
			mainIntent.putExtra("tipo",tipodisp.get(tipospin.getSelectedItemPosition()).id);
			mainIntent.putExtra("potencia", potenciasdisp.get(potenciaspin.getSelectedItemPosition()).id);
			mainIntent.putExtra("temperatura", temperaturadisp.get(temperaturasspin.getSelectedItemPosition()).id);
			
			startActivity(mainIntent);
			this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
			
		}else{
			error("Debe rellenar los filtros",1000);
		}
	}


	@Override
	public void error(String mensaje, int serviceid) {
		String errormsg = Translations.traducir(mensaje);
		if(serviceid!=1000) contadorerrores++;
		// The counter is incremented before the test, so only the first error gets a dialog,
		// unless the id is 1000. For example, if all four requests fail, only the first one
		// alerts.
		if(serviceid==1000|contadorerrores<2){
			AlertDialog alertDialog = new AlertDialog.Builder(LedFilterActivity.this).setTitle("Error")
					.setMessage(errormsg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only service errors leave the screen; the 1000 validation message
							// just closes the dialog.
							if(serviceid!=1000)
							LedFilterActivity.this.onBackPressed();
						}
					}).show();
		}
	}
	@Override
	public void result(JSONArray json, int serviceid) {
		switch(serviceid){
		//Cuando han llegado los cuatro primeros servicios se pide el servicio 5 con todos los datos
		
		case 1:
			try{
				// Every option of the "tipo" category takes the Campo id and description, and the
				// category is registered in filter.categs before the completion test runs.
				tipolista=Campo.parseaJson(json);
				CategoriaFiltro categ=new CategoriaFiltro("tipo",filter,tipospin,this);
				Campo actual;
				ListIterator<Campo> it=tipolista.listIterator();
				while(it.hasNext()){
					actual=it.next();
					categ.addOpcion(actual.id, actual.descripcion);
				}
				filter.categs.add(categ);
				// This list is assigned just before the test, so when answers arrive one after
				// another only the last of the four sees all of them non-null and requests service
				// 5. If a parse throws, its list stays null and service 5 is never requested.
				boolean test=potencialista!=null&modelolista!=null&temperaturaslista!=null&tipolista!=null;
				if(test){
					Servicioapp serv=new Servicioapp(this,this,5,true);
					serv.getLedFiltersData();
				}
			}catch(Exception e){
				error("Error al parsear los datos", serviceid);
			}
			
		break;	
			
		case 2:
			try{
			temperaturaslista=Campo.parseaJson(json);
			CategoriaFiltro categ=new CategoriaFiltro("temperatura",filter,temperaturasspin,this);
			Campo actual;
			ListIterator<Campo> it=temperaturaslista.listIterator();
			while(it.hasNext()){
				actual=it.next();
				categ.addOpcion(actual.id, actual.descripcion);
			}
			filter.categs.add(categ);
			boolean test=potencialista!=null&modelolista!=null&temperaturaslista!=null&tipolista!=null;
			if(test){
				Servicioapp serv=new Servicioapp(this,this,5,true);
				serv.getLedFiltersData();
			}
			}catch(Exception e){
				error("Error al parsear los datos", serviceid);
			}
		break;
		
		case 3:
			try{
				modelolista=Campo.parseaJson(json);
				CategoriaFiltro categ=new CategoriaFiltro("modelo_lampara",filter,modelospin,this);
				Campo actual;
				ListIterator<Campo> it=modelolista.listIterator();
				while(it.hasNext()){
					actual=it.next();
					categ.addOpcion(actual.id, actual.descripcion);
				}
				filter.categs.add(categ);
				boolean test=potencialista!=null&modelolista!=null&temperaturaslista!=null&tipolista!=null;
				if(test){
					Servicioapp serv=new Servicioapp(this,this,5,true);
					serv.getLedFiltersData();
				}
				}catch(Exception e){
					error("Error al parsear los datos", serviceid);
				}
		break;	
		case 4:
			//me la guardo para mas tarde ...
			try{
				potencialista=Potencia.parseaJson(json);
				CategoriaFiltro categ=new CategoriaFiltro("potencia",filter,potenciaspin,this);
				Potencia actual;
				ListIterator<Potencia> it=potencialista.listIterator();
				while(it.hasNext()){
					actual=it.next();
					// Powers use the numeric value as the option id and its toString as the label.
					categ.addOpcion(actual.value, actual.toString());
				}
				filter.categs.add(categ);
				boolean test=potencialista!=null&modelolista!=null&temperaturaslista!=null&tipolista!=null;
				if(test){
					Servicioapp serv=new Servicioapp(this,this,5,true);
					serv.getLedFiltersData();
				}
				}catch(Exception e){
					error("Error al parsear los datos", serviceid);
				}
		    
		break;	
		
		case 5:
			try{
				//me separo del json al objeto, y me pongo a procesarlo en global
				TodosLosDatosAlgoritmo alg=new TodosLosDatosAlgoritmo(filter);
				alg.parseaJson(json);
			}catch(Exception e){
				error("Error al parsear los datos", serviceid);
			}
		break;	
		}
		
	}
	

}
