/*
 * Runs the web-based Twitter login. A loading dialog is shown, a WebView with JavaScript enabled
 * is set up, and TwitterAuthUrlTask is started with "login". Page and chrome events go to
 * TwitterWebViewClient and TwitterChromeClient, which get this activity and use its
 * package-private fields.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.TwitterHelper;

public class CynetiaTwitterLoginActivity extends CynetiaBaseActivity {
	WebView webView;
	AlertDialog loadingDialog;
	TwitterHelper twitterHelper;
	String authUrl = "";
	String oauthToken = "";
	String oauthVerifier = "";
	boolean closing = false;

	private void initViews() {
		loadingDialog = DialogUtils.createLoadingDialog(CynetiaTwitterLoginActivity.this, R.string.oauth_progress_message);
		// createLoadingDialog may return null; the check also keeps the dialog from being shown
		// twice.
		if (loadingDialog != null && !loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		webView = (WebView) findViewById(R.id.webview_twitter_login);
		final WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.requestFocus();
		twitterHelper = new TwitterHelper(this);
		final TwitterAuthUrlTask task = new TwitterAuthUrlTask(this, CynetiaTwitterLoginActivity.this);
		// The task runs asynchronously; the web and chrome clients are set right after it starts.
		task.execute(new String[] { "login" });
		webView.setWebViewClient(new TwitterWebViewClient(CynetiaTwitterLoginActivity.this));
		webView.setWebChromeClient(new TwitterChromeClient(CynetiaTwitterLoginActivity.this));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment_twitter_login);
		initViews();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// While closing is false, back dismisses any loading dialog, then steps back through the
		// WebView history (consuming the key) or, with no history left, finishes the activity and
		// still passes the key on to super. While closing is true, the key goes straight to super.
		if (!closing && keyCode == KeyEvent.KEYCODE_BACK) {
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
