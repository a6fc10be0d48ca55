package com.valvoria.nte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvoria.nte.entities.FluoListado;

import java.util.LinkedList;

//extending ArrayAdapter, adapter with custom layout
public class MyListAdapter extends ArrayAdapter<FluoListado> {
	//storing all the items in list
	LinkedList<FluoListado> items;
	//context object
	Context context; 
	//layout resource file
	int resourceId;
 
	/**
	 * The list is held by reference and read by position in getView.
	 */
	public MyListAdapter(Context context, int textViewResourceId,
			LinkedList<FluoListado> objects) {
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
			// Inflated only when no recycled row is passed in; recycled rows keep their old tag
			// until overwritten below.
			v = vi.inflate(resourceId, null);
		}
		//get the item
		FluoListado t = items.get(position);
 
		//if holds something
		if (t != null) {
			
			// The tag lets click handlers recover the item from the row view.
			v.setTag(t);
			//get text views and fill them with appropriate data
			TextView nombre = (TextView) v.findViewById(R.id.resultnombre);
			// Shown as "modelo numero_referencia"; a null field prints as "null".
			nombre.setText( t.modelo + " " + t.numero_referencia);
		}
		return v;
	}
}
