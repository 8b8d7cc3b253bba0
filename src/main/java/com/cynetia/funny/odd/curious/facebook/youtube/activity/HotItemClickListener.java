/*
 * Passes a tap on a hot-list row to the activity's openItem with the adapter view and tapped
 * position; the row view and id are not used.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;
import android.widget.AdapterView;

class HotItemClickListener implements AdapterView.OnItemClickListener {

	final CynetiaMenuHotActivity activity;

	HotItemClickListener(CynetiaMenuHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.openItem(parent, position);
	}
}
