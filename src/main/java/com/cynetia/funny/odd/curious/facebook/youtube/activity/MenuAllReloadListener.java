/*
 * Handles the list's reload callback by fetching page 1 as page -1, which makes the load task
 * replace the adapter's items instead of building a new adapter.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.widget.OnReloadListener;

class MenuAllReloadListener implements OnReloadListener
{
	final CynetiaMenuAllActivity menuAllActivity;

	MenuAllReloadListener(CynetiaMenuAllActivity menuAllActivity) {
		this.menuAllActivity = menuAllActivity;
	}
	

	@Override
	public void onReload() {
		menuAllActivity.page = 1;
		
		// start load list items
		 new MenuAllLoadTask(menuAllActivity, -1, true).execute(new String[0]);
	}


}
