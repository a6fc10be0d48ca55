/*
 * Runs one HTTP request on an AsyncTask and hands the outcome to subclass hooks. A subclass sets
 * the Context field c and then calls a Process method. That method checks connectivity, records
 * the request type and form parameters, and calls execute; with no connection it reports a message
 * through Error without starting the task. doInBackground sends to baseUri plus the relative path
 * and sets err for any non-200 outcome, and onPostExecute then routes the text to Error or Result
 * on the UI thread. crealoading runs in onPreExecute, before the request starts. Since an
 * AsyncTask can execute only once, each instance serves a single request.
 */
package com.valvoria.nte.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public abstract class  ServiceBase extends AsyncTask<String, Void, String> {
    private Exception lastException;
    private List<NameValuePair> params;
    private RequestType requestType;
    /**
     * Starts false and is only ever set to true, which is enough because an instance runs one
     * request.
     */
    Boolean err=false;
    /**
     * Read from the nte.baseuri system property when the instance is created, falling back to the
     * default. Relative paths are appended with no separator.
     */
    private String baseUri=System.getProperty("nte.baseuri", "http://services.example/elt/");
    HttpClient httpclient;
    File file;
    /**
     * Must be set before any Process call, because verificaConexion reads it.
     */
    Context c;

    //GET Y POST
    @Override
    protected String doInBackground(String... args) {
        String responseString = null;
        httpclient = new DefaultHttpClient();

        try {
            HttpResponse response;
            String uridef=baseUri+args[0];

            if(requestType==RequestType.GET){
                response = httpclient.execute(new HttpGet(uridef));
            }
            else
            {
                //POST
                HttpPost hp=new HttpPost(uridef);
                hp.setEntity(new UrlEncodedFormEntity(params));
                response = httpclient.execute(hp);
            }
            StatusLine statusLine = response.getStatusLine();
            // Only a 200 response leaves err false; its whole body is returned as text.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                responseString = out.toString();
            } else if (statusLine.getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
                // A 400 response still returns the server's body, but flagged so onPostExecute
                // passes it to Error.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                response.getEntity().writeTo(out);
                out.close();
                responseString = out.toString();
                err=true;
            }
            else{
                // Any other status, and the two caught exceptions below, replace the body with a
                // fixed message.
                responseString = "Error en el servicio";
                err=true;
            }
        } catch (ClientProtocolException e) {
            responseString = "Error en el servicio";
            err=true;
        } catch (IOException e) {
            responseString = "Error en el servicio";
            err=true;
        }
        return responseString;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        crealoading();
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread after doInBackground, and err picks the hook. Clearing params
        // afterwards drops the form data.
        if (err==true){
            Error(result);
        } else
        {
            Result(result);
        }
        lastException = null;
        params =null;
    }

    protected void  ProcessGetRequest(String uri)
    {
        if (verificaConexion()==true){
            requestType=RequestType.GET;
            // When the default locale's display language is not "español", lang=en is added with
            // "&" if a query already exists, otherwise with "?". For example, "api/hid/rels"
            // becomes "api/hid/rels?lang=en".
            if (!Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("español")) {
                uri=uri+(uri.contains("?")?"&":"?")+"lang="+"en";
            }
            execute(uri);
        }
        else
        {
            Error("No dispone de conexión a Internet");
        }
    }

    protected void  ProcessPostRequest(String uri,Dictionary<String,String> params)
    {
        if (verificaConexion()==true){
            requestType=RequestType.POST;
            this.params=new ArrayList<NameValuePair>();
            // The loop pulls one key per entry, size() times, turning each entry into one form
            // pair. A Dictionary such as Hashtable has no fixed order, so field order is not
            // guaranteed.
            Enumeration<String>claves = params.keys();
            for(int i=0; i<params.size(); i++){
                String clave = claves.nextElement();
                this.params.add(new BasicNameValuePair(clave, params.get(clave)));
            }
            execute(uri);
        }
        else
        {
            Error("No dispone de conexión a Internet");
        }
    }

    protected void  ProcessPostRequestWithFile(String uri,String file,Dictionary<String,String> params)
    {
        if (verificaConexion()==true){
            this.file=new File(file);
            requestType=RequestType.POSTFILE;
            this.params=new ArrayList<NameValuePair>();
            Enumeration<String>claves = params.keys();
            for(int i=0; i<params.size(); i++){
                String clave = claves.nextElement();
                this.params.add(new BasicNameValuePair(clave, params.get(clave)));
            }
            execute(uri);
        }
        else
        {
            Error("No dispone de conexión a Internet");
        }
    }



    /**
     * Returns true if either of the first two entries from getAllNetworkInfo is CONNECTED. Later
     * entries are not checked, and an empty array gives false.
     */
    public boolean verificaConexion() {
        boolean bConectado = false;
        ConnectivityManager connec = (ConnectivityManager)c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] redes = connec.getAllNetworkInfo();
        for (int i = 0; i < 2 && i < redes.length; i++) {
            if (redes[i].getState() == NetworkInfo.State.CONNECTED) {
                bConectado = true;
            }
        }
        return bConectado;
    }

    abstract protected void Result(String result);
    /**
     * Called from onPostExecute and also directly by the Process methods when there is no
     * connection; in the latter case crealoading has not run.
     */
    abstract protected void Error(String result);
    /**
     * Called from onPreExecute on the UI thread, before the request starts.
     */
    abstract protected void crealoading();
}
