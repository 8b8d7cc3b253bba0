package com.cynetia.D10.funny.odd.curious.facebook.youtube.util;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches images off the main thread and hands them to the callback on the main thread. An image
 * once loaded is kept, so rows that come back into view show it at once.
 */
public class ImageLoader {
	private static final Map<String, Drawable> loaded = new HashMap<String, Drawable>();

	/**
	 * Shows the image in a view that may be reused for another url before the image comes: the
	 * view's tag tells which url it shows now.
	 */
	public static void loadInto(final ImageView view, String url) {
		view.setTag(url);
		view.setImageDrawable(null);
		if (DeviceUtils.isEmpty(url)) {
			return;
		}
		load(url, new ImageCallback() {
			@Override
			public void onImageLoaded(Drawable imageDrawable, String url) {
				if (url.equals(view.getTag())) {
					view.setImageDrawable(imageDrawable);
				}
			}
		});
	}

	public static void load(final String url, final ImageCallback callback) {
		Drawable known;
		synchronized (loaded) {
			known = loaded.get(url);
		}
		if (known != null) {
			callback.onImageLoaded(known, url);
			return;
		}
		new AsyncTask<Void, Void, Drawable>() {
			@Override
			protected Drawable doInBackground(Void... params) {
				try {
					InputStream in = new URL(url).openStream();
					try {
						Drawable drawable = Drawable.createFromStream(in, url);
						synchronized (loaded) {
							loaded.put(url, drawable);
						}
						return drawable;
					} finally {
						in.close();
					}
				} catch (Exception e) {
					Log.e("ImageLoader", url + ": " + e.toString());
					return null;
				}
			}

			@Override
			protected void onPostExecute(Drawable drawable) {
				if (drawable != null) {
					callback.onImageLoaded(drawable, url);
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
