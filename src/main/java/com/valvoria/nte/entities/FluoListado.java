/*
 * Holds the summary columns of a record for list display and builds a list of them from a JSON
 * array.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FluoListado {
    public Integer id;
    public String modelo;
    public String dimensiones;
    public String otros;
    public String numero_referencia;

    /**
     * The argument order differs from the field order: id comes fourth, after the three text
     * values, and parseaJson passes values in that same order.
     */
    public FluoListado(String modelo, String dimensiones, String otros, Integer id, String numero_referencia) {
        this.id = id;
        this.modelo = modelo;
        this.dimensiones = dimensiones;
        this.otros = otros;
        this.numero_referencia = numero_referencia;
    }
    /**
     * Text values are stored as read, with no "null"-to-empty replacement. A missing key or a
     * non-object element throws and stops the whole parse.
     */
    public static LinkedList<FluoListado> parseaJson(JSONArray json) throws Exception {
        LinkedList<FluoListado> lista = new LinkedList<FluoListado>();

        try {
            for(int i = 0; i<json.length(); i++) {
                JSONObject interm = json.getJSONObject(i);
                lista.add(new FluoListado(interm.getString("modelo"), interm.getString("dimensiones"), interm.getString("otros"), interm.getInt("id"), interm.getString("numero_referencia")));

            }

        } catch (Exception e) {throw e;}
        return lista;
    }
}
