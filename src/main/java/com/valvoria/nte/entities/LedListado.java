/*
 * Holds list-view summaries with id, model, n_eled and supply model, parsed from a JSON array of
 * objects.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LedListado {
    public Integer id;
    public String modelo;
    public String n_eled;
    public String modelo_fuente;
    public LedListado(Integer id, String modelo, String n_eled, String modelo_fuente) {
        this.id = id;
        this.modelo = modelo;
        this.n_eled = n_eled;
        this.modelo_fuente = modelo_fuente;

    }
    /**
     * Builds the list in array order without "null" cleanup. An empty array gives an empty list,
     * and any malformed element aborts with the original exception.
     */
    public static LinkedList<LedListado> parseaJson(JSONArray json) throws Exception {
        LinkedList<LedListado> lista = new LinkedList<LedListado>();

        try {
            for(int i = 0; i<json.length(); i++) {
                JSONObject interm = json.getJSONObject(i);
                lista.add(new LedListado(interm.getInt("id"), interm.getString("modelo"), interm.getString("n_eled"), interm.getString("modelo_fuente")));

            }

        } catch (Exception e) {throw e;}
        return lista;
    }
}
