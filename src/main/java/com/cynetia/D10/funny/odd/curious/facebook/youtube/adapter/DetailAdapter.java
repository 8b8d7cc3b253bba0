/*
 * Comment adapter whose notifyDataSetChanged override, reached from the constructor and from every
 * inherited change method, measures each row and writes the total into the ListView's layout
 * height.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.ImageLoader;

import java.util.LinkedList;

/**
 * The comments of the detail screen: name, avatar, text and date. The list sits in the screen's
 * scroll view, so it is made as tall as all its rows whenever they change.
 */
public class DetailAdapter extends ContentAdapter {
	private final ListView listView;

	public DetailAdapter(Context context, ListView listView, LinkedList items) {
		super(context, items, 0);
		this.listView = listView;
		// listView is only set at this point, so the first sizing has to come after it; the base
		// constructor does not notify.
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflate(R.layout.list_item_comment, convertView, parent);
		ListItem item = (ListItem) items.get(position);
		((TextView) row.findViewById(R.id.comment_name)).setText(item.getName());
		((TextView) row.findViewById(R.id.comment_text)).setText(item.getContent());
		((TextView) row.findViewById(R.id.comment_date)).setText(item.getDate());
		ImageLoader.loadInto((ImageView) row.findViewById(R.id.comment_avatar), item.getIcon());
		return row;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		int height = 0;
		for (int i = 0; i < getCount(); i++) {
			// A fresh row is built for each item instead of a recycled one, so its measured height
			// matches that item's own text.
			View row = getView(i, null, listView);
			row.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// Each row adds its natural height plus one divider; for example, three rows of 60 px
			// with a 1 px divider give 183 px.
			height += row.getMeasuredHeight() + listView.getDividerHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height;
		// Setting the layout params again is what makes the ListView lay itself out at the new
		// height.
		listView.setLayoutParams(params);
	}
}
