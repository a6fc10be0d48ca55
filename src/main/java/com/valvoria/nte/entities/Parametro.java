/*
 * Plain name/value pair with public fields and no behaviour of its own.
 */
package com.valvoria.nte.entities;

public class Parametro {
	
	public String name;
	public String value;
	
	public Parametro(String name,String value){
		this.name=name;
		this.value=value;
		
	}

}
