/*
 * Leaves the guide for the menu screen when clicked.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Intent;
import android.view.View;

class GuideSkipClickListener implements View.OnClickListener
{
	final CynetiaGuideActivity guideActivity;

	GuideSkipClickListener(CynetiaGuideActivity guideActivity)
	{
		this.guideActivity = guideActivity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent();
		intent.setClass(guideActivity, CynetiaMenuActivity.class);
		guideActivity.startActivity(intent);
		
		// Finishing the guide removes it from the back stack, so Back from the menu does not
		// return to it.
		guideActivity.finish();
	}
}
