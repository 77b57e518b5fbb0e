/*
 * Shows a list of Pojo messages in the Lato font, each row holding message text, date, time and a
 * delete icon. The adapter keeps the same list object that the base ArrayAdapter uses. Because of
 * that, removing an item in the delete handler and then calling notifyDataSetChanged shrinks the
 * visible list. getView reuses recycled rows through a holder kept in each row's tag.
 */
package com.briredor.bustracking.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briredor.bustracking.R;
import com.briredor.bustracking.Util.Pojo;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class MessageAdapter extends ArrayAdapter<Pojo> {
	private final Context context;
	private final ArrayList<Pojo> list;
	Typeface typeface;

	public MessageAdapter(Context context, ArrayList<Pojo> items) {
		super(context, R.layout.list_item, items);
		this.context = context;
		this.list = items;
		// The font is loaded once here, so every getView call reuses the same Typeface instead of
		// reading the asset for each row.
		typeface = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
	}

	class ViewHolderItem {
		public TextView txt_list_message, txt_list_date, txt_list_time ;
		public ImageView img_list_delete;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolderItem viewHolder;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null convertView means no recycled row is available, so one is inflated and its four
		// child views are looked up once. They are stored in the tag, so later reuse of that row
		// skips findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item, null);

			viewHolder = new ViewHolderItem();
			viewHolder.txt_list_message = (TextView) convertView.findViewById(R.id.txt_list_message);
			viewHolder.txt_list_date = (TextView) convertView.findViewById(R.id.txt_list_date);
			viewHolder.txt_list_time = (TextView) convertView.findViewById(R.id.txt_list_time);
			viewHolder.img_list_delete = (ImageView) convertView.findViewById(R.id.img_list_delete);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolderItem) convertView.getTag();
		}

		viewHolder.txt_list_message.setText(list.get(position).getMessage());
		viewHolder.txt_list_date.setText(list.get(position).getDate());
		viewHolder.txt_list_time.setText(list.get(position).getTime());

		// The listener is set again on every bind, so a recycled row removes the item at the
		// position it now shows. For example, a row reused for position 3 removes list index 3,
		// not the index it first displayed.
		viewHolder.img_list_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes this row and redraws the list.
				list.remove(position);
				notifyDataSetChanged();
			}
		});

		viewHolder.txt_list_message.setTypeface(typeface);
		viewHolder.txt_list_date.setTypeface(typeface);
		viewHolder.txt_list_time.setTypeface(typeface);

		return convertView;
	}
}
