package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.os.Bundle;
import android.os.Handler;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

/**
 * The launcher: shows the splash, then MainLaunchRunnable opens the guide or the menu.
 */
public class CynetiaMainActivity extends CynetiaBaseActivity {
	private static final long SPLASH_MILLIS = 2000;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_splash);
		new Handler(getMainLooper()).postDelayed(new MainLaunchRunnable(this), SPLASH_MILLIS);
	}
}
