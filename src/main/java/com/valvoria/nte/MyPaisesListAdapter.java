package com.valvoria.nte;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valvoria.nte.entities.PaisListado;

import java.util.LinkedList;
import java.util.Locale;

//extending ArrayAdapter, adapter with custom layout
public class MyPaisesListAdapter extends ArrayAdapter<PaisListado> {
	//storing all the items in list
	LinkedList<PaisListado> items;
	//context object
	Context context;
	//layout resource file
	int resourceId;

	/**
	 * Called with android.R.layout.simple_dropdown_item_1line, whose TextView id is
	 * android.R.id.text1, looked up below.
	 */
	public MyPaisesListAdapter(Context context, int textViewResourceId,
			LinkedList<PaisListado> objects) {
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
			// Inflated only when no recycled view is passed; reused rows are refilled below.
			v = vi.inflate(resourceId, null);
		}
		//get the item
		PaisListado t = items.get(position);

		//if holds something
		if (t != null) {

			// ListadoPaises reads this tag in its click handler, so every filled row must set it.
			v.setTag(t);
			//get text views and fill them with appropriate data
			TextView nombre = (TextView) v.findViewById(android.R.id.text1);
			// Fixed row height of 100 pixels, not dp.
			nombre.setHeight(100);
			
			// Si el idioma del dispositivo es español entonces de aqui
			// se llenara la informacion en idioma español
			Log.d("codigo", Locale.getDefault().getDisplayLanguage());
			// Compares the display name of the default language with "español"; it matches only
			// when that name is rendered in Spanish, so any other language, or Spanish named
			// differently, falls back to pais_en.
			if(Locale.getDefault().getDisplayLanguage().equalsIgnoreCase("español")){
				nombre.setText(t.pais);
			}
			// Si el idioma del dispositivo es ingles entonces de aqui
			// se llenara la información en idioma ingles
			else{
				nombre.setText(t.pais_en);
			}
		}
		return v;
	}
}
