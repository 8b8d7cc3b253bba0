/*
 * Picks the screen that follows launch from a stored preference flag: the guide until the flag is
 * set, otherwise the menu.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

class MainLaunchRunnable implements Runnable
{
	final CynetiaMainActivity mainActivity;

	MainLaunchRunnable(CynetiaMainActivity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	@Override
	public void run()
	{
		SharedPreferences sp = mainActivity.getSharedPreferences("preferenceExit", Context.MODE_PRIVATE);
		
		// once app is been installed,
		// show the guide page as first launch
		boolean showGuide = sp.getBoolean("preferenceIsShowGuide", false);
		// A missing key reads as false, so a fresh install goes to the guide; the flag is not
		// written here, and both branches finish the launch activity.
		if(!showGuide)
		{
			Intent intent = new Intent();
			intent.setClass(mainActivity, CynetiaGuideActivity.class);	
			mainActivity.startActivity(intent);
			
			mainActivity.finish();
		}
		else
		{
			Intent intent = new Intent();
			intent.setClass(mainActivity, CynetiaMenuActivity.class);	
			mainActivity.startActivity(intent);
			
			mainActivity.finish();
		}
	}
}
