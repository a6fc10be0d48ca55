/*
 * Holds one model name and builds a list of them from a JSON array, reading the "modelo" key of
 * each element in array order.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Modelo {
	
	public String value;
	
	public Modelo(String modelo){
		this.value=modelo;
	}
	
	/**
	 * An empty array gives an empty list, and an element lacking a "modelo" key throws.
	 */
	public static LinkedList<Modelo> parseaJson(JSONArray json) throws Exception{
		LinkedList<Modelo> lista=new LinkedList<Modelo>();
		for(int i=0;i<json.length();i++){
			JSONObject interm=json.getJSONObject(i);
			lista.add(
					new Modelo(
							interm.getString("modelo")
							)
					);

		}
		return lista;
	}

	@Override
	public String toString() {
		return value;
	}

}
