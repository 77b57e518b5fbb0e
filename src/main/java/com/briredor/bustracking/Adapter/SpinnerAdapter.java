/*
 * Shows a list of Pojo buses in a spinner. The closed spinner and each drop-down row both inflate
 * the activity_popup layout and show the bus's route name. The Lato regular font is loaded once
 * per adapter and set on every row.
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
import com.briredor.bustracking.Util.Pojo;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<Pojo> {

	private final Context context;
	private final ArrayList<Pojo> bus_list;
	Typeface typeface;

	public SpinnerAdapter(Context context, ArrayList<Pojo> items) {
		super(context, R.layout.activity_popup, items);
		this.context = context;
		this.bus_list = items;

		// Custom Font family.
		typeface = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on each call. Passing attachToRoot false leaves adding the row to
		// the spinner itself.
		View rowView = inflater.inflate(R.layout.activity_popup, parent, false);

		// Each row shows the route name of the bus.
		TextView txt_popup = (TextView) rowView.findViewById(R.id.txt_popup);
		// The position indexes bus_list directly, so it has to be below the size of the list given
		// to the constructor.
		txt_popup.setText(bus_list.get(position).getRoutename());
		txt_popup.setTypeface(typeface);

		return rowView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}
}
