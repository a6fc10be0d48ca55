/*
 * Models one detailed arrancador record read from JSON, with text specifications, a timing flag,
 * and links to PDFs and a photo. The JSON constructor reads fifteen keys, converts the integer
 * "temporizado" to a Boolean and finishes with limpiarnull, which replaces "null" text with empty
 * strings. The positional constructor accepts the same fifteen values already typed and applies
 * neither conversion.
 */
package com.valvoria.nte.entities;

import org.json.JSONObject;

public class HidArrancador {
    public Integer id;
    public String tipo_lampara;
    public String modelo_arrancador;
    public Integer potencia;
    public String conexion;
    public String numero_referencia;
    public String tipo;
    public String sistema;
    /**
     * potencia_lamparas and distancia_lamparas are kept as free text, not numbers, so they hold
     * whatever string the JSON carries.
     */
    public String potencia_lamparas;
    public String distancia_lamparas;
    public String comentarios;
    public Boolean temporizado;
    public String pdf_ficha;
    public String pdf_manual;
    public String foto;

    public HidArrancador(Integer id, String tipo_lampara, String modelo_arrancador, Integer potencia, String conexion, String numero_referencia, String tipo, String sistema, String potencia_lamparas, String distancia_lamparas, String comentarios, Boolean temporizado, String pdf_ficha, String pdf_manual, String foto) {
        this.id = id;
        this.tipo_lampara = tipo_lampara;
        this.modelo_arrancador = modelo_arrancador;
        this.potencia = potencia;
        this.conexion = conexion;
        this.numero_referencia = numero_referencia;
        this.tipo = tipo;
        this.sistema = sistema;
        this.potencia_lamparas = potencia_lamparas;
        this.distancia_lamparas = distancia_lamparas;
        this.comentarios = comentarios;
        this.temporizado = temporizado;
        this.pdf_ficha = pdf_ficha;
        this.pdf_manual = pdf_manual;
        this.foto = foto;

    }
    /**
     * All fifteen keys are required. The first one that is absent or of the wrong type throws, and
     * the object is not created.
     */
    public HidArrancador(JSONObject json) throws Exception{
        this.id = json.getInt("id");
        this.tipo_lampara = json.getString("tipo_lampara");
        this.modelo_arrancador = json.getString("modelo_arrancador");
        this.potencia = json.getInt("potencia");
        this.conexion = json.getString("conexion");
        this.numero_referencia = json.getString("numero_referencia");
        this.tipo = json.getString("tipo");
        this.sistema = json.getString("sistema");
        this.potencia_lamparas = json.getString("potencia_lamparas");
        this.distancia_lamparas = json.getString("distancia_lamparas");
        this.comentarios = json.getString("comentarios");
        Integer temporizadoInt = json.getInt("temporizado");
        // True only for exactly 1; for example, 0 and 2 both give false.
        this.temporizado = (temporizadoInt==1);
        this.pdf_ficha = json.getString("pdf_ficha");
        this.pdf_manual = json.getString("pdf_manual");
        this.foto = json.getString("foto");
        // Called last, so every string field is already assigned when limpiarnull dereferences it.
        this.limpiarnull();

    }
    /**
     * Checks the twelve string fields case-insensitively. id, potencia and temporizado are left as
     * parsed.
     */
    public void limpiarnull(){
        if(this.tipo_lampara.equalsIgnoreCase("null"))
            this.tipo_lampara="";
        if(this.modelo_arrancador.equalsIgnoreCase("null"))
            this.modelo_arrancador="";
        if(this.conexion.equalsIgnoreCase("null"))
            this.conexion="";
        if(this.numero_referencia.equalsIgnoreCase("null"))
            this.numero_referencia="";
        if(this.tipo.equalsIgnoreCase("null"))
            this.tipo="";
        if(this.sistema.equalsIgnoreCase("null"))
            this.sistema="";
        if(this.potencia_lamparas.equalsIgnoreCase("null"))
            this.potencia_lamparas="";
        if(this.distancia_lamparas.equalsIgnoreCase("null"))
            this.distancia_lamparas="";
        if(this.comentarios.equalsIgnoreCase("null"))
            this.comentarios="";
        if(this.pdf_ficha.equalsIgnoreCase("null"))
            this.pdf_ficha="";
        if(this.pdf_manual.equalsIgnoreCase("null"))
            this.pdf_manual="";
        if(this.foto.equalsIgnoreCase("null"))
            this.foto="";
    }
}
