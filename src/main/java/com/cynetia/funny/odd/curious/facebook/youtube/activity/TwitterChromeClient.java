/*
 * Dismisses the login activity's loading dialog once the web view reports a page fully loaded at
 * progress 100; lower values leave the dialog open.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TwitterChromeClient extends WebChromeClient {

	final CynetiaTwitterLoginActivity activity;

	TwitterChromeClient(CynetiaTwitterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
		}
	}
}
