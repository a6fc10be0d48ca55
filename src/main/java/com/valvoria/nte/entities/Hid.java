/*
 * Models one record made of a reactancia, an arrancador and a condensador, each with its own data
 * sheet PDF and photo, plus a shared table PDF. The JSON constructor fills every field from keys
 * of the same name and then normalises placeholder text through limpiarnull. The positional
 * constructor stores values untouched. Callers can therefore rely on empty strings in place of
 * "null" only for objects built from JSON.
 */
package com.valvoria.nte.entities;

import org.json.JSONObject;

public class Hid {
    public Integer id;
    public String marca;
    public String modelo;
    public Integer potencia;
    public String reactancia;
    public String arrancador;
    public String condensador;
    public String pdf_ficha_reactancia;
    public String pdf_ficha_arrancador;
    public String pdf_ficha_condensador;
    public String pdf_tabla;
    public String foto_reactancia;
    public String foto_arrancador;
    public String foto_condensador;

    /**
     * Takes the fourteen values in field order and stores them directly, with no cleaning or
     * validation.
     */
    public Hid(Integer id, String marca, String modelo, Integer potencia, String reactancia, String arrancador, String condensador, String pdf_ficha_reactancia, String pdf_ficha_arrancador, String pdf_ficha_condensador, String pdf_tabla, String foto_reactancia, String foto_arrancador, String foto_condensador) {
        this.id = id;
        this.marca = marca;
        this.modelo = modelo;
        this.potencia = potencia;
        this.reactancia = reactancia;
        this.arrancador = arrancador;
        this.condensador = condensador;
        this.pdf_ficha_reactancia = pdf_ficha_reactancia;
        this.pdf_ficha_arrancador = pdf_ficha_arrancador;
        this.pdf_ficha_condensador = pdf_ficha_condensador;
        this.pdf_tabla = pdf_tabla;
        this.foto_reactancia = foto_reactancia;
        this.foto_arrancador = foto_arrancador;
        this.foto_condensador = foto_condensador;

    }
    /**
     * All fourteen keys are required. A missing key or a value of the wrong type makes the getter
     * throw before limpiarnull runs.
     */
    public Hid(JSONObject json) throws Exception{
        this.id = json.getInt("id");
        this.marca = json.getString("marca");
        this.modelo = json.getString("modelo");
        // Apart from id, potencia is the only numeric field, and the later cleanup leaves it out.
        this.potencia = json.getInt("potencia");
        this.reactancia = json.getString("reactancia");
        this.arrancador = json.getString("arrancador");
        this.condensador = json.getString("condensador");
        this.pdf_ficha_reactancia = json.getString("pdf_ficha_reactancia");
        this.pdf_ficha_arrancador = json.getString("pdf_ficha_arrancador");
        this.pdf_ficha_condensador = json.getString("pdf_ficha_condensador");
        this.pdf_tabla = json.getString("pdf_tabla");
        this.foto_reactancia = json.getString("foto_reactancia");
        this.foto_arrancador = json.getString("foto_arrancador");
        this.foto_condensador = json.getString("foto_condensador");
        // Must come after all assignments, because it dereferences every string field.
        this.limpiarnull();

    }
    /**
     * Blanks each of the twelve string fields whose whole text equals "null" ignoring case, so
     * "NULL" becomes "". Other values, such as "nullo", stay unchanged.
     */
    public void limpiarnull(){
        if(this.marca.equalsIgnoreCase("null"))
            this.marca="";
        if(this.modelo.equalsIgnoreCase("null"))
            this.modelo="";
        if(this.reactancia.equalsIgnoreCase("null"))
            this.reactancia="";
        if(this.arrancador.equalsIgnoreCase("null"))
            this.arrancador="";
        if(this.condensador.equalsIgnoreCase("null"))
            this.condensador="";
        if(this.pdf_ficha_reactancia.equalsIgnoreCase("null"))
            this.pdf_ficha_reactancia="";
        if(this.pdf_ficha_arrancador.equalsIgnoreCase("null"))
            this.pdf_ficha_arrancador="";
        if(this.pdf_ficha_condensador.equalsIgnoreCase("null"))
            this.pdf_ficha_condensador="";
        if(this.pdf_tabla.equalsIgnoreCase("null"))
            this.pdf_tabla="";
        if(this.foto_reactancia.equalsIgnoreCase("null"))
            this.foto_reactancia="";
        if(this.foto_arrancador.equalsIgnoreCase("null"))
            this.foto_arrancador="";
        if(this.foto_condensador.equalsIgnoreCase("null"))
            this.foto_condensador="";
    }
}
