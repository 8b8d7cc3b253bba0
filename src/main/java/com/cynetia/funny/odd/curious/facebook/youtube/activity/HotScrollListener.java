/*
 * Drives paging for the hot list. onScroll records the position of the last visible row. When
 * scrolling stops while online and that position equals the adapter's item count, the page counter
 * is advanced and a HotLoadTask fetches and appends the next page for the current period.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.widget.AbsListView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.NetworkUtil;

class HotScrollListener implements AbsListView.OnScrollListener {

	final CynetiaMenuHotActivity activity;

	HotScrollListener(CynetiaMenuHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// For example, first visible 10 with 7 visible gives 16; with 16 adapter items that is the
		// position just past the last item, such as the footer row, so the load below fires.
		activity.itemCount = firstVisibleItem - 1 + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load the next page once the list has come to rest on its last item
		if (NetworkUtil.isNetworkAvailable(activity.getApplicationContext())
				&& activity.itemCount == activity.adapter.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.page++;
			new HotLoadTask(activity, activity.period, activity.page, true)
					.execute(new String[0]);
		}
	}
}
