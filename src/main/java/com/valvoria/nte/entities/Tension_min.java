/*
 * Wraps one minimum-voltage integer taken from the "tension_min" key of each object in a JSON
 * array, in array order.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tension_min {
	
	public Integer value;
	
	public Tension_min(Integer value){
		this.value=value;
	}
	
	public static LinkedList<Tension_min> parseaJson(JSONArray json) throws Exception{
		LinkedList<Tension_min> lista=new LinkedList<Tension_min>();
		for(int i=0;i<json.length();i++){
			JSONObject interm=json.getJSONObject(i);
			lista.add(
					new Tension_min(
							interm.getInt("tension_min")
							)
					);

		}
		return lista;
	}

	@Override
	public String toString() {
		// Zero or negative values display as "-"; positive values display as the bare number, so
		// 90 shows as "90" with no unit.
		return (value>0?value.toString():"-");
	}

}
