package com.valvoria.nte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvoria.nte.entities.LedDriverListado;

import java.util.LinkedList;

//extending ArrayAdapter, adapter with custom layout
public class MyListAdapterLedDriver extends ArrayAdapter<LedDriverListado> {
	//storing all the items in list
	LinkedList<LedDriverListado> items;
	//context object
	Context context; 
	//layout resource file
	int resourceId;
 
	/**
	 * The given list is stored by reference and indexed in getView.
	 */
	public MyListAdapterLedDriver(Context context, int textViewResourceId,
			LinkedList<LedDriverListado> objects) {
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
			// Inflates only when no recycled row is supplied.
			v = vi.inflate(resourceId, null);
		}
		//get the item
		LedDriverListado t = items.get(position);
 
		//if holds something
		if (t != null) {
			
			// Tag stores the item so clicks can retrieve it from the view.
			v.setTag(t);
			//get text views and fill them with appropriate data
			TextView nombre = (TextView) v.findViewById(R.id.resultnombre);
			// Shows "numero_referencia modelo_fuente" with the whole source model, unlike the LED
			// adapter's two-word cut.
			nombre.setText( t.numero_referencia +" "+ t.modelo_fuente);
		}
		return v;
	}
}
