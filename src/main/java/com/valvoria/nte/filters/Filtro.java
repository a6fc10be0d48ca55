/*
 * Coordinates a set of filter categories and the algorithms listening to them. Categories live in
 * categs; a spinner choice arrives at opcionSeleccionada and is handed to each FilterAlgorithm
 * added with addonItemSelectedListener. The parse methods load, for each option of each category,
 * the linked option ids in every other category, so they need all categories and options to exist
 * first. reiniciar restores all options and links to available and then resets the listeners,
 * while the propagate methods spread availability changes across categories.
 */
package com.valvoria.nte.filters;

import com.valvoria.nte.interfaces.FilterAlgorithm;

import java.util.LinkedList;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class Filtro{
	public LinkedList<CategoriaFiltro> categs=new LinkedList<CategoriaFiltro>();//Guarda las categorias
	//que se van a mostrar en los spinners
	LinkedList<FilterAlgorithm> listeners=new LinkedList<FilterAlgorithm>();

	/**
	 * Full reset: each category returns to its start state with the all entry allowed, every
	 * option and relation becomes available, each spinner is redrawn, and only then does every
	 * listener's reinicio run.
	 */
	public void reiniciar() {
		CategoriaFiltro catactual;
		Opcion opactual;
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		ListIterator<Opcion> it2;
		ListIterator<Relacion> it3;

		while(it.hasNext()){
			catactual=it.next();
			catactual.mostrartodos=true;
			catactual.esinicio=true;
			it2 =catactual.opciones.listIterator();
			while(it2.hasNext()){
				opactual=it2.next();
				opactual.disponible=true;
				it3=opactual.relaciones.listIterator();
				while(it3.hasNext()){
					it3.next().disponible=true;
				}
			}
			// Redrawn after this category's options are restored, so the spinner lists all of them
			// again with the placeholder.
			catactual.actualizarVista();

		}
		ListIterator<FilterAlgorithm> it4=listeners.listIterator();
		while(it4.hasNext()){
			it4.next().reinicio();
		}


	}

	public void reiniciaranodisponible(boolean porseleccion) {
		CategoriaFiltro catactual;
		Opcion opactual;
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		ListIterator<Opcion> it2;


		while(it.hasNext()){
			catactual=it.next();
			if(!porseleccion){
				catactual.mostrartodos=true;
			}
			it2 =catactual.opciones.listIterator();
			while(it2.hasNext()){
				opactual=it2.next();
				opactual.disponible=false;
			}


		}




	}

	/**
	 * Every category whose identificador is not the same String object as categ's is told that
	 * option id of categ is gone.
	 */
	public void propagarOpcionNodisponible(CategoriaFiltro categ,int id){
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		CategoriaFiltro actual;
		while(it.hasNext()){
			actual=it.next();
			if(actual.identificador!=categ.identificador){
				actual.propagarOpcionNoDisponible(id, categ);
			}
		}
	}
	
	/**
	 * The source category is not skipped here; its options hold no relations to their own category
	 * as the parse methods load them, so nothing there matches.
	 */
	public void propagarOpciondisponible(CategoriaFiltro categ,int id){
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		CategoriaFiltro actual;
		while(it.hasNext()){
			actual=it.next();
			actual.propagarOpcionDisponible(id, categ);

		}
	}

	/**
	 * Listeners run in the order they were registered.
	 */
	void opcionSeleccionada(CategoriaFiltro categ, int id) {
		ListIterator<FilterAlgorithm> it=listeners.listIterator();
		while(it.hasNext()){
			it.next().opcionseleccionada(categ, id);
		}

	}

	/**
	 * Reads jsona[0] as an object keyed by category identifier, each mapping an option id as a
	 * string to an object keyed by every other category's identifier with an array of linked ids.
	 * For example {"A":{"3":{"B":[7,9]}}} links option 3 of A to options 7 and 9 of B. Any missing
	 * key throws, keeping the relations added so far.
	 */
	public void parseaJson(JSONArray jsona) throws Exception{

		JSONObject jsonb=jsona.getJSONObject(0);
		JSONObject catejson;
		JSONObject relacionesopcion;
		JSONArray marcas;
		ListIterator<Opcion> opcionesit;
		ListIterator<CategoriaFiltro> posiblesdestinoscat;
		Opcion opcionactual;
		CategoriaFiltro catedestino;
		CategoriaFiltro actual;
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		while(it.hasNext()){
			actual=it.next();
			catejson=jsonb.getJSONObject(actual.identificador);
			opcionesit=actual.opciones.listIterator();
			while(opcionesit.hasNext()){
				opcionactual=opcionesit.next();
				// Options are looked up by id, so an option added with addOpcion but absent from
				// the JSON throws here.
				relacionesopcion=catejson.getJSONObject(Integer.toString(opcionactual.id));
				posiblesdestinoscat=categs.listIterator();
				while(posiblesdestinoscat.hasNext()){
					catedestino=posiblesdestinoscat.next();

					// A category never links to itself, and every other category needs an array
					// under each option, even an empty one.
					if(!catedestino.identificador.equalsIgnoreCase(actual.identificador)){
						marcas=relacionesopcion.getJSONArray(catedestino.identificador);
						for(int enlaces=0;enlaces<marcas.length();enlaces++){
							opcionactual.addRelacion(marcas.getInt(enlaces), catedestino);
						}
					}
				}

			}
		}

	}
	/**
	 * Same as parseaJson, but a category whose entry cannot be read as an object of id keys is
	 * read again as an array. Relations added for that category before the exception stay, and the
	 * second pass adds its own on top.
	 */
	public void parseaJson2(JSONArray jsona) throws Exception{

		JSONObject jsonb=jsona.getJSONObject(0);
		JSONObject catejson;
		JSONObject relacionesopcion;
		JSONArray marcas;
		ListIterator<Opcion> opcionesit;
		ListIterator<CategoriaFiltro> posiblesdestinoscat;
		Opcion opcionactual;
		CategoriaFiltro catedestino;
		CategoriaFiltro actual;
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		while(it.hasNext()){
			actual=it.next();
			try{
				catejson=jsonb.getJSONObject(actual.identificador);
				opcionesit=actual.opciones.listIterator();
				while(opcionesit.hasNext()){
					opcionactual=opcionesit.next();
					relacionesopcion=catejson.getJSONObject(Integer.toString(opcionactual.id));
					posiblesdestinoscat=categs.listIterator();
					while(posiblesdestinoscat.hasNext()){
						catedestino=posiblesdestinoscat.next();
	
						if(!catedestino.identificador.equalsIgnoreCase(actual.identificador)){
							marcas=relacionesopcion.getJSONArray(catedestino.identificador);
							for(int enlaces=0;enlaces<marcas.length();enlaces++){
								opcionactual.addRelacion(marcas.getInt(enlaces), catedestino);
							}
						}
					}
	
				}
			}catch(Exception e){
				// La categoria puede venir como array indexado por la posicion de la opcion
				JSONArray catejsonarray=jsonb.getJSONArray(actual.identificador);
				opcionesit=actual.opciones.listIterator();
				while(opcionesit.hasNext()){
					opcionactual=opcionesit.next();
					// Here the option id is the array index, so ids must start at 0 and stay below
					// the array length, or this throws.
					relacionesopcion=catejsonarray.getJSONObject(opcionactual.id);
					posiblesdestinoscat=categs.listIterator();
					while(posiblesdestinoscat.hasNext()){
						catedestino=posiblesdestinoscat.next();
	
						if(!catedestino.identificador.equalsIgnoreCase(actual.identificador)){
							marcas=relacionesopcion.getJSONArray(catedestino.identificador);
							for(int enlaces=0;enlaces<marcas.length();enlaces++){
								opcionactual.addRelacion(marcas.getInt(enlaces), catedestino);
							}
						}
					}
	
				}				
			}
			

		}

	}


	/**
	 * Runs the same steps as parseaJson2, including the fallback to an array indexed by option id.
	 */
	public void parseaJson3(JSONArray jsona) throws Exception{

		JSONObject jsonb=jsona.getJSONObject(0);
		JSONObject catejson;
		JSONObject relacionesopcion;
		JSONArray marcas;
		ListIterator<Opcion> opcionesit;
		ListIterator<CategoriaFiltro> posiblesdestinoscat;
		Opcion opcionactual;
		CategoriaFiltro catedestino;
		CategoriaFiltro actual;
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		while(it.hasNext()){
			actual=it.next();
			try{
				catejson=jsonb.getJSONObject(actual.identificador);
				opcionesit=actual.opciones.listIterator();
				while(opcionesit.hasNext()){
					opcionactual=opcionesit.next();
					relacionesopcion=catejson.getJSONObject(Integer.toString(opcionactual.id));
					posiblesdestinoscat=categs.listIterator();
					while(posiblesdestinoscat.hasNext()){
						catedestino=posiblesdestinoscat.next();
	
						if(!catedestino.identificador.equalsIgnoreCase(actual.identificador)){
							marcas=relacionesopcion.getJSONArray(catedestino.identificador);
							for(int enlaces=0;enlaces<marcas.length();enlaces++){
								opcionactual.addRelacion(marcas.getInt(enlaces), catedestino);
							}
						}
					}
	
				}
			}catch(Exception e){
				// La categoria puede venir como array indexado por la posicion de la opcion
				JSONArray catejsonarray=jsonb.getJSONArray(actual.identificador);
				opcionesit=actual.opciones.listIterator();
				while(opcionesit.hasNext()){
					opcionactual=opcionesit.next();
					relacionesopcion=catejsonarray.getJSONObject(opcionactual.id);
					posiblesdestinoscat=categs.listIterator();
					while(posiblesdestinoscat.hasNext()){
						catedestino=posiblesdestinoscat.next();
	
						if(!catedestino.identificador.equalsIgnoreCase(actual.identificador)){
							marcas=relacionesopcion.getJSONArray(catedestino.identificador);
							for(int enlaces=0;enlaces<marcas.length();enlaces++){
								opcionactual.addRelacion(marcas.getInt(enlaces), catedestino);
							}
						}
					}
	
				}				
			}
			

		}

	}

	/**
	 * True while any category is still at its start state; false once every category has had a
	 * choice, or when there are no categories.
	 */
	public boolean esinicio(){
		ListIterator<CategoriaFiltro> it=categs.listIterator();
		while(it.hasNext()){
			if(it.next().esinicio){
				return true;
			}
		}
		return false;
	}

	/**
	 * No duplicate check is made, so a listener registered twice is notified twice per choice.
	 */
	public void addonItemSelectedListener(
			FilterAlgorithm listener) {
		listeners.add(listener);

	}














}
