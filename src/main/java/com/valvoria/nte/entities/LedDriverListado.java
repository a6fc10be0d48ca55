/*
 * Holds the id, reference number and supply model of a power-supply record for list display,
 * parsed from a JSON array.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LedDriverListado {
    public Integer id;
    public String numero_referencia;
    public String modelo_fuente;

    public LedDriverListado(Integer id, String numero_referencia, String modelo_fuente) {
        this.id = id;
        this.numero_referencia = numero_referencia;
        this.modelo_fuente = modelo_fuente;

    }
    /**
     * Keeps the array order and the text exactly as received. A missing key or a non-object
     * element throws, and no list is returned.
     */
    public static LinkedList<LedDriverListado> parseaJson(JSONArray json) throws Exception {
        LinkedList<LedDriverListado> lista = new LinkedList<LedDriverListado>();

        try {
            for(int i = 0; i<json.length(); i++) {
                JSONObject interm = json.getJSONObject(i);
                lista.add(new LedDriverListado(interm.getInt("id"), interm.getString("numero_referencia"),interm.getString("modelo_fuente")));

            }

        } catch (Exception e) {throw e;}
        return lista;
    }
}
