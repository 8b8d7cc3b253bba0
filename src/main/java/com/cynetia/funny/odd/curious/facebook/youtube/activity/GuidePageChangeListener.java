/*
 * Keeps the guide screen's dot indicators in step with the ViewPager by marking the dot for the
 * selected page; scroll callbacks are ignored.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.support.v4.view.ViewPager;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener
{
	final CynetiaGuideActivity guideActivity;

	GuidePageChangeListener(CynetiaGuideActivity guideActivity)
	{
		this.guideActivity = guideActivity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels)
	{
	}

	/**
	 * when current page selected
	 * set point button background
	 */
	@Override
	public void onPageSelected(int position)
	{
		guideActivity.viewPager.setCurrentItem(position);
		// Each pass re-marks the selected dot and resets every other one, so only dots[position]
		// ends up selected; position must be a valid index into dots.
		for (int i = 0; i < guideActivity.dots.length; i++)
		{
			guideActivity.dots[position].setBackgroundResource(
					R.drawable.icon_dot_select);
			if (position != i)
				guideActivity.dots[i].setBackgroundResource(
						R.drawable.icon_dot_default);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
}
