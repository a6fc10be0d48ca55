/*
 * Wraps one maximum-voltage integer taken from the "tension_max" key of each object in a JSON
 * array, in array order.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Tension_max {
	
	public Integer value;
	
	public Tension_max(Integer value){
		this.value=value;
	}
	
	public static LinkedList<Tension_max> parseaJson(JSONArray json) throws Exception{
		LinkedList<Tension_max> lista=new LinkedList<Tension_max>();
		for(int i=0;i<json.length();i++){
			JSONObject interm=json.getJSONObject(i);
			lista.add(
					new Tension_max(
							interm.getInt("tension_max")
							)
					);

		}
		return lista;
	}

	@Override
	public String toString() {
		// Zero or negative values display as "-"; positive values display as the bare number, so
		// 230 shows as "230" with no unit.
		return (value>0?value.toString():"-");
	}

}
