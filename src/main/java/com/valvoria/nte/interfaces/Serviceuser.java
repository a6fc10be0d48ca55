/*
 * Callbacks for a JSON array result or an error string, each with a service number.
 */
package com.valvoria.nte.interfaces;

import org.json.JSONArray;

public interface Serviceuser {
    public void result(JSONArray json,int service);
    public void error(String error,int service);
}
