package com.cynetia.ads.widget;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ad service's full-screen ad loader (see README, "Stand-ins"): it loads and shows
 * nothing.
 */
public class InterstitialAdLoader {
	private final String adParam;

	public InterstitialAdLoader(Activity activity, String adParam) {
		this.adParam = adParam;
	}

	public void load() {
		Log.i("InterstitialAdLoader", "stand-in: no ad for " + adParam);
	}
}
