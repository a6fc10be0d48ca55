/*
 * Models one product record read from a JSON object. The JSON constructor copies every key into a
 * field and turns the integer "regulable" into a Boolean. It then calls limpiarnull so that text
 * fields holding the word "null" become empty strings. getTablas supplies a fixed list of three
 * table names that does not depend on any instance.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONObject;

public class Fluo {
    public Integer id;
    public String modelo_lampara;
    public Integer potencia;
    public String tension;
    public Boolean regulable;
    public String ip;
    public String modelo;
    public String dimensiones;
    public String otros;
    public String pdf_ficha;
    public String pdf_manual;
    public String imagen;
    public Integer lamparas;
    public String numero_referencia;
    /**
     * Stores the arguments as given. Unlike the JSON constructor, it does not call limpiarnull, so
     * "null" text is kept.
     */
    public Fluo(Integer id, String modelo_lampara, Integer potencia, String tension, Boolean regulable, String ip, String modelo, String dimensiones, String otros, String pdf_ficha, String pdf_manual, String imagen, Integer lamparas, String numero_referencia) {
        this.id = id;
        this.modelo_lampara = modelo_lampara;
        this.potencia = potencia;
        this.tension = tension;
        this.regulable = regulable;
        this.ip = ip;
        this.modelo = modelo;
        this.dimensiones = dimensiones;
        this.otros = otros;
        this.pdf_ficha = pdf_ficha;
        this.pdf_manual = pdf_manual;
        this.imagen = imagen;
        this.lamparas = lamparas;
        this.numero_referencia = numero_referencia;

    }
    /**
     * Builds a new list on every call, so a caller can modify it without affecting later calls.
     * The order of the three names is fixed.
     */
    public static LinkedList<String> getTablas()
    {
        LinkedList<String> tablas = new LinkedList<String>();
        tablas.add("fluo_modelo");
        tablas.add("fluo_tension");
        tablas.add("fluo_ip");

        return tablas;

    }

    /**
     * Every key read here must be present with the expected type, or the org.json getter throws
     * and no object is made.
     */
    public Fluo(JSONObject json) throws Exception{
        this.id = json.getInt("id");
        this.lamparas = json.getInt("lamparas");
        this.modelo_lampara = json.getString("modelo_lampara");
        this.potencia = json.getInt("potencia");
        this.tension = json.getString("tension");
        Integer regulableInt = json.getInt("regulable");
        // Only exactly 1 counts as true; 0, 2 or any other integer gives false.
        this.regulable = (regulableInt==1);
        this.ip = json.getString("ip");
        this.modelo = json.getString("modelo");
        this.dimensiones = json.getString("dimensiones");
        this.otros = json.getString("otros");
        this.pdf_ficha = json.getString("pdf_ficha");
        this.pdf_manual = json.getString("pdf_manual");
        this.imagen = json.getString("imagen");
        this.numero_referencia = json.getString("numero_referencia");
        // Runs last, after all string fields are set, because limpiarnull reads each of them.
        this.limpiarnull();

    }
    /**
     * Compares case-insensitively, so "NULL" and "Null" are blanked too. id, potencia, lamparas
     * and regulable are not touched. Every checked field must be non-null; this holds after the
     * JSON constructor because getString returns a String or throws.
     */
    public void limpiarnull(){
        if(this.modelo_lampara.equalsIgnoreCase("null"))
            this.modelo_lampara="";
        if(this.tension.equalsIgnoreCase("null"))
            this.tension="";
        if(this.ip.equalsIgnoreCase("null"))
            this.ip="";
        if(this.modelo.equalsIgnoreCase("null"))
            this.modelo="";
        if(this.dimensiones.equalsIgnoreCase("null"))
            this.dimensiones="";
        if(this.otros.equalsIgnoreCase("null"))
            this.otros="";
        if(this.pdf_ficha.equalsIgnoreCase("null"))
            this.pdf_ficha="";
        if(this.pdf_manual.equalsIgnoreCase("null"))
            this.pdf_manual="";
        if(this.imagen.equalsIgnoreCase("null"))
            this.imagen="";
        if(this.numero_referencia.equalsIgnoreCase("null"))
            this.numero_referencia="";
    }
}
