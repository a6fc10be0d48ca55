/*
 * Wraps one integer current value, parsed from the "corriente" key of each object in a JSON array,
 * and formats it for display.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Corriente {
    public Integer value;

    public Corriente(Integer value) {
        this.value = value;
    }
    public static LinkedList<Corriente> parseaJson(JSONArray json) throws Exception {
        LinkedList<Corriente> lista = new LinkedList<Corriente>();

        try {
            for(int i = 0; i<json.length(); i++) {
                JSONObject interm = json.getJSONObject(i);
                lista.add(new Corriente(interm.getInt("corriente")));

            }

        } catch (Exception e) {throw e;}
        return lista;
    }
    @Override
    public String toString()
    {
        // Positive values get a milliamp suffix, so 350 becomes "350 mA". Zero or a negative value
        // shows as "-".
        if(value > 0)
            return this.value.toString()+" mA";
        else
            return "-";
    }
}
