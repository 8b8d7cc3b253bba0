/*
 * Forwards a tap on a row of the favourites list to the activity's openDetail, passing the list
 * and the tapped position.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;
import android.widget.AdapterView;

class FavorItemClickListener implements AdapterView.OnItemClickListener {

	final CynetiaMenuFavorActivity activity;

	FavorItemClickListener(CynetiaMenuFavorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.openDetail(parent, position);
	}
}
