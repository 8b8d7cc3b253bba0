/*
 * Favourites adapter that shows content rows under list type 4 and can drop entries by their id.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter;

import android.content.Context;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * The favourites, shown as content rows.
 */
public class FavorListAdapter extends ContentAdapter {

	public FavorListAdapter(Context context, LinkedList items) {
		super(context, items, 4);
	}

	/**
	 * Removes every entry whose id matches, duplicates included, through the iterator so the list
	 * may change during the walk; id must not be null, as equals is called on it.
	 */
	public void removeItem(String id) {
		for (Iterator iterator = items.iterator(); iterator.hasNext();) {
			if (id.equals(((ListItem) iterator.next()).getId())) {
				iterator.remove();
			}
		}
		notifyDataSetChanged();
	}
}
