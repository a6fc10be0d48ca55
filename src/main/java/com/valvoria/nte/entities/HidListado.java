/*
 * Holds the id, model and component names of a record for list display, built in bulk from a JSON
 * array.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HidListado {
    public Integer id;
    public String reactancia;
    public String arrancador;
    public String condensador;
    public String modelo;

    public HidListado(Integer id, String reactancia, String arrancador, String condensador, String modelo) {
        this.id = id;
        this.reactancia = reactancia;
        this.arrancador = arrancador;
        this.condensador = condensador;
        this.modelo = modelo;

    }
    /**
     * Reads objects in array order and keeps strings as received, without "null" cleanup. Any bad
     * element throws, and the list built so far is discarded.
     */
    public static LinkedList<HidListado> parseaJson(JSONArray json) throws Exception {
        LinkedList<HidListado> lista = new LinkedList<HidListado>();

        try {
            for(int i = 0; i<json.length(); i++) {
                JSONObject interm = json.getJSONObject(i);
                lista.add(new HidListado(interm.getInt("id"), interm.getString("reactancia"),interm.getString("arrancador"), interm.getString("condensador"), interm.getString("modelo")));

            }

        } catch (Exception e) {throw e;}
        return lista;
    }
}
