package com.valvoria.nte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvoria.nte.entities.LedListado;

import java.util.LinkedList;

//extending ArrayAdapter, adapter with custom layout
public class MyListAdapterLed extends ArrayAdapter<LedListado> {
	//storing all the items in list
	LinkedList<LedListado> items;
	//context object
	Context context; 
	//layout resource file
	int resourceId;
 
	/**
	 * Holds the same list instance passed in; getView reads items by position.
	 */
	public MyListAdapterLed(Context context, int textViewResourceId,
			LinkedList<LedListado> objects) {
		//let android do the initializing :)
		super(context, textViewResourceId, objects);
		items = objects;
		resourceId = textViewResourceId;
		this.context = context;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		//check to see if the reused view is null or not, if is not null then reuse it
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// New rows only; recycled ones skip inflation and are refilled below.
			v = vi.inflate(resourceId, null);
		}
		//get the item
		LedListado t = items.get(position);
 
		//if holds something
		if (t != null) {
			
			// Tag lets the row be mapped back to its LedListado.
			v.setTag(t);
			//get text views and fill them with appropriate data
			TextView nombre = (TextView) v.findViewById(R.id.resultnombre);
			// Keeps the first two space-separated words of modelo_fuente, e.g. "X 24V 3A" gives "X
			// 24V"; a single word is kept whole.
			String[] partes = t.modelo_fuente.split(" ");
			String segparte = partes.length > 1 ? partes[0] +" "+ partes[1] : partes[0];
			nombre.setText( t.modelo +" "+segparte);
		}
		return v;
	}
}
