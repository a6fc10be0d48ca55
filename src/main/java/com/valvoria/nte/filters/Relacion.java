package com.valvoria.nte.filters;

/**
 * Link to an option id in a category; equal when id matches and the category is the same object.
 */
public class Relacion {
	int id;
	CategoriaFiltro categ;
	Boolean disponible=true;


	public Relacion(int id,CategoriaFiltro categ){
		this.id=id;
		this.categ=categ;
	}



	public void setNoDisponible() {
		disponible=false;
		
	}
	
	public void setDisponible(){
		disponible=true;
	}



	public boolean equals(Object o){
		if(o instanceof Relacion){
			return (((Relacion) o).id==id)&(((Relacion) o).categ==categ);
		}else{
			return false;
		}

	}
	
	public String toString(){
		return categ.identificador+","+id+"Disponible:"+disponible;
	}




}
