/*
 * Forwards taps on rows of the app list to the activity's openApp with the adapter view and
 * position; the row id is ignored.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;
import android.widget.AdapterView;

class MenuAppItemClickListener implements AdapterView.OnItemClickListener
{
	final CynetiaMenuAppActivity menuAppActivity;

	MenuAppItemClickListener(CynetiaMenuAppActivity activity)
	{
		this.menuAppActivity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		menuAppActivity.openApp(parent,position);
	}
}
