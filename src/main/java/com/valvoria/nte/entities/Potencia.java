/*
 * Wraps one integer power value taken from the "potencia" key of each object in a JSON array.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Potencia {
	
	public Integer value;
	
	public Potencia(Integer potencia){
		this.value=potencia;
	}
	
	public static LinkedList<Potencia> parseaJson(JSONArray json) throws Exception{
		LinkedList<Potencia> lista=new LinkedList<Potencia>();
		for(int i=0;i<json.length();i++){
			JSONObject interm=json.getJSONObject(i);
			lista.add(
					new Potencia(
							interm.getInt("potencia")
							)
					);

		}
		return lista;
	}

	@Override
	public String toString() {
		// Non-positive values display as "-", and others get a W suffix, so 60 becomes "60W" and 0
		// becomes "-".
		return (value>0?value.toString()+"W":"-");
	}

}
