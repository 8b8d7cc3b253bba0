package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;

/**
 * The base of the app's screens: each makes the device id readable before its loading starts.
 */
public class CynetiaBaseActivity extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DeviceUtils.init(this);
	}
}
