/*
 * Holds list-view summaries of arrancador records, parsed from a JSON array of objects: reference
 * number, type, system, lamp data, comments and model.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HidaListado {
    public Integer id;
    public  String numero_referencia;
    public  String tipo;
    public  String sistema;
    public  String potencia_lamparas;
    public  String distancia_lamparas;
    public  String comentarios;
    public  String modelo_arrancador;

    /**
     * The parameter order, with id first and modelo_arrancador last, must match the argument order
     * used in parseaJson below.
     */
    public HidaListado(Integer id, String numero_referencia, String tipo, String sistema, String potencia_lamparas, String distancia_lamparas, String comentarios, String modelo_arrancador) {
        this.id = id;
        this.numero_referencia = numero_referencia;
        this.tipo = tipo;
        this.sistema = sistema;
        this.potencia_lamparas = potencia_lamparas;
        this.distancia_lamparas = distancia_lamparas;
        this.comentarios = comentarios;
        this.modelo_arrancador = modelo_arrancador;

    }
    /**
     * Each element must be an object carrying all eight keys, with id as an integer. Text values
     * are kept verbatim, including "null". The first failure aborts the parse by rethrowing the
     * original exception.
     */
    public static LinkedList<HidaListado> parseaJson(JSONArray json) throws Exception {
        LinkedList<HidaListado> lista = new LinkedList<HidaListado>();

        try {
            for(int i = 0; i<json.length(); i++) {
                JSONObject interm = json.getJSONObject(i);
                lista.add(new HidaListado(interm.getInt("id"), interm.getString("numero_referencia"),interm.getString("tipo"), interm.getString("sistema"), interm.getString("potencia_lamparas"), interm.getString("distancia_lamparas"), interm.getString("comentarios"), interm.getString("modelo_arrancador")));

            }

        } catch (Exception e) {throw e;}
        return lista;
    }
}
