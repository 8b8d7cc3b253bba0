/*
 * Tests the tab menu: the back key's exit dialog, reopening the last tab on the next start, and
 * sending the push registration token to the server.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

import com.google.android.gcm.GCMRegistrar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends AppTestBase {

	private static CynetiaMenuActivity startMenu() {
		return Robolectric.buildActivity(CynetiaMenuActivity.class).setup().get();
	}

	private static AlertDialog pressBack(CynetiaMenuActivity menu) {
		// Only the key-down event is sent, and the latest alert dialog is taken as the exit
		// dialog.
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void menuReopensTheTabLeftThroughTheExitDialog() {
		CynetiaMenuActivity menu = startMenu();
		assertEquals("all", menu.getTabHost().getCurrentTabTag());

		menu.findViewById(R.id.tab_hot).performClick();
		assertEquals("hot", menu.getTabHost().getCurrentTabTag());
		AlertDialog dialog = pressBack(menu);
		// The negative button closes the dialog and keeps the menu, while the positive one
		// finishes it.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		await(() -> !dialog.isShowing());
		assertFalse(menu.isFinishing());
		pressBack(menu).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(menu::isFinishing);

		// A new menu opens on hot, the tab that was current when the menu exited.
		assertEquals("hot", startMenu().getTabHost().getCurrentTabTag());
	}

	@Test
	public void registeredDeviceSendsItsTokenToThePushServerOnItsNextStart() {
		startMenu();
		// The first start registers the device, and the token is read back from GCMRegistrar.
		String token = GCMRegistrar.getRegistrationId(RuntimeEnvironment.getApplication());
		assertFalse(token.isEmpty());
		CynetiaMenuActivity second = startMenu();
		// gcmTask is null once the second start's upload is done. By then the server holds the
		// token and the preferences keep it.
		await(() -> second.gcmTask == null);
		assertTrue(server.pushTokens.contains(token));
		assertEquals(token, second.getSharedPreferences("preferenceUuid", 0).getString("preferenceGcmRegId", ""));
	}
}
