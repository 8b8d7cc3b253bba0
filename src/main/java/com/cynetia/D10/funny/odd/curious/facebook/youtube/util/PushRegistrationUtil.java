package com.cynetia.D10.funny.odd.curious.facebook.youtube.util;

import android.content.Context;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

public class PushRegistrationUtil {
	private static final String SERVER_URL = "http://gcm.example";

	/**
	 * Sends the token to the app's push server and returns whether the server holds it.
	 */
	public static boolean register(Context context, String token) {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("regId", token));
		String result = HttpUtils.post(SERVER_URL + "/register", params);
		return "true".equals(result.trim());
	}
}
