package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the push service's client library, which no registry serves (see README,
 * "Stand-ins"). Registering makes a registration id for this device at once and keeps it in the
 * preferences "gcm"; no push message ever comes.
 */
public final class GCMRegistrar {

	private GCMRegistrar() {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	/** The real client checks for the push service on the device; here it is always there. */
	public static void checkDevice(Context context) {
	}

	/** The real client checks the manifest's push declarations; there are none to check here. */
	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString("regId", UUID.randomUUID().toString()).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean("onServer", false);
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove("regId").commit();
	}
}
