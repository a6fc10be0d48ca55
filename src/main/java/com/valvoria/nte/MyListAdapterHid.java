package com.valvoria.nte;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvoria.nte.entities.HidListado;

import java.util.LinkedList;

//extending ArrayAdapter, adapter with custom layout
public class MyListAdapterHid extends ArrayAdapter<HidListado> {
	//storing all the items in list
	LinkedList<HidListado> items;
	//context object
	Context context; 
	//layout resource file
	int resourceId;
 
	/**
	 * Items are kept by reference; getView reads them by position.
	 */
	public MyListAdapterHid(Context context, int textViewResourceId,
			LinkedList<HidListado> objects) {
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
			// Only new rows are inflated; a recycled view is reused as is and refilled below.
			v = vi.inflate(resourceId, null);
		}
		//get the item
		HidListado t = items.get(position);
 
		//if holds something
		if (t != null) {
			
			// Tag holds the HidListado so a click can read it back from the view.
			v.setTag(t);
			//get text views and fill them with appropriate data
			TextView nombre = (TextView) v.findViewById(R.id.resultnombre);
			// Only the model name is shown for this type.
			nombre.setText( t.modelo );
		}
		return v;
	}
}
