/*
 * Finishes Twitter sign-in once the web page has returned its verifier. In the background it swaps
 * the request token for an access token, looks up the user's profile image, saves the token pair
 * and user details to the "twitter" preferences, and closes the login activity with RESULT_OK. The
 * token keys are the ones CommentSendTask reads when sharing. onPostExecute only shows a success
 * or failure toast.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.TwitterHelper;

import twitter4j.TwitterException;
import twitter4j.User;

class TwitterAccessTokenTask extends AsyncTask {

	final CynetiaTwitterLoginActivity activity;

	TwitterAccessTokenTask(CynetiaTwitterLoginActivity activity) {
		this.activity = activity;
	}

	protected String exchangeToken(String... args) {
		String result = "";
		// Both values are set by TwitterWebViewClient from the callback URL; if either is null,
		// the empty result leads to the fail toast.
		if (activity.oauthToken != null && activity.oauthVerifier != null) {
			try {
				// Uses the shared TwitterHelper client and requestToken; under OAuth the verifier
				// only matches the request token that produced the authorization page.
				TwitterHelper.accessToken = TwitterHelper.twitter
						.getOAuthAccessToken(
								TwitterHelper.requestToken,
								activity.oauthVerifier);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e("getOAuthAccessToken()", "getOAuthAccessToken():" + e.toString());
				// Without a new token nothing is saved, and showResult reports the failure.
				return result;
			}

			String userIcon = "";
			String userName = activity.twitterHelper.getScreenName();
			
			try {
				// A failed profile lookup leaves the icon empty, but the tokens are still saved.
				User user = TwitterHelper.twitter.showUser(TwitterHelper.accessToken.getUserId());
				userIcon = user.getProfileImageURL().toString();
			} catch (TwitterException e) {
				e.printStackTrace();
			}

			SharedPreferences.Editor editor = activity.getSharedPreferences("twitter", Context.MODE_PRIVATE).edit();
			editor.putString("twitterOauthToken", TwitterHelper.accessToken.getToken());
			editor.putString("twitterOauthTokenSecret", TwitterHelper.accessToken.getTokenSecret());
			editor.putBoolean("twitterConnStatus", true);
			editor.putLong("twitterUserId", TwitterHelper.accessToken.getUserId());
			editor.putString("twitterUserName", userName);
			editor.putString("twitterUserIcon", userIcon);
			// commit writes synchronously, so the tokens are stored before the activity finishes.
			editor.commit();

			Intent intent  = new Intent();
			intent.setClass(activity, CynetiaCommentActivity.class);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();

			result = "OK";
			activity.closing = true;
		}
		return result;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return exchangeToken((String[]) params);
	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		if (result.equals("OK")) {
			DialogUtils.showToast(activity.getApplicationContext(),
					R.string.oauth_success, Toast.LENGTH_SHORT);
		} else {
			DialogUtils.showToast(activity.getApplicationContext(),
					R.string.oauth_fail, Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}
}
