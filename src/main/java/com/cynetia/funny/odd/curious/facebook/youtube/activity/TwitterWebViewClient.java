/*
 * Drives the Twitter login web view. It keeps every link inside the view and logs each page start.
 * When a finished page's URL carries both oauth_token and oauth_verifier, it copies them into the
 * activity and starts TwitterAccessTokenTask to get the access token.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TwitterWebViewClient extends WebViewClient {
	
	final CynetiaTwitterLoginActivity activity;
	
	TwitterWebViewClient(CynetiaTwitterLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps navigation in this WebView instead of an
		// outside browser.
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		
		Log.e("-Login-", "开始加载页面：" + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		
		// The callback page carries oauth_token and oauth_verifier as query parameters
		if (url != null && url.indexOf("oauth_token") != -1
				&& url.indexOf("oauth_verifier") != -1) {
			
			// Only the first two query parameters are checked, in either order:
			// "?oauth_token=abc&oauth_verifier=xyz" gives token "abc" and verifier "xyz".
			String[] params = url.split("\\?")[1].split("&");
			if (params[0].startsWith("oauth_token")) {
				activity.oauthToken = params[0].split("=")[1];
			} else if (params[1].startsWith("oauth_token")) {
				activity.oauthToken = params[1].split("=")[1];
			}

			if (params[0].startsWith("oauth_verifier")) {
				activity.oauthVerifier = params[0].split("=")[1];
			} else if (params[1].startsWith("oauth_verifier")) {
				activity.oauthVerifier = params[1].split("=")[1];
			}
			
			// Each finished page whose URL matches starts its own exchange task.
			new TwitterAccessTokenTask(activity).execute(new String[]{""});
		}
	}
}
