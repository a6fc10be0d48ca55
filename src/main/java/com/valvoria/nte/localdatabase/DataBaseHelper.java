/*
 * Keeps lookup lists in the local SQLite database NTE.db, one table per list. onCreate builds
 * thirteen tables in two layouts. The first is an integer id plus text descripcion, reached
 * through SaveCampos/GetCampos with a caller-supplied table name. The second is a single
 * descripcion column, used by the fixed-table Potencia and Modelo method pairs. SaveCampos upserts
 * by id, while the other Save methods insert only values not yet stored. Each Get method reads
 * every row with no ordering clause. Every Save and Get opens the database with
 * getWritableDatabase and closes the helper before returning, so no connection is held between
 * calls.
 */
package com.valvoria.nte.localdatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvoria.nte.entities.Campo;
import com.valvoria.nte.entities.Modelo;
import com.valvoria.nte.entities.Potencia;

import java.util.LinkedList;
import java.util.ListIterator;

public class DataBaseHelper  extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "NTE.db";

    /**
     * Schema version is fixed at 1, so onCreate runs once for a new NTE.db and onUpgrade runs only
     * if this number changes.
     */
    public DataBaseHelper(Context context){
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The fluo_, hid_ and led_ groups create 4, 5 and 4 tables. Tables with (id, descripcion)
        // suit SaveCampos/GetCampos, and the one-column tables suit the Potencia and Modelo
        // methods.
        db.execSQL( "CREATE TABLE fluo_modelo (id integer, descripcion TEXT);" );
        db.execSQL( "CREATE TABLE fluo_potencia (descripcion integer);" );
        db.execSQL( "CREATE TABLE fluo_tension (id integer, descripcion TEXT);" );
        db.execSQL( "CREATE TABLE fluo_ip (id integer, descripcion TEXT);" );


        db.execSQL( "CREATE TABLE hid_marca (id integer, descripcion TEXT);" );
        db.execSQL( "CREATE TABLE hid_potencia (descripcion integer);" );
        db.execSQL( "CREATE TABLE hid_arr_potencia (descripcion integer);" );
        db.execSQL( "CREATE TABLE hid_arr_conexion (id integer, descripcion TEXT);" );
        db.execSQL( "CREATE TABLE hid_modelos (descripcion TEXT);" );


        db.execSQL( "CREATE TABLE led_potencia (descripcion integer);" );
        db.execSQL( "CREATE TABLE led_modelo (id integer, descripcion TEXT);" );
        db.execSQL( "CREATE TABLE led_tipo_luminaria (id integer, descripcion TEXT);" );
        db.execSQL( "CREATE TABLE led_temperatura (id integer, descripcion TEXT);" );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs the same CREATE TABLE statements as onCreate on a version change.
        onCreate(db);
    }

    /**
     * Upserts each Campo into tabla keyed on id: a row with that id is updated, otherwise a new
     * row is inserted. Because rows are processed in list order, a list holding id 3 twice leaves
     * the second descripcion stored.
     */
    public void SaveCampos(LinkedList<Campo> lista, String tabla)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        ListIterator<Campo> it=lista.listIterator();
        Cursor cursor = null;
        while(it.hasNext()) {
            Campo campoactual=it.next();
            ContentValues params= new ContentValues();
            params.put("id", campoactual.id);
            params.put("descripcion", campoactual.descripcion);
            // The id is bound as a parameter but the table name is concatenated, so tabla must be
            // one of the (id, descripcion) tables created in onCreate. campoactual.id must be
            // non-null for toString.
            cursor=db.rawQuery("SELECT * FROM "+tabla+" WHERE id=?", new String[]{campoactual.id.toString()});
            if(cursor.getCount()>0)
            {
                db.update(tabla, params, "id="+campoactual.id.toString(), null);
            }
            else
            {
                db.insert(tabla,null,params);
            }
            // A fresh cursor is opened for every element, so each one is closed inside the loop.
            cursor.close();
        }
        // Closes the helper's database at the end, so the next Save or Get reopens it.
        super.close();
    }

    /**
     * Returns every row of tabla as Campo objects. Column indexes 0 and 1 are read, so tabla must
     * have the (id, descripcion) layout.
     */
    public LinkedList<Campo> GetCampos(String tabla)
    {
        LinkedList<Campo> lista=new LinkedList<Campo>();
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.query(tabla, new String[]{"*"}, null, null, null, null, null);
        // An empty table skips the loop and yields an empty list. moveToFirst is required before
        // the do-while because a new cursor starts before the first row.
        if (cursor.getCount()>0)
        {
            cursor.moveToFirst();
            do
            {
                lista.add(new Campo(cursor.getInt(0), cursor.getString(1)));
            }while(cursor.moveToNext());

        }
        cursor.close();
        this.close();
        return lista;
    }

    /**
     * Inserts each value into fluo_potencia only if it is not already there and never updates. For
     * [18, 36, 18] on an empty table, 18 and 36 are inserted, and the second 18 finds a match and
     * is skipped.
     */
    public void SavePotencias(LinkedList<Potencia> lista)
    {
        String tabla="fluo_potencia";
        SQLiteDatabase db=this.getWritableDatabase();
        ListIterator<Potencia> it=lista.listIterator();
        Cursor cursor = null;
        while(it.hasNext()) {
            Potencia campoactual=it.next();
            ContentValues params= new ContentValues();

            params.put("descripcion", campoactual.value);

            // The value is bound as text. SQLite applies the column's integer affinity when
            // comparing, so the string "18" matches a stored 18.
            cursor=db.rawQuery("SELECT * FROM "+tabla+" WHERE descripcion=?", new String[]{campoactual.value.toString()});
            if(cursor.getCount()==0)
            {
                db.insert(tabla,null,params);
            }
            cursor.close();
        }
        super.close();
    }

    /**
     * Reads the single integer column of fluo_potencia into Potencia objects. An empty table gives
     * an empty list.
     */
    public LinkedList<Potencia> GetPotencias()
    {
        String tabla="fluo_potencia";
        LinkedList<Potencia> lista=new LinkedList<Potencia>();
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.query(tabla, new String[]{"*"}, null, null, null, null, null);
        if (cursor.getCount()>0)
        {
            cursor.moveToFirst();
            do
            {
                lista.add(new Potencia(cursor.getInt(0)));
            }while(cursor.moveToNext());

        }
        cursor.close();
        this.close();
        return lista;
    }

    /**
     * Same insert-if-absent logic as SavePotencias, applied to hid_potencia.
     */
    public void SaveHidPotencias(LinkedList<Potencia> lista)
    {
        String tabla="hid_potencia";
        SQLiteDatabase db=this.getWritableDatabase();
        ListIterator<Potencia> it=lista.listIterator();
        Cursor cursor = null;
        while(it.hasNext()) {
            Potencia campoactual=it.next();
            ContentValues params= new ContentValues();

            params.put("descripcion", campoactual.value);

            cursor=db.rawQuery("SELECT * FROM "+tabla+" WHERE descripcion=?", new String[]{campoactual.value.toString()});
            if(cursor.getCount()==0)
            {
                db.insert(tabla,null,params);
            }
            cursor.close();
        }
        super.close();
    }

    /**
     * Reads hid_potencia the same way GetPotencias reads fluo_potencia.
     */
    public LinkedList<Potencia> GetHidPotencias()
    {
        String tabla="hid_potencia";
        LinkedList<Potencia> lista=new LinkedList<Potencia>();
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.query(tabla, new String[]{"*"}, null, null, null, null, null);
        if (cursor.getCount()>0)
        {
            cursor.moveToFirst();
            do
            {
                lista.add(new Potencia(cursor.getInt(0)));
            }while(cursor.moveToNext());

        }
        cursor.close();
        this.close();
        return lista;
    }

    /**
     * Same insert-if-absent logic as SavePotencias, applied to hid_arr_potencia.
     */
    public void SaveHidaPotencias(LinkedList<Potencia> lista)
    {
        String tabla="hid_arr_potencia";
        SQLiteDatabase db=this.getWritableDatabase();
        ListIterator<Potencia> it=lista.listIterator();
        Cursor cursor = null;
        while(it.hasNext()) {
            Potencia campoactual=it.next();
            ContentValues params= new ContentValues();

            params.put("descripcion", campoactual.value);

            cursor=db.rawQuery("SELECT * FROM "+tabla+" WHERE descripcion=?", new String[]{campoactual.value.toString()});
            if(cursor.getCount()==0)
            {
                db.insert(tabla,null,params);
            }
            cursor.close();
        }
        super.close();
    }

    /**
     * Reads hid_arr_potencia the same way GetPotencias reads fluo_potencia.
     */
    public LinkedList<Potencia> GetHidaPotencias()
    {
        String tabla="hid_arr_potencia";
        LinkedList<Potencia> lista=new LinkedList<Potencia>();
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.query(tabla, new String[]{"*"}, null, null, null, null, null);
        if (cursor.getCount()>0)
        {
            cursor.moveToFirst();
            do
            {
                lista.add(new Potencia(cursor.getInt(0)));
            }while(cursor.moveToNext());

        }
        cursor.close();
        this.close();
        return lista;
    }

    /**
     * Insert-if-absent for the text values of hid_modelos. The comparison is text against text
     * under SQLite's default binary collation, so matching is exact and case-sensitive.
     */
    public void SaveHidModelos(LinkedList<Modelo> lista)
    {
        String tabla="hid_modelos";
        SQLiteDatabase db=this.getWritableDatabase();
        ListIterator<Modelo> it=lista.listIterator();
        Cursor cursor = null;
        while(it.hasNext()) {
            Modelo campoactual=it.next();
            ContentValues params= new ContentValues();

            params.put("descripcion", campoactual.value);

            cursor=db.rawQuery("SELECT * FROM "+tabla+" WHERE descripcion=?", new String[]{campoactual.value});
            if(cursor.getCount()==0)
            {
                db.insert(tabla,null,params);
            }
            cursor.close();
        }
        super.close();
    }

    public LinkedList<Modelo> GetHidModelos()
    {
        String tabla="hid_modelos";
        LinkedList<Modelo> lista=new LinkedList<Modelo>();
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.query(tabla, new String[]{"*"}, null, null, null, null, null);
        if (cursor.getCount()>0)
        {
            cursor.moveToFirst();
            do
            {
                // The table's only column is TEXT, so column 0 is read as a string.
                lista.add(new Modelo(cursor.getString(0)));
            }while(cursor.moveToNext());

        }
        cursor.close();
        this.close();
        return lista;
    }

    /**
     * Same insert-if-absent logic as SavePotencias, applied to led_potencia.
     */
    public void SaveLedPotencias(LinkedList<Potencia> lista)
    {
        String tabla="led_potencia";
        SQLiteDatabase db=this.getWritableDatabase();
        ListIterator<Potencia> it=lista.listIterator();
        Cursor cursor = null;
        while(it.hasNext()) {
            Potencia campoactual=it.next();
            ContentValues params= new ContentValues();

            params.put("descripcion", campoactual.value);

            cursor=db.rawQuery("SELECT * FROM "+tabla+" WHERE descripcion=?", new String[]{campoactual.value.toString()});
            if(cursor.getCount()==0)
            {
                db.insert(tabla,null,params);
            }
            cursor.close();
        }
        super.close();
    }

    /**
     * Reads led_potencia the same way GetPotencias reads fluo_potencia.
     */
    public LinkedList<Potencia> GetLedPotencias()
    {
        String tabla="led_potencia";
        LinkedList<Potencia> lista=new LinkedList<Potencia>();
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor=db.query(tabla, new String[]{"*"}, null, null, null, null, null);
        if (cursor.getCount()>0)
        {
            cursor.moveToFirst();
            do
            {
                lista.add(new Potencia(cursor.getInt(0)));
            }while(cursor.moveToNext());

        }
        cursor.close();
        this.close();
        return lista;
    }
}
