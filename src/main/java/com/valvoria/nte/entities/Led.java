/*
 * Models one detailed record, built from a JSON object, with lamp, power-supply and comparison
 * data plus PDF and photo links. The JSON constructor reads twenty keys, keeps regulable as its
 * raw integer, and then calls limpiarnull to turn "null" text into empty strings. The positional
 * constructor takes only seventeen values and stores them as given. Most numeric-looking values,
 * such as corriente_max and led_potencia, are kept as strings.
 */
package com.valvoria.nte.entities;

import org.json.JSONObject;

public class Led {
    public Integer id;
    public String modelo_lampara;
    public String tipo;
    public Integer potencia;
    public String temperatura;
    public String modelo;
    public String n_eled;
    public String modelo_fuente;
    public String corriente_max;
    public String led_potencia;
    public String fluo_flujo;
    public String fluo_eficiencia;
    public String pdf_ficha_fuente;
    public String pdf_ficha_led;
    public String pdf_manual;
    public String foto;
    public Integer regulable;
    /**
     * led_flujo, led_eficiencia and fluo_potencia are set only by the JSON constructor.
     */
    public String led_flujo;
    public String led_eficiencia;
    public String fluo_potencia;

    /**
     * Leaves led_flujo, led_eficiencia and fluo_potencia at null and does not call limpiarnull, so
     * the stored text is exactly what the caller passed.
     */
    public Led(Integer id, String modelo_lampara, String tipo, Integer potencia, String temperatura, String modelo, String n_eled, String modelo_fuente, String corriente_max, String led_potencia, String fluo_flujo, String fluo_eficiencia, String pdf_ficha_fuente, String pdf_ficha_led, String pdf_manual, String foto, Integer regulable) {
        this.id = id;
        this.modelo_lampara = modelo_lampara;
        this.tipo = tipo;
        this.potencia = potencia;
        this.temperatura = temperatura;
        this.modelo = modelo;
        this.n_eled = n_eled;
        this.modelo_fuente = modelo_fuente;
        this.corriente_max = corriente_max;
        this.led_potencia = led_potencia;
        this.fluo_flujo = fluo_flujo;
        this.fluo_eficiencia = fluo_eficiencia;
        this.pdf_ficha_fuente = pdf_ficha_fuente;
        this.pdf_ficha_led = pdf_ficha_led;
        this.pdf_manual = pdf_manual;
        this.foto = foto;
        this.regulable = regulable;
    }

    /**
     * Each of the twenty keys must exist with a suitable type. id, potencia and regulable go
     * through getInt, and the rest through getString.
     */
    public Led(JSONObject json) throws Exception{
        this.id = json.getInt("id");
        this.modelo_lampara = json.getString("modelo_lampara");
        this.tipo = json.getString("tipo");
        this.potencia = json.getInt("potencia");
        this.temperatura = json.getString("temperatura");
        this.modelo = json.getString("modelo");
        this.n_eled = json.getString("n_eled");
        this.modelo_fuente = json.getString("modelo_fuente");
        this.corriente_max = json.getString("corriente_max");
        this.led_potencia = json.getString("led_potencia");
        this.led_flujo = json.getString("led_flujo");
        this.led_eficiencia = json.getString("led_eficiencia");
        this.fluo_potencia = json.getString("fluo_potencia");
        this.fluo_flujo = json.getString("fluo_flujo");
        this.fluo_eficiencia = json.getString("fluo_eficiencia");
        this.pdf_ficha_fuente = json.getString("pdf_ficha_fuente");
        this.pdf_ficha_led = json.getString("pdf_ficha_led");
        this.pdf_manual = json.getString("pdf_manual");
        this.foto = json.getString("foto");
        // Stored as the raw integer, unlike Fluo.regulable, so callers compare the number
        // themselves.
        this.regulable = json.getInt("regulable");
        // Runs only after every string field has a value, including the three that the positional
        // constructor leaves out.
        this.limpiarnull();

    }
    /**
     * Blanks the seventeen string fields whose text is "null" in any letter case. id, potencia and
     * regulable stay as parsed. Every checked field must be non-null.
     */
    public void limpiarnull(){
        if(this.modelo_lampara.equalsIgnoreCase("null"))
            this.modelo_lampara="";
        if(this.tipo.equalsIgnoreCase("null"))
            this.tipo="";
        if(this.temperatura.equalsIgnoreCase("null"))
            this.temperatura="";
        if(this.modelo.equalsIgnoreCase("null"))
            this.modelo="";
        if(this.n_eled.equalsIgnoreCase("null"))
            this.n_eled="";
        if(this.modelo_fuente.equalsIgnoreCase("null"))
            this.modelo_fuente="";
        if(this.corriente_max.equalsIgnoreCase("null"))
            this.corriente_max="";
        if(this.led_potencia.equalsIgnoreCase("null"))
            this.led_potencia="";
        if(this.led_flujo.equalsIgnoreCase("null"))
            this.led_flujo="";
        if(this.led_eficiencia.equalsIgnoreCase("null"))
            this.led_eficiencia="";
        if(this.fluo_potencia.equalsIgnoreCase("null"))
            this.fluo_potencia="";
        if(this.fluo_flujo.equalsIgnoreCase("null"))
            this.fluo_flujo="";
        if(this.fluo_eficiencia.equalsIgnoreCase("null"))
            this.fluo_eficiencia="";
        if(this.pdf_ficha_fuente.equalsIgnoreCase("null"))
            this.pdf_ficha_fuente="";
        if(this.pdf_ficha_led.equalsIgnoreCase("null"))
            this.pdf_ficha_led="";
        if(this.pdf_manual.equalsIgnoreCase("null"))
            this.pdf_manual="";
        if(this.foto.equalsIgnoreCase("null"))
            this.foto="";
    }
}
