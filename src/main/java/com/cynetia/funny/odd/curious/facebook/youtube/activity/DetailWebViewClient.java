package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A link followed inside a video row opens in the browser, not in the small video frame.
 */
class DetailWebViewClient extends WebViewClient {

	final DetailContentLoadTask loader;

	DetailWebViewClient(DetailContentLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		loader.detailActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		return true;
	}
}
