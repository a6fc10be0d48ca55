package com.valvoria.nte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvoria.nte.entities.HidaListado;

import java.util.LinkedList;

//extending ArrayAdapter, adapter with custom layout
public class MyListAdapterHida extends ArrayAdapter<HidaListado> {
	//storing all the items in list
	LinkedList<HidaListado> items;
	//context object
	Context context; 
	//layout resource file
	int resourceId;
 
	/**
	 * The passed list is shared, not copied; getView indexes into it.
	 */
	public MyListAdapterHida(Context context, int textViewResourceId,
			LinkedList<HidaListado> objects) {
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
			// Inflated only when the ListView gives no recycled row to reuse.
			v = vi.inflate(resourceId, null);
		}
		//get the item
		HidaListado t = items.get(position);
 
		//if holds something
		if (t != null) {
			
			// Tag carries the item for click handlers that read view.getTag().
			v.setTag(t);
			//get text views and fill them with appropriate data
			TextView nombre = (TextView) v.findViewById(R.id.resultnombre);
			// Text is "numero_referencia modelo_arrancador", e.g. fields "A1" and "B2" show "A1
			// B2".
			nombre.setText( t.numero_referencia +" "+ t.modelo_arrancador);
		}
		return v;
	}
}
