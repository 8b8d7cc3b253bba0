/*
 * Declares a single callback, onReload, with no arguments and no result.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.widget;

public interface OnReloadListener {
	void onReload();
}
