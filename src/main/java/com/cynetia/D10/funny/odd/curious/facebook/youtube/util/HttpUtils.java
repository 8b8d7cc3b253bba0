/*
 * Sends an url-encoded form by POST and reads the whole answer as UTF-8 text, turning every
 * IOException into a marker string instead of throwing.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.util;

import android.util.Log;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class HttpUtils {

	/**
	 * Posts the parameters as a form and returns the answer's body, or "NETWORKEXCEPTION" when
	 * the request fails. A null value is sent as empty.
	 */
	public static String post(String url, List<BasicNameValuePair> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (BasicNameValuePair param : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				String value = param.getValue() == null ? "" : param.getValue();
				// Names and values are UTF-8 percent-encoded with space as plus: the pairs (q, "a
				// b") and (n, null) give q=a+b&n=.
				form.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// HttpURLConnection throws an IOException here for an error status, so a 4xx or 5xx
			// answer also yields NETWORKEXCEPTION.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4096-byte chunks until the end of the stream, so a body of any length is
			// kept whole.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (IOException e) {
			Log.e("HttpUtils", "post():" + e.toString());
			return "NETWORKEXCEPTION";
		}
	}
}
