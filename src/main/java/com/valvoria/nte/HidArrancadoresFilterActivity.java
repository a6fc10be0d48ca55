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

public class HidArrancadoresFilterActivity extends Activity implements Serviceuser{	
	
	/**
	 * The three lists stay null until their service result parses, and result() uses those nulls
	 * to tell when all three have arrived.
	 */
	LinkedList<Campo> conexioneslista;
	Spinner conexionesspin;	
	LinkedList<Potencia> potencialista;
	Spinner potenciasspin;
	Spinner temporizadospin;
	LinkedList<Campo> tipolista;
	Spinner tiposspin;
	/**
	 * Every service error increments this, so any earlier one hides later service errors; filter
	 * errors (1000) are not counted.
	 */
	int contadorerrores = 0;
	Filtro filter;
	public void volver(View v){
    	this.onBackPressed();
    }
	public void reiniciofiltro(View v)
	{		
		filter.reiniciar();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any category, because each CategoriaFiltro is constructed with a
		// reference to this filter.
		this.filter = new Filtro();
		setContentView(R.layout.filterhidarrancadores);
		
		conexionesspin = (Spinner)findViewById(R.id.conexiones_filter_hida);
		potenciasspin = (Spinner)findViewById(R.id.potencias_filter_hida);
		tiposspin = (Spinner)findViewById(R.id.tipo_filter_hida);
		temporizadospin = (Spinner)findViewById(R.id.temporizado_filter_hida);
		
		// Fixed options with ids 0 and 1, so this category exists before any service answer and is
		// already in the filter when request 4 runs.
		CategoriaFiltro categ = new CategoriaFiltro("temporizado", this.filter, temporizadospin,this);
		categ.opciontodos = true;
		categ.addOpcion(0,"NO");
		categ.addOpcion(1,Translations.traducir("SÍ"));
		this.filter.categs.add(categ);		
		
		// The second argument receives result/error callbacks, and the ids 1–3 select the matching
		// case in result().
		new Servicioapp(this,this,1,false).getHidaConexiones();
		new Servicioapp(this,this,2,false).getHidaPotencias();
		new Servicioapp(this,this,3,true).getHidaTipos();
		
	}
	@Override
	public void onBackPressed() {
    	// Starts MainActivity instead of calling super, so the default back handling never runs
    	// here; the error dialog also uses this path to leave the screen.
    	Intent mainIntent = new Intent(this,MainActivity.class);
        this.startActivity(mainIntent);
        this.overridePendingTransition(R.anim.animfromizqtocenter,R.anim.animfromcentertocenter);   
    }	
	
	/**
	 * Every spinner gets a leading placeholder ("-", id -1 for Campo), so position 0 means nothing
	 * chosen. All three lists must be non-null, because addAll would throw on a null list.
	 */
	public void RellenarFiltrosarrancadores()
	{		
		LinkedList<Campo> nadayconexioneslista = new LinkedList<Campo>();
		nadayconexioneslista.add(new Campo(-1,"-"));
		nadayconexioneslista.addAll(this.conexioneslista);				
		
		LinkedList<Potencia> nadaypotencialista = new LinkedList<Potencia>();
		nadaypotencialista.add(new Potencia(-1));
		nadaypotencialista.addAll(this.potencialista);				

		LinkedList<Campo> nadaytipolista = new LinkedList<Campo>();
		nadaytipolista.add(new Campo(-1,"-"));
		nadaytipolista.addAll(this.tipolista);				

		ArrayAdapter<Campo> adapterConexiones = new ArrayAdapter<Campo>(this, R.layout.spinnerrow,nadayconexioneslista);
		conexionesspin.setAdapter(adapterConexiones);
		
		ArrayAdapter<String> adapterTemporizado = new ArrayAdapter<String>(this, R.layout.spinnerrow,new String[]{"-","NO","SÍ"});
		temporizadospin.setAdapter(adapterTemporizado);
		
		ArrayAdapter<Campo> adapterTipos = new ArrayAdapter<Campo>(this, R.layout.spinnerrow,nadaytipolista);
		tiposspin.setAdapter(adapterTipos);
		
		ArrayAdapter<Potencia> adapterPotencias = new ArrayAdapter<Potencia>(this, R.layout.spinnerrow,nadaypotencialista);
		potenciasspin.setAdapter(adapterPotencias);		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_second, menu);
		return true;
	}
	public void tolistado(View v)
	{
		// When the filter is still at its start state, nothing is launched and the user sees the
		// filter error instead.
		if (!this.filter.esinicio())
		{
			
			Intent mainIntent = new Intent(this,HidArrancadoresResultsList.class);
						
			// indexOf uses equals, so each lookup depends on a fresh CategoriaFiltro with the same
			// name matching the stored one. With no match, indexOf gives -1 and get throws.
			LinkedList<Opcion> potenciasdisp = this.filter.categs.get(this.filter.categs.indexOf(new CategoriaFiltro("potencia",null,new Spinner(this),this))).getOpcionesDisponibles();
			this.filter.categs.get(this.filter.categs.indexOf(new CategoriaFiltro("conexion",null,new Spinner(this),this))).getOpcionesDisponibles();
			this.filter.categs.get(this.filter.categs.indexOf(new CategoriaFiltro("temporizado",null,new Spinner(this),this))).getOpcionesDisponibles();
			LinkedList<Opcion> tiposdisp = this.filter.categs.get(this.filter.categs.indexOf(new CategoriaFiltro("tipo_lampara",null,new Spinner(this),this))).getOpcionesDisponibles();
			
			// Both selected items are cast to Opcion, so these spinners must hold Opcion objects
			// when this runs, or the cast fails.
			mainIntent.putExtra("temporizado",((Opcion)this.temporizadospin.getSelectedItem()).id);
			mainIntent.putExtra("conexion",((Opcion)this.conexionesspin.getSelectedItem()).id);
			// Maps the spinner position straight to an index in the available-options list, so
			// both must list the same options in the same order.
			mainIntent.putExtra("potencia",potenciasdisp.get(this.potenciasspin.getSelectedItemPosition()).id);
			mainIntent.putExtra("tipo",tiposdisp.get(this.tiposspin.getSelectedItemPosition()).id);
			
			this.startActivity(mainIntent);
			this.overridePendingTransition(R.anim.animfromrighttocenter,R.anim.animfromcentertoizq);
		}
		else
		{
			// Id 1000 marks a filter error: it is always shown and its OK button keeps the user on
			// this screen.
			this.error("Debe rellenar los filtros", 1000);			
		}		
	}
	
	@Override
	public void error(String mensaje, final int serviceid) {
		if (serviceid != 1000) this.contadorerrores++;
		final String mess = Translations.traducir(mensaje);
		// Only the first service error is shown; filter errors (1000) are always shown
		if (!(serviceid == 1000 || this.contadorerrores < 2))
			return;
		new AlertDialog.Builder(this)
        .setTitle("Error")
        .setMessage(mess)        
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) { 
          // For any service error, OK leaves through onBackPressed to MainActivity.
          if (serviceid != 1000)
          {
        	  HidArrancadoresFilterActivity.this.onBackPressed();
          }
        }}).show();		
	}

	@Override
	public void result(JSONArray json, int serviceid) {
		switch (serviceid) {
		case 1:
			try
			{
				// If parsing throws, the list stays null, so request 4 is never sent and the catch
				// reports the error under this service id.
				this.conexioneslista = Campo.parseaJson(json);
				CategoriaFiltro categ = new CategoriaFiltro("conexion", this.filter, this.conexionesspin,this);
				categ.opciontodos = true;
				ListIterator<Campo> it = this.conexioneslista.listIterator();
				while (it.hasNext()) {
					Campo actual = it.next();
					categ.addOpcion(actual.id, actual.descripcion);
				}
				this.filter.categs.add(categ);
				// Each case sets its own list before this check, so only the last of the three
				// answers finds all lists non-null and starts request 4.
				if (this.potencialista != null & this.tipolista != null & this.conexioneslista != null)
				{
					Servicioapp serv = new Servicioapp(this,this,4,true);		
					serv.getHidArrFiltersdata();
				}
			}
			catch (Exception ex)
			{
				this.error("Error al parsear los datos",serviceid);
			}
			break;
		case 2:
			try
			{
				this.potencialista = Potencia.parseaJson(json);				
				CategoriaFiltro categ = new CategoriaFiltro("potencia", this.filter, this.potenciasspin,this);
				ListIterator<Potencia> it = this.potencialista.listIterator();
				while (it.hasNext()) {
					Potencia actual = it.next();
					// Power options use the numeric value as id and its string form as label, and
					// unlike the other two categories this one does not set opciontodos.
					categ.addOpcion(actual.value, actual.toString());
				}
				this.filter.categs.add(categ);

				if (this.potencialista != null & this.tipolista != null & this.conexioneslista != null)
				{
					Servicioapp serv = new Servicioapp(this,this,4,true);		
					serv.getHidArrFiltersdata();
				}
			}
			catch (Exception ex)
			{
				this.error("Error al parsear los datos",serviceid);
			}
			break;
		case 3:
			try
			{
				this.tipolista = Campo.parseaJson(json);				
				// The name "tipo_lampara" must match the name tolistado looks up.
				CategoriaFiltro categ = new CategoriaFiltro("tipo_lampara", this.filter, this.tiposspin,this);
				ListIterator<Campo> it = this.tipolista.listIterator();
				while (it.hasNext()) {
					Campo actual = it.next();
					categ.addOpcion(actual.id, actual.descripcion);
				}
				this.filter.categs.add(categ);

				if (this.potencialista != null & this.tipolista != null & this.conexioneslista != null)
				{
					Servicioapp serv = new Servicioapp(this,this,4,true);		
					serv.getHidArrFiltersdata();
				}
			}
			catch (Exception ex)
			{
				this.error("Error al parsear los datos",serviceid);
			}
			break;	
		case 4:
			try
			{
				// By now the filter holds all four categories: temporizado from onCreate and the
				// three added above.
				TodosLosDatosAlgoritmo alg = new TodosLosDatosAlgoritmo(this.filter);
				alg.parseaJson(json);
			}
			catch (Exception ex)
			{
				this.error("Error al parsear los datos",serviceid);
			}
			break;    	
			
	}
	}	
}
