/*
 * Holds an id and description pair and builds a list of these pairs from a JSON array of objects
 * with "id" and "descripcion" keys.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Campo {
    public Integer id;
    public String descripcion;

    public Campo(Integer id, String descripcion) {
        this.id = id;
        this.descripcion = descripcion;

    }

    /**
     * Parses in array order. The first element that lacks a key or has the wrong type throws, and
     * the rethrow means no partial list is returned.
     */
    public static LinkedList<Campo> parseaJson(JSONArray json) throws Exception {
        LinkedList<Campo> lista = new LinkedList<Campo>();

        try {
            for(int i = 0; i<json.length(); i++) {
                JSONObject interm = json.getJSONObject(i);
                lista.add(new Campo(interm.getInt("id"), interm.getString("descripcion")));

            }

        } catch (Exception e) {throw e;}
        return lista;
    }
    @Override
    public String toString()
    {
        // Returns only the description, so lists of these objects display as plain text.
        return this.descripcion;
    }
}
