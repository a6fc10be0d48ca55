/*
 * Callback contract through which an implementer receives one Bitmap result.
 */
package com.valvoria.nte.interfaces;

import android.graphics.Bitmap;

public interface ServiceImguser {
    public void result(Bitmap bmp);
}
