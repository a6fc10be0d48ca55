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
import com.valvoria.nte.entities.Modelo;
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

public class HidFilterActivity extends Activity implements Serviceuser{
	/**
	 * Brand and power lists from services 1 and 2. Each stays null until its reply parses, and the
	 * null checks in result use that to tell which reply came second.
	 */
	LinkedList<Campo> marcalista;
	LinkedList<Modelo> modelolista;
	LinkedList<Potencia> potencialista;
	Filtro filter;
	/**
	 * Counts calls to error so that only the first service failure raises a dialog.
	 */
	int contadorerrores=0;
	Spinner marcasspin,modelosspin,potenciasspin;
	
	public void volver(View v){
		onBackPressed();
		
	}
	
	public void reiniciofiltro(View v){
		filter.reiniciar();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filterhid);
		
		filter=new Filtro();
		marcasspin=(Spinner)findViewById(R.id.marca_filter_hid);
		potenciasspin=(Spinner)findViewById(R.id.potencia_filter_hid);
		Servicioapp servMarcas=new Servicioapp(this, this, 1, false);
		servMarcas.getHidMarcas();
		Servicioapp servPotencias=new Servicioapp(this, this, 2, true);
		servPotencias.getHidPotencias();
	    

	}

	@Override
	public void onBackPressed() {
	    Intent mainIntent = new Intent(this,MainActivity.class);
	    startActivity(mainIntent);
	    overridePendingTransition(R.anim.animfromizqtocenter, R.anim.animfromcentertocenter);
	}
	/**
	 * Builds spinner adapters with a leading placeholder (id -1, shown as "-") before the parsed
	 * entries, so position 0 stands for no choice. Both lists must already be filled, or addAll
	 * throws a NullPointerException.
	 */
	public void RellenarFiltroshid(){

		LinkedList<Campo> marca=new LinkedList<Campo>();
		marca.add(new Campo(-1,"-"));
		marca.addAll(marcalista);
		LinkedList<Potencia> pote=new LinkedList<Potencia>();
		pote.add(new Potencia(-1));
		pote.addAll(potencialista);
		ArrayAdapter<Potencia> adapterPotencias=new ArrayAdapter<Potencia>(this,R.layout.spinnerrow,pote);
		potenciasspin.setAdapter(adapterPotencias);
		ArrayAdapter<Campo> adapterMarcas=new ArrayAdapter<Campo>(this,R.layout.spinnerrow,marca);
		marcasspin.setAdapter(adapterMarcas);
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_second, menu);
		return true;
	}

	public void tolistado(View v){
		// esinicio rejects a filter the user has not touched. The id 1000 marks a user-input
		// error, which error always shows and which keeps the screen open.
		if(!filter.esinicio()){
		    Intent mainIntent = new Intent(this,HidResultsList.class);
		    LinkedList<CategoriaFiltro> categorias=filter.categs;
		    // indexOf relies on CategoriaFiltro.equals, using a fresh instance named "potencia" or
		    // "marca" with a scratch Spinner as the search key. If the category is missing,
		    // indexOf gives -1 and get throws.
		    LinkedList<Opcion> potenciasdisp=categorias.get(categorias.indexOf(new CategoriaFiltro("potencia",null,new Spinner(this),this))).getOpcionesDisponibles();
		    LinkedList<Opcion> marcasdisp=categorias.get(categorias.indexOf(new CategoriaFiltro("marca",null,new Spinner(this),this))).getOpcionesDisponibles();
		    
		    // The spinner position indexes the category's available options, so the spinner
		    // entries must stay in the same order as getOpcionesDisponibles. HidResultsList reads
		    // both extras with getInt.
		    mainIntent.putExtra("potencia", potenciasdisp.get(potenciasspin.getSelectedItemPosition()).id);
		    mainIntent.putExtra("marca", marcasdisp.get(marcasspin.getSelectedItemPosition()).id);
		 	  
		    startActivity(mainIntent);
		    overridePendingTransition(R.anim.animfromrighttocenter, R.anim.animfromcentertoizq);
		}
		else{
			error("Debe rellenar los filtros",1000);
		}
	}
	@Override
	public void error(String mensaje,final int serviceid) {
		if(serviceid!=1000) contadorerrores++;
		String s=Translations.traducir(mensaje);
		// The second and later service failures are dropped, while id 1000 always shows. For
		// example, if services 1 and 2 both fail, only one dialog appears, and its OK leaves the
		// screen.
		if(contadorerrores<2|serviceid==1000){
    		new AlertDialog.Builder(this)
    		   .setTitle("Error")
    		   .setMessage(s)
    		   .setPositiveButton("OK", new DialogInterface.OnClickListener() {
    			   public void onClick(DialogInterface dialog, int which) {
    					if(serviceid!=1000){onBackPressed();}				
    				   }
    			  }).show();
		}
	}
	@Override
	public void result(JSONArray json,int serviceid) {
		 switch(serviceid){
		 	case 1:
				try{
			 		CategoriaFiltro categ=new CategoriaFiltro("marca",filter,marcasspin,this);
					marcalista=Campo.parseaJson(json);
					
					for(ListIterator<Campo> it=marcalista.listIterator();it.hasNext();){
						Campo actual=it.next();
						categ.addOpcion(actual.id, actual.descripcion);
					}
					filter.categs.add(categ);
					
					// Service 3 starts only once both lists exist. Both requests run at the same
					// time, so whichever of cases 1 and 2 finishes second makes the call.
					if(potencialista!=null){
						Servicioapp serv=new Servicioapp(this, this, 3, true);
						serv.getHidFiltersData();}
				}
				catch (Exception e){
					error("Error al parsear los datos",serviceid);
				}
		 	break;
		 	
		 	case 2:
				try{
					CategoriaFiltro categ=new CategoriaFiltro("potencia",filter,potenciasspin,this);
					potencialista=Potencia.parseaJson(json);
					for(ListIterator<Potencia> it=potencialista.listIterator();it.hasNext();){
						Potencia actual=it.next();
						categ.addOpcion(actual.value, actual.toString());
					}
					filter.categs.add(categ);
					
					// Mirror of the check in case 1, so service 3 runs when the power reply is the
					// one that arrives last.
					if(marcalista!=null){
						Servicioapp serv=new Servicioapp(this, this, 3, true);
						serv.getHidFiltersData();
					}
				}
				catch (Exception e){
					error("Error al parsear los datos",serviceid);
				}
		 	break;
		 	
		 	case 3:
				try{
					// Feeds the combined data into the filter, which by now holds both categories.
					TodosLosDatosAlgoritmo alg=new TodosLosDatosAlgoritmo(filter);
					alg.parseaJson(json);
				}
				catch (Exception e){
					error("Error al parsear los datos",serviceid);
				}
		 	break;
		 }
		
	}

}
