/*
 * Request kinds; ServiceBase sends GET as GET and every other value as a form POST.
 */
package com.valvoria.nte.service;

public enum RequestType {
    GET,
    POST,
    POSTFILE
}
