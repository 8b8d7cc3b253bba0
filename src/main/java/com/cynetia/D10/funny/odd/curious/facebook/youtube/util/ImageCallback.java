/*
 * Handed each loaded image together with the url it came from.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.util;

import android.graphics.drawable.Drawable;

public interface ImageCallback {
	void onImageLoaded(Drawable imageDrawable, String url);
}
