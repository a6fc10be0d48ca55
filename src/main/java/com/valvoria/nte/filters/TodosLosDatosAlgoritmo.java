/*
 * Holds every product as its option id per category and narrows that set on each spinner choice.
 * It registers itself with the Filtro when built, loads products with parseaJson after categories
 * exist, and on a choice keeps only products with the chosen option, enabling just the options
 * they hold. reinicio restores the full product set.
 */
package com.valvoria.nte.filters;

import com.valvoria.nte.interfaces.FilterAlgorithm;

import java.util.LinkedList;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Narrows the filter with the full product list: after each choice, only the options that the
 * remaining products hold stay available.
 */
public class TodosLosDatosAlgoritmo implements FilterAlgorithm{
	/**
	 * todaslasopciones is every loaded product; productosdisponibles is the subset matching all
	 * choices made since the last reset.
	 */
	LinkedList<Producto> todaslasopciones;
	LinkedList<Producto> productosdisponibles;
	Filtro filtro;
	public TodosLosDatosAlgoritmo(Filtro filtro){
		this.filtro=filtro;
		filtro.addonItemSelectedListener(this);
		todaslasopciones=new LinkedList<Producto>();
		productosdisponibles=new LinkedList<Producto>();
		

	}
	public void parseaJson(JSONArray jsona) throws JSONException{
		for(int i=0;i<jsona.length();i++){
			todaslasopciones.add(
					new Producto(jsona.getJSONObject(i),filtro)
					);
		
		}	
		productosdisponibles.addAll(todaslasopciones);

	}
	
	/**
	 * With products {A:1,B:5} and {A:2,B:5}, choosing A=1 keeps the first, so only option 1 of A
	 * and option 5 of B stay available before every spinner is redrawn.
	 */
	public void opcionSeleccionada(CategoriaFiltro categ, int id) {
		Producto prodactual;
		Relacion actu;
		LinkedList<Producto> resultado=new LinkedList<Producto>();
		filtro.reiniciaranodisponible(true);
		
		ListIterator<Producto> it=productosdisponibles.listIterator();
		while(it.hasNext()){
			prodactual=it.next();
			if(prodactual.valoresfiltros.indexOf(new Relacion(id, categ))!=-1){
				resultado.add(prodactual);
				
				ListIterator<Relacion> it2=prodactual.valoresfiltros.listIterator();
				while(it2.hasNext()){
					actu=it2.next();
					propagarOpciondisponible(actu.categ,actu.id);
				}
			}
			
		}
		CategoriaFiltro actuacat;
		ListIterator<CategoriaFiltro> itcat=filtro.categs.listIterator();
		categ.esinicio=false;
		while(itcat.hasNext()){
			actuacat=itcat.next();
			actuacat.actualizarVista();
		}

		// The narrowed list becomes the base for the next choice, so successive choices intersect.
		productosdisponibles=resultado;

	}
	
	/**
	 * Finds the option by id and category through Opcion.equals; an id missing from that category
	 * makes indexOf return -1, and get then throws.
	 */
	private void propagarOpciondisponible(CategoriaFiltro categ, int id) {
		CategoriaFiltro categsel=filtro.categs.get(filtro.categs.indexOf(categ));
		
		categsel.opciones.get(categsel.opciones.indexOf(new Opcion(null, categ, id, null))).disponible=true;
		
		
	}
	@Override
	public void opcionseleccionada(CategoriaFiltro categ, int id) {
		opcionSeleccionada(categ,id);
		
	}
	@Override
	public void reinicio() {
		productosdisponibles=new LinkedList<Producto>();
		productosdisponibles.addAll(todaslasopciones);
		
	}
	

}
