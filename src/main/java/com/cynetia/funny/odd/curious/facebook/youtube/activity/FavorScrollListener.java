/*
 * While the list scrolls, records the last visible row in the activity's itemCount. When scrolling
 * stops with that row at the adapter count, starts a FavorLoadTask.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.widget.AbsListView;

/**
 * Loads the next page of favourites when the list comes to rest on its last item.
 */
class FavorScrollListener implements AbsListView.OnScrollListener {

	final CynetiaMenuFavorActivity activity;

	FavorScrollListener(CynetiaMenuFavorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// This is the index of the last visible row: first 11 with 5 visible gives 15.
		activity.itemCount = firstVisibleItem - 1 + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (activity.itemCount == activity.favorAdapter.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// The page is raised before the task starts, and the task gets the new number.
			activity.page++;
			new FavorLoadTask(activity, activity.page).execute(new String[0]);
		}
	}
}
