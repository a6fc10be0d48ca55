/*
 * Models one power-supply record built from a JSON object and prepares its text for display.
 * limpiarnull blanks "null" strings and rewrites the numeric class code as a translated label
 * followed by the output of Romanos.RomanNumerals. The JSON constructor is the only constructor,
 * so that preparation runs for every object created.
 */
package com.valvoria.nte.entities;

import com.valvoria.nte.translations.Translations;

import org.json.JSONObject;

public class LedDriver {
    public Integer id;
    public String rangotension;
    public String ip;
    public String clase;
    public Integer regulable;
    public Integer corriente;
    public Integer tension_min;
    public Integer tension_max;
    public Double potenciamin;
    public Double potenciamax;
    public String numero_referencia;
    public String modelo_fuente;
    public String selv;
    public String enec;
    public String pdf_ficha;
    public String pdf_manual;
    public String foto;
    public LedDriver(JSONObject json) throws Exception{
        this.id = json.getInt("id");
        this.rangotension = json.getString("rangotension");
        this.ip = json.getString("ip");
        this.clase = json.getString("clase");
        this.regulable = json.getInt("regulable");
        this.corriente = json.getInt("corriente");
        this.tension_min = json.getInt("tension_min");
        this.tension_max = json.getInt("tension_max");
        // potenciamin and potenciamax are read from the keys "potencia_min" and "potencia_max",
        // which differ from the field names.
        this.potenciamin = json.getDouble("potencia_min");
        this.potenciamax = json.getDouble("potencia_max");
        this.numero_referencia = json.getString("numero_referencia");
        this.modelo_fuente = json.getString("modelo_fuente");
        this.selv = json.getString("selv");
        this.enec = json.getString("enec");
        this.pdf_ficha = json.getString("pdf_ficha");
        this.pdf_manual = json.getString("pdf_manual");
        this.foto = json.getString("foto");
        // Runs after all fields are set. It also rewrites clase, so afterwards clase no longer
        // holds the raw JSON text unless that text was "null".
        this.limpiarnull();

    }
    public void limpiarnull(){
        if(this.rangotension.equalsIgnoreCase("null"))
            this.rangotension="";
        if(this.ip.equalsIgnoreCase("null"))
            this.ip="";
        if(this.modelo_fuente.equalsIgnoreCase("null"))
            this.modelo_fuente="";
        if(this.numero_referencia.equalsIgnoreCase("null"))
            this.numero_referencia="";
        if(this.selv.equalsIgnoreCase("null"))
            this.selv="";
        if(this.enec.equalsIgnoreCase("null"))
            this.enec="";
        if(this.pdf_ficha.equalsIgnoreCase("null"))
            this.pdf_ficha="";
        if(this.pdf_manual.equalsIgnoreCase("null"))
            this.pdf_manual="";
        if(this.foto.equalsIgnoreCase("null"))
            this.foto="";
        // clase skips the plain "null" blanking: text equal to "null" stays as it is, and any
        // other text must parse as an integer. For "2", the result is the translation of "CLASE",
        // a space, then Romanos.RomanNumerals(2). Text such as "II" fails parseInt and leaves
        // clase empty; so does any exception from the translation or numeral call.
        if(!this.clase.equalsIgnoreCase("null")) {
            try {
                this.clase = Translations.traducir("CLASE") + " " + Romanos.RomanNumerals(Integer.parseInt(this.clase));
            } catch (Exception e) {
                this.clase="";
            }
        }
    }
}
