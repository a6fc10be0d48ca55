/*
 * Holds one country's contact row and parses a JSON array of such rows in order. Contact fields
 * that arrive as the text "null" are stored as empty strings, so views show a blank instead of the
 * word. toString yields the country name.
 */
package com.valvoria.nte.entities;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaisListado {

	public Integer id;
	public String pais;

	public String pais_en;
	public String responsable;
	public String responsable_en;
	public String telefono;
	public String mail;
	public String movil;
	public String skype;
	public String fax;





	/**
	 * The five contact arguments must be non-null, since equalsIgnoreCase is called on each of
	 * them; "NULL" or "Null" are blanked too. Names and id are stored as given.
	 */
	public PaisListado(Integer id, String pais,String pais_en,
			String responsable,String responsable_en,String telefono,String mail,String movil,String skype,String fax){
		this.id=id;
		this.pais=pais;
		this.pais_en=pais_en;
		this.responsable=responsable;
		this.responsable_en=responsable_en;
		if(!telefono.equalsIgnoreCase("null"))
			this.telefono=telefono;else this.telefono="";
		if(!mail.equalsIgnoreCase("null"))
			this.mail=mail;else this.mail="";
		if(!movil.equalsIgnoreCase("null"))
			this.movil=movil;else this.movil="";
		if(!skype.equalsIgnoreCase("null"))
			this.skype=skype;else this.skype="";
		if(!fax.equalsIgnoreCase("null"))
			this.fax=fax;else this.fax="";




	}

	public static LinkedList<PaisListado> parseaJson(JSONArray json) throws Exception{
		LinkedList<PaisListado> lista=new LinkedList<PaisListado>();
		for(int i=0;i<json.length();i++){
			JSONObject interm=json.getJSONObject(i);
			// The mail field is read from the JSON key "email", not "mail", and every key must be
			// present or the whole parse throws.
			lista.add(
					new PaisListado(
							interm.getInt("id"),interm.getString("pais"),

							interm.getString("pais_en"),interm.getString("responsable"),
							interm.getString("responsable_en"),interm.getString("telefono"),
							interm.getString("email"),interm.getString("movil"),
							interm.getString("skype"),interm.getString("fax")

							)
					);

		}
		return lista;
	}

	@Override
	public String toString() {
		return pais;
	}

}
