/*
 * Switches the hot list between weekly (period 1) and monthly (period 2). The tapped tab's
 * underline is shown and the other is hidden, then a HotLoadTask for page 0 clears and reloads the
 * list.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

class HotTitleClickListener implements View.OnClickListener {
	
	final CynetiaMenuHotActivity activity;
	
	HotTitleClickListener(CynetiaMenuHotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		
		case R.id.hot_title_text_week: {
			activity.period = 1;
			activity.weekLine.setVisibility(View.VISIBLE);
			activity.monthLine.setVisibility(View.INVISIBLE);
			// showLoading true leaves the footer's text untouched while the list reloads.
			new HotLoadTask(activity, activity.period, 0, true).execute(new String[0]);
			break;
		}

		case R.id.hot_title_text_month: {
			activity.period = 2;
			activity.monthLine.setVisibility(View.VISIBLE);
			activity.weekLine.setVisibility(View.INVISIBLE);
			new HotLoadTask(activity, activity.period, 0, true).execute(new String[0]);
			break;
		}
		}

	}
}
