package com.cynetia.D10.funny.odd.curious.facebook.youtube.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {
	private static Context context;

	/**
	 * Called by every screen as it is created, so the device id can be read from any thread.
	 */
	public static void init(Context context) {
		DeviceUtils.context = context.getApplicationContext();
	}

	/**
	 * The id this install sends to the server. Made once and kept in "preferenceUuid".
	 */
	public static synchronized String getUuid() {
		SharedPreferences sp = context.getSharedPreferences("preferenceUuid", Context.MODE_PRIVATE);
		String uuid = sp.getString("preferenceUuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			sp.edit().putString("preferenceUuid", uuid).commit();
		}
		return uuid;
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isPathEmpty(String path) {
		return isEmpty(path);
	}

	/**
	 * Width and height of an embedded video: as wide as the narrower screen side allows, 4:3.
	 */
	public static int[] getVideoSize(int screenWidth, int screenHeight) {
		int width = Math.min(screenWidth, screenHeight) - 40;
		return new int[] { width, width * 3 / 4 };
	}
}
