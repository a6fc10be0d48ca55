/*
 * Translates fixed Spanish interface messages into English when the default locale's display
 * language is not Spanish. The static block fills a shared map once at class load, and traducir
 * reads it on each call.
 */
package com.valvoria.nte.translations;

import java.util.HashMap;
import java.util.Locale;

public class Translations {
	
	/**
	 * Keys must match the Spanish text exactly, including accents and punctuation; several keys
	 * share one English value.
	 */
	static HashMap<String,String> dic = new HashMap<String,String>();
	static{
		dic.put("Datos vacíos desde el servidor","No data available");
		dic.put("Error al parsear los datos del servidor","Error connecting to the service");
		dic.put("Error en el servicio","Error connecting to the service");
		dic.put("Conectando con el servicio...","Connecting...");
		dic.put("Error al parsear","Error connecting to the service");
		dic.put("No dispone de conexión a Internet","No internet connection");
		dic.put("Sin resultados, pruebe otro valor","No results, try a different value");
		dic.put("Debe rellenar los filtros","You must fill in all of the fields");
		dic.put("Debe rellenar el campo tensión","You must fill in all of the fields");
		dic.put("Debe elegir tensión o potencia","You must choose voltaje or power");
		dic.put("Debe rellenar el campo potencia","You must fill in all of the fields");
		dic.put("TODOS","ALL OF THEM");
		dic.put("SÍ","YES");
		dic.put("lámpara","lamp");
		dic.put("lámparas","lamps");
		dic.put("EN PROCESO","IN PROCESS");
		dic.put("CLASE","CLASS");
		dic.put("Debe instalar Skype","You must install Skype");
		dic.put("Móvil:","Mobile: ");
		
	}
	public static String traducir(String español){
		// The language name is given in the default display locale, so only a name equal to
		// "español" (ignoring case) counts as Spanish.
		boolean esespañol = Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("español");
		
		// Text with no entry, such as "Hola", is returned unchanged; "SÍ" on an English system
		// becomes "YES".
		if(!esespañol && dic.get(español)!=null){
			return dic.get(español);
		}else{
			return español;
		}	
		
		
	}

}
