/*
 * Loads the next page of the full list when scrolling stops at its end: onScroll stores a position
 * count on the activity, and onScrollStateChanged compares that count with the adapter size.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.widget.AbsListView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.NetworkUtil;

class MenuAllScrollListener
	implements AbsListView.OnScrollListener
{
	final CynetiaMenuAllActivity menuAllActivity;

	MenuAllScrollListener(CynetiaMenuAllActivity menuAllActivity) {
		this.menuAllActivity = menuAllActivity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount)
	{
		// For example, firstVisibleItem 10 with 12 visible rows gives 20, which matches an adapter
		// holding 20 items.
		menuAllActivity.itemCount = (firstVisibleItem - 2 + visibleItemCount);
    }

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		// if reached end of the list,
		// load next page list items
		if(NetworkUtil.isNetworkAvailable(menuAllActivity.getApplicationContext()))
		{
			// Both an exact match and the idle state are required before the page counter
			// advances; offline, the counter is not advanced and nothing loads.
			if(menuAllActivity.itemCount == menuAllActivity.adapter.getCount()
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
			{
				 menuAllActivity.page++;
				 new MenuAllLoadTask(menuAllActivity, menuAllActivity.page, false).execute(new String[0]);
			}
		}
	}
}
