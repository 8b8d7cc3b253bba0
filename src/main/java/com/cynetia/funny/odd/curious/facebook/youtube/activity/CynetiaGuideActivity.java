/*
 * Shows the first-run guide. It records in preferences that the guide was seen, then adds one dot
 * per picture in PAGES and a ViewPager that makes a full-size ImageView for each page. Page
 * changes go to GuidePageChangeListener and the skip button to GuideSkipClickListener. Both
 * listeners receive the activity, so they can reach dots and viewPager.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

/**
 * The first-run guide: its pictures page by page, a dot for each, and a skip button to the menu.
 */
public class CynetiaGuideActivity extends CynetiaBaseActivity {
	/**
	 * The page count and the number of dots both come from this array, so they always match.
	 */
	private static final int[] PAGES = { R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3 };
	ViewPager viewPager;
	ImageView[] dots;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		// Once shown, the next launch goes straight to the menu.
		getSharedPreferences("preferenceExit", Context.MODE_PRIVATE).edit().putBoolean("preferenceIsShowGuide", true).commit();

		final LinearLayout dotLayout = (LinearLayout) findViewById(R.id.guide_dots);
		dots = new ImageView[PAGES.length];
		for (int i = 0; i < PAGES.length; i++) {
			dots[i] = new ImageView(this);
			// Only dot 0 starts selected, matching page 0, where the pager opens.
			dots[i].setBackgroundResource(i == 0 ? R.drawable.icon_dot_select : R.drawable.icon_dot_default);
			// The dot size is 24 by 24 raw pixels, so dots look smaller on denser screens.
			dotLayout.addView(dots[i], new LinearLayout.LayoutParams(24, 24));
		}

		viewPager = (ViewPager) findViewById(R.id.guide_pager);
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return PAGES.length;
			}

			@Override
			public Object instantiateItem(final View container, final int position) {
				// A new view is built for each page. destroyItem removes it, and isViewFromObject
				// compares by identity because the view itself is the page key.
				final ImageView page = new ImageView(CynetiaGuideActivity.this);
				page.setScaleType(ImageView.ScaleType.FIT_XY);
				page.setImageResource(PAGES[position]);
				((ViewGroup) container).addView(page);
				return page;
			}

			@Override
			public void destroyItem(final View container, final int position, final Object page) {
				((ViewGroup) container).removeView((View) page);
			}

			@Override
			public boolean isViewFromObject(final View view, final Object page) {
				return view == page;
			}
		});
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		findViewById(R.id.guide_skip).setOnClickListener(new GuideSkipClickListener(this));
	}
}
