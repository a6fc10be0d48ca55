/*
 * Turns each catalog query into a relative API path and sends it as a GET through ServiceBase. The
 * answer goes to a Serviceuser callback, tagged with the serviceid given at construction so one
 * callback can tell several requests apart. An optional ProgressDialog is shown in crealoading and
 * dismissed in both Result and Error. Result accepts a JSON array or a single JSON object,
 * wrapping the object in a one-element array, so the callback always receives a JSONArray. Because
 * ServiceBase is an AsyncTask, each Servicioapp instance serves one request, and every call
 * returns at once with the answer arriving later.
 */
package com.valvoria.nte.service;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;

import com.valvoria.nte.entities.Parametro;
import com.valvoria.nte.interfaces.Serviceuser;
import com.valvoria.nte.translations.Translations;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Servicioapp extends ServiceBase {
    Serviceuser callback;
    ProgressDialog dialog;
    int serviceid;
    boolean needdialog;

    /**
     * Setting c here is what lets verificaConexion run. needdialog is unboxed from Boolean, so
     * passing null throws.
     */
    public Servicioapp(Serviceuser callbacklink,Context c,int serviceid,Boolean needdialog){
        callback=callbacklink;
        this.c=c;
        this.serviceid=serviceid;
        this.needdialog=needdialog;
    }

    @Override
    protected void Result(String data) {
        if (dialog != null){
            dialog.dismiss();
        }
        if (callback != null ){
            JSONArray json;
            JSONObject jsono;

            // An empty body counts as an error rather than an empty result.
            if (data.length()<=0) {
                callback.error("Datos vacíos desde el servidor", serviceid);
            }
            else
            {
                try {
                    json=new JSONArray(data);
                    callback.result(json,serviceid);
                }
                catch(JSONException ex) {
                    // If the body is not an array, it is tried as one object; {"id":1} is
                    // delivered as [{"id":1}].
                    try {
                        jsono=new JSONObject(data);
                        json=new JSONArray();
                        json.put(jsono);
                        callback.result(json, serviceid);
                    }
                    catch (JSONException ex2)
                    {
                        // Reached only when the body parses as neither an array nor an object.
                        callback.error("Error al parsear los datos del servidor",serviceid);
                    }
                }
            }
        }
    }

    /**
     * Lookup paths end in "?", so on a non-Spanish locale ServiceBase appends "&lang=en" directly
     * after it.
     */
    public void getFluosIps()
    {
        String uri="api/fluo/ips?";
        ProcessGetRequest(uri);
    }

    public void getFluosTension()
    {
        String uri="api/fluo/tensiones?";
        ProcessGetRequest(uri);
    }

    public void getFluosPotencia()
    {
        String uri="api/fluo/potencias?";
        ProcessGetRequest(uri);
    }

    public void getFluosModelos()
    {
        String uri="api/fluo/modelos?";
        ProcessGetRequest(uri);
    }

    public void getHidaConexiones()
    {
        String uri="api/hid/conexiones?";
        ProcessGetRequest(uri);
    }

    public void getHidaPotencias()
    {
        String uri="api/hid/arrancadores/potencias?";
        ProcessGetRequest(uri);
    }

    @Override
    protected void Error(String result) {
        // Forwards the message unchanged; after a 400 response it is the server's own body.
        if (dialog != null){
            dialog.dismiss();
        }
        if (callback != null ){
            callback.error(result, serviceid);
        }
    }

    @Override
    protected void crealoading() {
        // Shows an indeterminate dialog with an empty title and a translated message, only when
        // requested at construction.
        if (needdialog){
            dialog = ProgressDialog.show(c, "", Translations.traducir("Conectando con el servicio..."), true);
        }
    }

    /**
     * Appends each Parametro as name=value& with the value passed through Uri.encode and the name
     * as given. A parameter x with value "a b" gives "api/fluo/items?x=a%20b&", keeping the
     * trailing "&".
     */
    public void getFluosResults(LinkedList<Parametro> params) {
        String uri="api/fluo/items?";
        ListIterator<Parametro> it=params.listIterator();
        while(it.hasNext()) {
            Parametro p=it.next();
            uri=uri+p.name+"="+Uri.encode(p.value)+"&";
        }
        ProcessGetRequest(uri);
    }

    /**
     * Same query building as getFluosResults, against the hid arrancadores items path.
     */
    public void getHidaResults(LinkedList<Parametro> params) {
        String uri="api/hid/arrancadores/items?";
        ListIterator<Parametro> it=params.listIterator();
        while(it.hasNext()) {
            Parametro p=it.next();
            uri=uri+p.name+"="+Uri.encode(p.value)+"&";
        }
        ProcessGetRequest(uri);
    }

    /**
     * Same query building as getFluosResults, against api/hid/items.
     */
    public void getHidResults(LinkedList<Parametro> params) {
        String uri="api/hid/items?";
        ListIterator<Parametro> it=params.listIterator();
        while(it.hasNext()) {
            Parametro p=it.next();
            uri=uri+p.name+"="+Uri.encode(p.value)+"&";
        }
        ProcessGetRequest(uri);
    }

    /**
     * The id is appended as passed in, without encoding.
     */
    public void getFluoItem(String id) {
        String uri="api/fluo/item?id="+id;
        ProcessGetRequest(uri);
    }

    public void getHidaItem(String articuloid) {
        String uri="api/hid/arrancadores/item?id="+articuloid;
        ProcessGetRequest(uri);
    }

    public void getHidMarcas() {
        String uri="api/hid/marcas?";
        ProcessGetRequest(uri);
    }

    public void getHidPotencias() {
        String uri="api/hid/potencias?";
        ProcessGetRequest(uri);
    }

    public void getHidModelos() {
        String uri="api/hid/modelos?";
        ProcessGetRequest(uri);
    }

    public void getHidItem(String articuloid) {
        String uri="api/hid/item?id="+articuloid;
        ProcessGetRequest(uri);
    }

    public void getLedTemperaturas() {
        String uri="api/led/temperaturas?";
        ProcessGetRequest(uri);
    }

    public void getLedTipos() {
        String uri="api/led/tipos?";
        ProcessGetRequest(uri);
    }

    public void getLedPotencia() {
        String uri="api/led/potencias?";
        ProcessGetRequest(uri);
    }

    public void getLedModelos() {
        String uri="api/led/modelos_lamparas?";
        ProcessGetRequest(uri);
    }

    /**
     * Same query building as getFluosResults, against api/led/items.
     */
    public void getLedResults(LinkedList<Parametro> params) {
        String uri="api/led/items?";
        ListIterator<Parametro> it=params.listIterator();
        while(it.hasNext()) {
            Parametro p=it.next();
            uri=uri+p.name+"="+Uri.encode(p.value)+"&";
        }
        ProcessGetRequest(uri);
    }

    public void getLedItem(String articuloid) {
        String uri="api/led/item?id="+articuloid;
        ProcessGetRequest(uri);
    }

    public void getHidaTipos() {
        String uri="api/hid/tipos?";
        ProcessGetRequest(uri);
    }

    /**
     * The leddriver lookup requests below follow the same plain GET pattern.
     */
    public void getLeddrivercorriente() {
        String uri="api/leddriver/corriente?";
        ProcessGetRequest(uri);
    }

    public void getLeddriverrangotension() {
        String uri="api/leddriver/rangotension?";
        ProcessGetRequest(uri);
    }

    public void getLeddriverip() {
        String uri="api/leddriver/ip?";
        ProcessGetRequest(uri);
    }

    public void getLeddrivertensionmin() {
        String uri="api/leddriver/tensionmin?";
        ProcessGetRequest(uri);
    }

    public void getLeddrivertensionmax() {
        String uri="api/leddriver/tensionmax?";
        ProcessGetRequest(uri);
    }

    public void getLedDriverResults(LinkedList<Parametro> params) {
        String uri="api/leddriver/items?";
        ListIterator<Parametro> it=params.listIterator();
        while(it.hasNext()) {
            Parametro p=it.next();
            uri=uri+p.name+"="+Uri.encode(p.value)+"&";
        }
        // Values are already encoded by Uri.encode, so this replace only affects spaces left in
        // parameter names.
        ProcessGetRequest(uri.replace(" ","%20"));
    }

    public void getLedDriverItem(String articuloid) {
        String uri="api/leddriver/item?id="+articuloid;
        ProcessGetRequest(uri);
    }

    /**
     * These rels paths have no "?", so lang is added after a new "?" on a non-Spanish locale.
     */
    public void getHidRels() {
        String uri="api/hid/rels";
        ProcessGetRequest(uri);
    }

    public void getHidArrRels() {
        String uri="api/hid/arrancadores/rels";
        ProcessGetRequest(uri);
    }

    public void getFluoRels() {
        String uri="api/fluo/rels";
        ProcessGetRequest(uri);
    }

    public void getLedRels() {
        String uri="api/led/rels";
        ProcessGetRequest(uri);
    }

    /**
     * Form-encodes the text as ISO-8859-1, turning "a b" into "a+b". If that encoding throws, the
     * raw text is used.
     */
    public void filterContactsEN(CharSequence text)
    {
        try {
            text=URLEncoder.encode(text.toString(), "ISO-8859-1");
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        String uri="api/contacto/paises/en?busq="+text;
        ProcessGetRequest(uri);
    }

    public void filterContacts(CharSequence text)
    {
        // Uri.encode uses UTF-8 and %20 for spaces, so "a b" becomes "a%20b", unlike
        // filterContactsEN.
        String uri="api/contacto/paises/es?busq="+Uri.encode(text.toString());
        ProcessGetRequest(uri);
    }

    public void getLedDriverRels() {
        String uri="api/leddriver/rels";
        ProcessGetRequest(uri);
    }

    public void getLeddriverclases() {
        String uri="api/leddriver/clases?";
        ProcessGetRequest(uri);
    }

    /**
     * The filtersdata requests that follow each fetch one catalog's filter data with the same
     * lookup pattern.
     */
    public void getFluoFiltersData() {
        String uri="api/fluo/filtersdata?";
        ProcessGetRequest(uri);
    }

    public void getLedFiltersData() {
        String uri="api/led/filtersdata?";
        ProcessGetRequest(uri);
    }

    public void getHidArrFiltersdata() {
        String uri="api/hid/arrancadores/filtersdata?";
        ProcessGetRequest(uri);
    }

    public void getHidFiltersData() {
        String uri="api/hid/filtersdata?";
        ProcessGetRequest(uri);
    }

    /**
     * Like every request here, it returns at once; the response reaches the callback later through
     * Result or Error.
     */
    public void getLedDriverFiltersData() {
        String uri="api/leddriver/filtersdata?";
        ProcessGetRequest(uri);
    }
}
