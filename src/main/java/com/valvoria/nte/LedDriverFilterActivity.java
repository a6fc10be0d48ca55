package com.valvoria.nte;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.valvoria.nte.entities.Campo;
import com.valvoria.nte.entities.Corriente;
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

public class LedDriverFilterActivity extends Activity implements Serviceuser {
	
	Spinner tensionspin;
	Spinner ipspin;
	Spinner clasespin;
	Spinner corrientespin;
	Spinner regulablespin;
	EditText tensionedit;
	CheckBox checktension;
	CheckBox checkpotencia;
	

	/**
	 * Counts the calls to error() other than the form-validation ones with id 1000, so only the
	 * first load failure shows a dialog.
	 */
	int contadorerrores=0;

	/**
	 * Shared by all categories; categs is filled as replies arrive, so its order follows arrival
	 * order, not request order.
	 */
	Filtro filter;

	/**
	 * These lists stay null until their reply is parsed, and result() uses them as flags to know
	 * when all four loads have finished.
	 */
	LinkedList<Campo> tensionlista;
	LinkedList<Campo> iplista;
	LinkedList<Campo> claseslista;
	LinkedList<Corriente> corrientelista;
	
	public void volver(View v){
		onBackPressed();
	}
	
	/**
	 * Clears both checkboxes and the typed value after resetting the filter.
	 */
	public void reiniciofiltro(View v){
		filter.reiniciar();
		checktension.setChecked(false);
		checkpotencia.setChecked(false);
		tensionedit.setText("");
		
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filterleddriver);

		tensionspin = (Spinner) this.findViewById(R.id.tension_leddriver_filter);
		ipspin = (Spinner) this.findViewById(R.id.ip_leddriver_filter);
		clasespin = (Spinner) this.findViewById(R.id.clase_leddriver_filter);
		regulablespin = (Spinner) this
				.findViewById(R.id.regulable_leddriver_filter);
		corrientespin = (Spinner) this
				.findViewById(R.id.corriente_leddriver_filter);
		tensionedit = (EditText) this.findViewById(R.id.tensionpotenciaedit);
		checktension = (CheckBox) this.findViewById(R.id.checktension);
		checkpotencia = (CheckBox) this.findViewById(R.id.checkpotencia);

		filter = new Filtro();

		// Dimmability needs no request: its two options use ids 0 and 1, and LedDriverResultsList
		// sends regulable even when the id is 0.
		CategoriaFiltro categRegulable = new CategoriaFiltro("regulable",filter, regulablespin, this);
		categRegulable.addOpcion(0, "NO");
		categRegulable.addOpcion(1, Translations.traducir("SÍ"));
		filter.categs.add(categRegulable);


		// The two listeners undo a check when the other box is already checked, so at most one of
		// voltage or power can be ticked at a time.
		checktension
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkpotencia.isChecked() & isChecked) {
							checktension.setChecked(false);
						}

					}
				});

		checkpotencia
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checktension.isChecked() & isChecked) {
							checkpotencia.setChecked(false);
						}

					}
				});

		// The third argument is the serviceid that result() and error() switch on, and the four
		// replies may arrive in any order.
		new Servicioapp(this, this, 1, false).getLeddrivercorriente();
		new Servicioapp(this, this, 2, false).getLeddriverrangotension();
		new Servicioapp(this, this, 4, false).getLeddriverip();
		new Servicioapp(this, this, 3, true).getLeddriverclases();

	}

	@Override
	public void onBackPressed() {
		Intent mainIntent = new Intent(this, MainActivity.class);
		this.startActivity(mainIntent);
		this.overridePendingTransition(R.anim.animfromizqtocenter,
				R.anim.animfromcentertocenter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_second, menu);
		return true;
	}

	public void tolistado(View v) {
		// Proceeds only when filter.esinicio() returns false; otherwise it shows an error with id
		// 1000, which does not navigate away.
		if (!filter.esinicio()) {
			Intent mainIntent = new Intent(this, LedDriverResultsList.class);

			// indexOf relies on CategoriaFiltro equality to match these throwaway probes by name;
			// if none matches it returns -1 and get throws.
			LinkedList<CategoriaFiltro> categorias = filter.categs;

			LinkedList<Opcion> rangotensiondisp = categorias.get(
					categorias.indexOf(new CategoriaFiltro("rangotension",
							null, new Spinner(this), this)))
					.getOpcionesDisponibles();

			LinkedList<Opcion> ipdisp = categorias.get(
					categorias.indexOf(new CategoriaFiltro("ip", null,
							new Spinner(this), this))).getOpcionesDisponibles();

			LinkedList<Opcion> clasedisp = categorias.get(
					categorias.indexOf(new CategoriaFiltro("clase", null,
							new Spinner(this), this))).getOpcionesDisponibles();

			LinkedList<Opcion> corrientedisp = categorias.get(
					categorias.indexOf(new CategoriaFiltro("corriente", null,
							new Spinner(this), this))).getOpcionesDisponibles();

			LinkedList<Opcion> regulabledisp = categorias.get(
					categorias.indexOf(new CategoriaFiltro("regulable", null,
							new Spinner(this), this))).getOpcionesDisponibles();

			// Each spinner position indexes the category's available options, so the spinner must
			// list exactly those options in the same order.
			mainIntent
					.putExtra("rango",
							rangotensiondisp.get(
									tensionspin.getSelectedItemPosition()).id)
					.putExtra("ip",
							ipdisp.get(ipspin.getSelectedItemPosition()).id)
					.putExtra("clase",
							clasedisp.get(clasespin.getSelectedItemPosition()).id)
					.putExtra(
							"regulable",
							regulabledisp.get(
									regulablespin.getSelectedItemPosition()).id)
					.putExtra(
							"corriente",
							corrientedisp
									.get(corrientespin.getSelectedItemPosition()).id);

			Double tension = 0.0;
			Double potencia = 0.0;
			boolean espotencia = false;
			Boolean error=false;
			// Exactly one box must be checked; both or neither shows an error and blocks
			// navigation.
			if (checktension.isChecked() && checkpotencia.isChecked()){
				new AlertDialog.Builder(this).setTitle("Error").setMessage(Translations.traducir("Debe elegir tensión o potencia")).setPositiveButton("OK", null).show();
				error=true;
			}
			
			if (checktension.isChecked() && !checkpotencia.isChecked()) {
				if (tensionedit.getText() != null
						&& tensionedit.getText().length() > 0) {
					String corrientes = ((Opcion) corrientespin.getSelectedItem()).value;
					// Uses the first space-separated token of the current option as a number; for
					// example 24 typed with a current of 700 gives potencia 24 * 700 / 1000 =
					// 16.8.
					Double corriente = Double.parseDouble(corrientes.split(" ")[0]);
					try {
						tension = Double.parseDouble(tensionedit.getText().toString());
					} catch (NumberFormatException e) {
						new AlertDialog.Builder(this).setTitle("Error").setMessage(Translations.traducir("Debe rellenar el campo tensión")).setPositiveButton("OK", null).show();
						error=true;
					}
					potencia = tension * corriente / 1000;
					espotencia = false;

				}else{
					new AlertDialog.Builder(this).setTitle("Error").setMessage(Translations.traducir("Debe rellenar el campo tensión")).setPositiveButton("OK", null).show();
					error=true;
				}

			}
			if (!checktension.isChecked() && checkpotencia.isChecked()) {
				if (tensionedit.getText() != null
						&& tensionedit.getText().length() > 0) {
					String corrientes = ((Opcion) corrientespin.getSelectedItem()).value;
					Double corriente = Double.parseDouble(corrientes.split(" ")[0]);
					try {
						tension= Double.parseDouble(tensionedit.getText().toString());
					} catch (NumberFormatException e) {
						new AlertDialog.Builder(this).setTitle("Error").setMessage(Translations.traducir("Debe rellenar el campo potencia")).setPositiveButton("OK", null).show();
						error=true;
					}
					// Here the typed number is the power and the voltage is derived backwards; for
					// example 16.8 with a current of 700 gives tension 16.8 / 700 * 1000 = 24.
					potencia= tension;
					tension = tension / corriente * 1000;
					espotencia = true;

				}else{
					new AlertDialog.Builder(this).setTitle("Error").setMessage(Translations.traducir("Debe rellenar el campo potencia")).setPositiveButton("OK", null).show();
					error=true;
				}

			}
			if (!checktension.isChecked() && !checkpotencia.isChecked()){
				new AlertDialog.Builder(this).setTitle("Error").setMessage(Translations.traducir("Debe elegir tensión o potencia")).setPositiveButton("OK", null).show();
				error=true;
			}
			
			if(!error){
				// Voltage is rounded to an int, so 23.6 is sent as 24, while power keeps its
				// decimals.
				mainIntent.putExtra("espotencia", espotencia)
				.putExtra("tensionrango",
						(int) Math.round(tension.doubleValue()))
				.putExtra("potenciarango", potencia);

				this.startActivity(mainIntent);
				this.overridePendingTransition(R.anim.animfromrighttocenter,
						R.anim.animfromcentertoizq);
			}
		} else {
			error("Debe rellenar los filtros", 1000);
		}
	}

	@Override
	public void error(String mensaje, final int serviceid) {
		if (serviceid != 1000) contadorerrores++;
		mensaje = Translations.traducir(mensaje);
		// Dialogs always show for id 1000, but for service ids only while the counter is below 2.
		// The counter counts service errors alone. Accepting a load error returns to MainActivity.
		if (serviceid == 1000 | contadorerrores < 2) {
			new AlertDialog.Builder(this).setTitle("Error").setMessage(mensaje)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							if (serviceid!=1000) onBackPressed();
						}
					}).show();

		}
	}

	@Override
	public void result(JSONArray json, int serviceid) {
		// Each case parses one list, binds it to its spinner through a new category and adds that
		// category to filter.categs.
		switch (serviceid) {
		case 1:
			try {
				corrientelista = Corriente.parseaJson(json);
				CategoriaFiltro categ= new CategoriaFiltro("corriente", filter, corrientespin, this);
				ListIterator<Corriente>it= corrientelista.listIterator();
				while (it.hasNext()){
					Corriente actual= it.next();
					categ.addOpcion(actual.value, actual.toString());
				}
				filter.categs.add(categ);
				// Whichever of the four replies arrives last finds every list non-null and
				// requests service 5.
				if ((iplista!=null & claseslista!=null) & tensionlista!=null & corrientelista!=null){
					Servicioapp serv = new Servicioapp(this, this, 5, true);
					serv.getLedDriverFiltersData();
				}
			} catch (Exception e) {
				error("Error al parsear los datos", serviceid);
			}

			break;
		case 2:
			try {
				tensionlista = Campo.parseaJson(json);
				CategoriaFiltro categ= new CategoriaFiltro("rangotension", filter, tensionspin, this);
				ListIterator<Campo>it= tensionlista.listIterator();
				while (it.hasNext()){
					Campo actual= it.next();
					categ.addOpcion(actual.id,actual.descripcion);
				}
				filter.categs.add(categ);
				if ((iplista!=null & claseslista!=null) & tensionlista!=null & corrientelista!=null){
					Servicioapp serv = new Servicioapp(this, this, 5, true);
					serv.getLedDriverFiltersData();
				}
			} catch (Exception e) {
				error("Error al parsear los datos", serviceid);
			}

			break;
		case 3:
			try {
				claseslista = Campo.parseaJson(json);
				CategoriaFiltro categ= new CategoriaFiltro("clase", filter, clasespin, this);
				ListIterator<Campo>it= claseslista.listIterator();
				while (it.hasNext()){
					Campo actual= it.next();
					categ.addOpcion(actual.id,actual.descripcion);
				}
				filter.categs.add(categ);
				if ((iplista!=null & claseslista!=null) & tensionlista!=null & corrientelista!=null){
					Servicioapp serv = new Servicioapp(this, this, 5, true);
					serv.getLedDriverFiltersData();
				}
			} catch (Exception e) {
				error("Error al parsear los datos", serviceid);
			}

			break;
		case 4:
			try {
				iplista = Campo.parseaJson(json);
				CategoriaFiltro categ= new CategoriaFiltro("ip", filter, ipspin, this);
				ListIterator<Campo>it= iplista.listIterator();
				while (it.hasNext()){
					Campo actual= it.next();
					categ.addOpcion(actual.id,actual.descripcion);
				}
				filter.categs.add(categ);
				if ((iplista!=null & claseslista!=null) & tensionlista!=null & corrientelista!=null){
					Servicioapp serv = new Servicioapp(this, this, 5, true);
					serv.getLedDriverFiltersData();
				}
			} catch (Exception e) {
				error("Error al parsear los datos", serviceid);
			}

			break;
		case 5:
			try {
				TodosLosDatosAlgoritmo alg = new TodosLosDatosAlgoritmo(filter);
				alg.parseaJson(json);
			} catch (Exception e) {
				error("Error al parsear los datos", serviceid);
			}
			break;
		}

	}

}
