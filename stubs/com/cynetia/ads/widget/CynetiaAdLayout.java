package com.cynetia.ads.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view (see README, "Stand-ins"): no ads are fetched; it shows
 * a plain placeholder strip.
 */
public class CynetiaAdLayout extends TextView {
	private String adParam;

	public CynetiaAdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
		setTextColor(Color.BLACK);
		setText("Ad");
	}

	public void setAdParam(String adParam) {
		this.adParam = adParam;
	}
}
