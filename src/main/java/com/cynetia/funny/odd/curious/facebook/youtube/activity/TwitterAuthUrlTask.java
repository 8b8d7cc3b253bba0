/*
 * Fetches the Twitter authorization URL off the UI thread through the activity's TwitterHelper,
 * stores it in activity.authUrl, and loads it into the activity's web view. An empty URL shows a
 * failure toast and closes the login screen.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;

class TwitterAuthUrlTask extends AsyncTask {

	final CynetiaTwitterLoginActivity activity;

	public TwitterAuthUrlTask(CynetiaTwitterLoginActivity activity, Context context) {
		super();
		this.activity = activity;
	}

	protected String fetchAuthUrl(String... args) {
		activity.authUrl = activity.twitterHelper.getAuthUrl();
		return activity.authUrl;
	}

	@Override
	protected Object doInBackground(Object... args) {
		return fetchAuthUrl((String[]) args);
	}

	protected void showAuthPage(String result) {
		super.onPostExecute(result);
		if (!"".equals(result)) {
			activity.webView.loadUrl(result);
		} else {
			DialogUtils.showToast(activity.getApplicationContext(),
					R.string.oauth_webview_fail, Toast.LENGTH_SHORT);
			activity.finish();
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		showAuthPage((String) result);
	}

}
