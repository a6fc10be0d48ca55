package com.valvoria.nte.filters;

import java.util.LinkedList;
import java.util.ListIterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product row holding, for each category, the option id it belongs to.
 */
public class Producto {

	LinkedList<Relacion> valoresfiltros=new LinkedList<Relacion>();
	int id;
	/**
	 * Este Objeto Producto contendra todos los id de todos los filtros
	 * @param json
	 * @param filter
	 * @throws JSONException
	 */
	public Producto(JSONObject json,Filtro filter) throws JSONException{
		ListIterator<CategoriaFiltro> it=filter.categs.listIterator();
		// Needs "id" plus one integer key per category identifier; a missing key throws.
		id=json.getInt("id");
		while(it.hasNext()){
			CategoriaFiltro actual=it.next();
			valoresfiltros.add(
					new Relacion(
							json.getInt(actual.identificador),actual
							)
					);
		}

	}

}
