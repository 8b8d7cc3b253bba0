/*
 * Hosts the main menu as a tab host with four tabs, each of which launches its own child activity.
 * Radio buttons drive tab switching through onCheckedChanged. setupTabs restores the tab last
 * stored under "currentTab" in "preferenceTab", defaulting to "all". onCreate then publishes the
 * activity in the static instance, builds the tabs, starts the banner and interstitial ads and
 * finally runs GCM registration. The back key is intercepted so that it shows an exit dialog
 * instead of closing the menu.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;

import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;
import com.cynetia.ads.widget.InterstitialAdLoader;
import com.cynetia.ads.widget.CynetiaAdLayout;

public class CynetiaMenuActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener {

	private RadioButton tabAllButton;
	private RadioButton tabHotButton;
	private RadioButton tabFavorButton;
	private RadioButton tabMoreButton;
	private TabHost tabHost;
	/**
	 * These tag strings must stay identical to each other's uses: they name the tabs in
	 * createTabSpec, are compared with the stored "currentTab" preference, and are passed to
	 * setCurrentTabByTag.
	 */
	private final String allTabId = "all";
	private final String hotTabId = "hot";
	private final String favorTabId = "favor";
	private final String moreTabId = "more";
	/**
	 * Set in onCreate and cleared in onDestroy. Child tab activities reach the host's views through
	 * it, so it is null while no menu exists.
	 */
	public static CynetiaMenuActivity instance = null;
	/**
	 * Stays empty until setupTabs loads it from preferences; after that, each newly checked radio
	 * button overwrites it.
	 */
	public String currentTab = "";
	/**
	 * Only set when the device already has a registration id that GCMRegistrar reports as not yet
	 * registered on the server.
	 */
	AsyncTask gcmTask;

	/**
	 * The tag is what setCurrentTabByTag looks up later; the label and icon come from resources;
	 * the intent's activity becomes the tab content.
	 */
	private TabHost.TabSpec createTabSpec(final String tag, final int nameId, final int iconId, final Intent intent) {
		return tabHost.newTabSpec(tag).setIndicator(getString(nameId), getResources().getDrawable(iconId)).setContent(intent);
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent event) {
		// The back key asks before leaving the app
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
			DialogUtils.showExitDialog(CynetiaMenuActivity.this);
			return true;
		}

		return super.dispatchKeyEvent(event);
	}

	private void registerGcm() {
		// Any exception in the checks or registration is caught and logged below, so a GCM failure
		// never stops onCreate from completing.
		try {
			final String serverUrl = "http://gcm.example";
			// requireConfig throws only for null; that throw lands in the catch block below, which
			// skips the rest of the registration.
			requireConfig(serverUrl, "SERVER_URL");
			final String senderId = "YOUR_GCM_SENDER_ID";
			requireConfig(senderId, "SENDER_ID");
			GCMRegistrar.checkDevice(this);
			GCMRegistrar.checkManifest(this);
			final String regId = GCMRegistrar.getRegistrationId(this);
			// An empty id means none is stored yet, so registration is requested with the sender
			// id and the id is not saved here.
			if (regId.equals("")) {
				Log.e("GCM", "regId is null");
				GCMRegistrar.register(this, senderId);
			} else {
				Log.e("GCM", "regId is " + regId);
				// A known id is stored in "preferenceGcmRegId" of "preferenceUuid"; commit writes
				// synchronously before the server check.
				final SharedPreferences sp = getSharedPreferences("preferenceUuid", Context.MODE_PRIVATE);
				final SharedPreferences.Editor editor = sp.edit();
				editor.putString("preferenceGcmRegId", regId);
				editor.commit();
				if (!GCMRegistrar.isRegisteredOnServer(this)) {
					gcmTask = new GcmUnregisterTask(this, CynetiaMenuActivity.this, regId);
					// The task is given an array of three null Void parameters.
					gcmTask.execute(new Void[] { null, null, null });
				}
			}
		} catch (final Exception ex) {
			Log.e("AtwTabMainActivity", "GcmMethod" + ex.toString());
		}
	}

	/**
	 * Produces a localized message naming the missing setting, e.g. label "SENDER_ID" is inserted
	 * into R.string.error_config.
	 */
	private void requireConfig(final Object obj, final String label) {
		if (obj == null) {
			throw new NullPointerException(getString(R.string.error_config, label));
		}
	}

	private void setupTabs() {
		tabHost = getTabHost();
		tabHost.addTab(createTabSpec(allTabId, R.string.tab_all, R.drawable.menu_button_all, new Intent().setClass(this, CynetiaMenuAllActivity.class)));
		tabHost.addTab(createTabSpec(hotTabId, R.string.tab_hot, R.drawable.menu_button_hot, new Intent().setClass(this, CynetiaMenuHotActivity.class)));
		tabHost.addTab(createTabSpec(favorTabId, R.string.tab_favor, R.drawable.menu_button_favor, new Intent().setClass(this, CynetiaMenuFavorActivity.class)));
		tabHost.addTab(createTabSpec(moreTabId, R.string.tab_more, R.drawable.menu_button_more, new Intent().setClass(this, CynetiaMenuAppActivity.class)));

		// The buttons are looked up only after the tabs exist, since their listener calls
		// setCurrentTabByTag with those tags.
		tabAllButton = (RadioButton) findViewById(R.id.tab_all);
		tabHotButton = (RadioButton) findViewById(R.id.tab_hot);
		tabFavorButton = (RadioButton) findViewById(R.id.tab_favor);
		tabMoreButton = (RadioButton) findViewById(R.id.tab_more);

		// Listeners are attached before the restored selection is checked, so setChecked below
		// fires onCheckedChanged and actually switches the tab host.
		tabAllButton.setOnCheckedChangeListener(this);
		tabHotButton.setOnCheckedChangeListener(this);
		tabFavorButton.setOnCheckedChangeListener(this);
		tabMoreButton.setOnCheckedChangeListener(this);

		final SharedPreferences sp = getSharedPreferences("preferenceTab", Context.MODE_PRIVATE);
		// If the stored value matches none of the four tags, no button gets checked here.
		currentTab = sp.getString("currentTab", allTabId);
		if (currentTab.equals(allTabId)) {
			tabAllButton.setChecked(true);
		} else if (currentTab.equals(hotTabId)) {
			tabHotButton.setChecked(true);
		} else if (currentTab.equals(favorTabId)) {
			tabFavorButton.setChecked(true);
		} else if (currentTab.equals(moreTabId)) {
			tabMoreButton.setChecked(true);
		}
	}

	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// The callback for a button becoming unchecked is ignored, so each switch is handled once,
		// by the button that became checked.
		if (isChecked) {
			switch (buttonView.getId()) {
			case R.id.tab_all:
				currentTab = allTabId;
				tabHost.setCurrentTabByTag(allTabId);
				break;
			case R.id.tab_hot:
				currentTab = hotTabId;
				tabHost.setCurrentTabByTag(hotTabId);
				break;
			case R.id.tab_favor:
				currentTab = favorTabId;
				tabHost.setCurrentTabByTag(favorTabId);
				break;
			case R.id.tab_more:
				currentTab = moreTabId;
				tabHost.setCurrentTabByTag(moreTabId);
				break;
			}
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_menu);
		// Set before setupTabs starts the child tabs, because CynetiaMenuAllActivity reads
		// instance in its onResume.
		instance = this;
		setupTabs();
		final CynetiaAdLayout adLayout = (CynetiaAdLayout) findViewById(R.id.menu_ad_view);
		adLayout.setAdParam("MGL_APP_AR");
		final InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this, "MGL_INTERSTITIALAD_AR");
		interstitialAdLoader.load();
		// Runs last, so that a GCM failure (which is only logged) happens after the tabs and ads
		// are already set up.
		registerGcm();
	}

	@Override
	protected void onDestroy() {
		// A newer menu may already have taken the field.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
