/*
 * Reloads page 1 on tap and resets the page counter, so later scroll loads continue from page 2;
 * silent skips the footer loading text.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;

class MenuAllRefreshClickListener implements View.OnClickListener
{
	final CynetiaMenuAllActivity menuAllActivity;

	MenuAllRefreshClickListener(CynetiaMenuAllActivity menuAllActivity) {
		this.menuAllActivity = menuAllActivity;
	}
	
	@Override
	public void onClick(View v)
	{
		menuAllActivity.page = 1;
    	
       	// start load list items
    	new MenuAllLoadTask(menuAllActivity, 1, true).execute(new String[0]);
	}
}
