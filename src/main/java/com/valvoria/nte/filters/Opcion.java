package com.valvoria.nte.filters;

import java.util.LinkedList;
import java.util.ListIterator;

/**
 * Spinner option; relaciones lists options in other categories it can combine with, each with its
 * own availability.
 */
public class Opcion {
	public int id;
	public String value;
	Filtro filt;
	CategoriaFiltro categ;
	Boolean disponible=true;
	LinkedList<Relacion> relaciones;

	public Opcion(Filtro filt,CategoriaFiltro categ,int id,String value){
		this.filt=filt;
		this.categ=categ;
		this.id=id;
		this.value=value;
		relaciones=new LinkedList<Relacion>();
	}

	public void addRelacion(int id,CategoriaFiltro categ){
		relaciones.add(new Relacion(id,categ));
	}

	/**
	 * Returns false as soon as some other category has no available relation; the own category
	 * always counts as satisfied.
	 */
	public boolean numerodeRelacionesMayorquecero(){
		//Si el numero de relaciones disponibles de esta opcion con
		//cada una de las demas categorias (sin contarse a si mismo)
		//es mayor que cero, entonces hay un enlace con todas
		//las otras categorias
		ListIterator<CategoriaFiltro> categs=filt.categs.listIterator();
		ListIterator<Relacion> it;
		while(categs.hasNext()){
			CategoriaFiltro catactual=categs.next();
			int contador=0;
			//Comprobamos que tiene un enlace en esta categoria con alguna
			//de las diferentes opciones
			it=relaciones.listIterator();
			if(catactual.equals(categ)){
				contador=1;
			}
			Relacion actual;
			while(it.hasNext()){
				actual=it.next();
				if(catactual.equals(actual.categ)&actual.disponible){
					contador=1;
					break;
				}
			}

			if(contador==0){
				return false;



			}

		}
		return true;
	}




	public void relacionNoDisponible(int id,CategoriaFiltro categ){

		int index=relaciones.indexOf(new Relacion(
				id, categ
				));
		if(index!=-1){
			relaciones.get(
					index
					).setNoDisponible();
			// Becomes unavailable only on the transition from available, which stops the
			// propagation from cycling back.
			if((!numerodeRelacionesMayorquecero())&disponible){
				setNodisponible();
				filt.propagarOpcionNodisponible(this.categ,this.id);
			}
		}

	}

	public void setNodisponible(){
		disponible=false;
		categ.actualizarVista();
	}

	public void relacionDisponible(int id,CategoriaFiltro categ){

		int index=relaciones.indexOf(new Relacion(
				id, categ
				));
		if(index!=-1){
			relaciones.get(
					index
					).setDisponible();
			// Re-enables on the first available relation and propagates only when it was
			// unavailable, bounding recursion.
			if(!disponible){
				disponible=true;
				categ.actualizarVista();
				filt.propagarOpciondisponible(this.categ,this.id);
			}
		}

	}





	public boolean equals(Object o){
		// Casts without a type check, so comparing with a non-Opcion throws; categories are
		// compared by reference.
		return ((((Opcion) o).id==id)&(((Opcion) o).categ==categ));

	}

	public String toString(){
		return value;
	}
}
