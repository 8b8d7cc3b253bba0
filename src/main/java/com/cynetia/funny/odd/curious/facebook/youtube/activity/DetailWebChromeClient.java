/*
 * Ties the detail activity's progress bar to page loading in the video WebViews, reaching the
 * activity through the task that built them; the custom-view overrides only call the base class.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DetailWebChromeClient extends WebChromeClient
{
	final DetailContentLoadTask loader;

	DetailWebChromeClient(DetailContentLoadTask loader)
	{
		this.loader = loader;
	}
	
	@Override
	public void onHideCustomView()
	{
		super.onHideCustomView();
    }
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);

		// Every WebView shares the one bar, so the view that reports last decides: 100 hides the
		// bar and any lower value shows it again.
		if (newProgress == 100)
		{
			if(loader.detailActivity.progressBar.getVisibility() == View.VISIBLE)
				loader.detailActivity.progressBar.setVisibility(View.GONE);
		}
		else
		{
			if(loader.detailActivity.progressBar.getVisibility() == View.GONE)
				loader.detailActivity.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback)
	{
		super.onShowCustomView(view, callback);
	}
}
