package com.cynetia.D10.funny.odd.curious.facebook.youtube.model;

import java.util.LinkedList;

/**
 * A list answer of the server: how many items are new for this device, and the items.
 */
public class ListSummary {
	private String newCount;
	private LinkedList<ListItem> items = new LinkedList<ListItem>();

	public String getNewCount() {
		return newCount;
	}

	public void setNewCount(String newCount) {
		this.newCount = newCount;
	}

	public LinkedList<ListItem> getItems() {
		return items;
	}
}
