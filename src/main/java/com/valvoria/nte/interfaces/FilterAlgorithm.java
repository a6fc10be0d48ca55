/*
 * Declares two callbacks: one taking a filter category and id, one taking nothing.
 */
package com.valvoria.nte.interfaces;

import com.valvoria.nte.filters.CategoriaFiltro;

public interface FilterAlgorithm {
    public void opcionseleccionada(CategoriaFiltro Categoria,int Id);
    public void reinicio();
}
