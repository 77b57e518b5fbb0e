/*
 * Shows a list of strings in the Lato font, which is loaded once in the constructor. Each row is
 * one TextView from the activity_popup layout.
 */
package com.briredor.bustracking.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.briredor.bustracking.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class POPUPAdapter extends ArrayAdapter<String> {

	TextView txt_popup;
	private final Context context;
	private final ArrayList<String> pending_list;
	Typeface typeface;

	public POPUPAdapter(Context context, ArrayList<String> items) {
		super(context, R.layout.activity_popup, items);
		this.context = context;
		this.pending_list = items;

		// Custom Font family.
		typeface = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and convertView is never reused. Passing parent
			// with false gives the row the parent's layout params without attaching it.
			View rowView = inflater.inflate(R.layout.activity_popup, parent, false);

			txt_popup = (TextView) rowView.findViewById(R.id.txt_popup);

		// txt_popup is a field that each call overwrites, so it only points at the most recently
		// built row.
		txt_popup.setText(pending_list.get(position));

		txt_popup.setTypeface(typeface);

		return rowView;
	}
}
