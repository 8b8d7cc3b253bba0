/*
 * Base list adapter that holds a LinkedList of ListItem entries, answers the ListView's count and
 * item queries from it, and binds content rows. Subclasses override getView with their own layout
 * but share the list, the inflate helper and the change methods, each of which ends with
 * notifyDataSetChanged so the view redraws.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.ImageLoader;

import java.util.LinkedList;

/**
 * The rows of a content list: title, date, comment count and thumbnail. The other adapters keep
 * their items the same way and bring their own rows.
 */
public class ContentAdapter extends BaseAdapter {
	protected final Context context;
	protected LinkedList items;
	/** The list served: 1 All, 3 Hot, 4 Favourites. */
	protected final int listType;

	public ContentAdapter(Context context, LinkedList items, int listType) {
		this.context = context;
		this.items = items;
		this.listType = listType;
	}

	/**
	 * Keeps the caller's list itself rather than a copy, so later appendItems and clear change
	 * that same list.
	 */
	public void replaceItems(LinkedList items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public void appendItems(LinkedList items) {
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so an item's id shifts when entries before it are removed.
		return position;
	}

	/**
	 * Reuses the row the ListView offers and inflates a new one only when there is none, without
	 * attaching it to the parent; callers must therefore set every view of the row on each call.
	 */
	protected View inflate(int layoutId, View convertView, ViewGroup parent) {
		return convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = inflate(R.layout.list_item_content, convertView, parent);
		ListItem item = (ListItem) items.get(position);
		((TextView) row.findViewById(R.id.item_title)).setText(item.getTitle());
		((TextView) row.findViewById(R.id.item_date)).setText(item.getDate());
		((TextView) row.findViewById(R.id.item_comment_count)).setText(item.getCommentCount());
		// loadInto tags the view with this url and clears the old picture, so a slow download
		// started for an earlier item of a recycled row does not land here.
		ImageLoader.loadInto((ImageView) row.findViewById(R.id.item_thumbnail), item.getThumbnail());
		return row;
	}
}
