/*
 * Hands a long press on a favourites row to the activity's confirmCancel, passing the list and the
 * position.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;
import android.widget.AdapterView;

class FavorItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final CynetiaMenuFavorActivity activity;

	FavorItemLongClickListener(CynetiaMenuFavorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		activity.confirmCancel(parent, position);
		// Returning true consumes the long press, so no plain click follows it.
		return true;
	}
}
