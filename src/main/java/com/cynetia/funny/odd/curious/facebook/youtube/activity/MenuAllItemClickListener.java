/*
 * Forwards taps on rows of the full content list to the activity's openItem with the adapter view
 * and position, so the activity decides what to open.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;
import android.widget.AdapterView;

class MenuAllItemClickListener implements AdapterView.OnItemClickListener
{

	final CynetiaMenuAllActivity menuAllActivity;

	MenuAllItemClickListener(CynetiaMenuAllActivity menuAllActivity) {
		this.menuAllActivity = menuAllActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id){
		// id -1: not a content item
		if(id!=-1L)
        	menuAllActivity.openItem(parent,position);
	}

}
