package com.valvoria.nte.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.valvoria.nte.interfaces.ServiceImguser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the picture at the given URL in the background and hands the decoded Bitmap, or null
 * when the download fails, to the ServiceImguser.
 */
public class GetXMLTask extends AsyncTask<String, Void, Bitmap> {
	ServiceImguser callback;

	public GetXMLTask(ServiceImguser callback){
		this.callback=callback;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream stream = new URL(urls[0]).openStream();
			try {
				return BitmapFactory.decodeStream(stream);
			} finally {
				stream.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		callback.result(result);
	}
}
