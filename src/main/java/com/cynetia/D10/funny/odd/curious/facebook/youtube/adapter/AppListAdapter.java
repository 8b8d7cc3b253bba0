/*
 * Binds each ListItem to a recycled app row, taking the name and content text and loading the icon
 * url through ImageLoader; the item list, the change methods and the row recycling all come from
 * ContentAdapter.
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
 * The rows of the app list: icon, name and description.
 */
public class AppListAdapter extends ContentAdapter {

	public AppListAdapter(Context context, ListView listView, LinkedList items) {
		super(context, items, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflate(R.layout.list_item_app, convertView, parent);
		ListItem item = (ListItem) items.get(position);
		((TextView) row.findViewById(R.id.app_name)).setText(item.getName());
		((TextView) row.findViewById(R.id.app_content)).setText(item.getContent());
		// Every call sets all three views, since a recycled row still shows the previous item;
		// loadInto first clears the old icon and tags the view with this url.
		ImageLoader.loadInto((ImageView) row.findViewById(R.id.app_icon), item.getIcon());
		return row;
	}
}
