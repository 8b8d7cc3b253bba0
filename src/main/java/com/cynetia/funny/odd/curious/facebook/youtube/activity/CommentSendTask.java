/*
 * Posts the activity's comment in the background and reports the outcome on the UI thread.
 * doInBackground calls ContentApi.addComment and, when the Twitter box is ticked, also shares the
 * text using the token pair stored under twitterOauthToken and twitterOauthTokenSecret.
 * onPostExecute dismisses the progress dialog from CommentClickListener, then either finishes the
 * activity with RESULT_OK or shows a failure toast. The outcome passes between the two phases as a
 * string, and only "OK" counts as success.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentApi;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.TwitterHelper;

import twitter4j.TwitterFactory;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

class CommentSendTask extends AsyncTask {

	final CynetiaCommentActivity activity;

	CommentSendTask(CynetiaCommentActivity activity) {
		this.activity = activity;
	}

	protected String sendComment(String... args){
		
		boolean result = ContentApi.addComment(activity.comment);
		String sendResult = (result ? "OK" : "FAIL");
		
		// When sharing to Twitter, the outcome of the share decides the result
		if (activity.twitterCheckBox.isChecked()) {
			// A fresh Twitter client is built from the stored access token on every send and
			// placed in the static TwitterHelper.twitter, replacing any client set there before.
			ConfigurationBuilder builder = new ConfigurationBuilder();
			builder.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
			builder.setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");

			builder.setOAuthAccessToken(activity.twitterPrefs.getString("twitterOauthToken", ""));
			builder.setOAuthAccessTokenSecret(activity.twitterPrefs.getString("twitterOauthTokenSecret", ""));
			Configuration configuration = builder.build();
			TwitterHelper.twitter = new TwitterFactory(
					configuration).getInstance();
			
			try {
				if (activity.twitterHelper == null) {
					activity.twitterHelper = new TwitterHelper(activity);
				}
				
				// The content id is put in front of the text with no separator, and the activity
				// field itself is overwritten: for example, id "42" and text "nice" become
				// "42nice".
				activity.commentText = activity.contentId + activity.commentText;
				if (activity.twitterHelper.share(activity.commentText, null, null)) {
					sendResult = "OK";
				} else {
					sendResult = "FAIL";
				}
			} catch (Exception e) {
				Log.e("CynetiaCommentActivity", "TWITTER_SHARE():" + e.toString());
				// An empty string is neither "OK" nor "FAIL", but showSendResult treats anything
				// other than "OK" as failure, so the fail toast appears.
				sendResult = "";
			}
		}
		return sendResult;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return sendComment((String[]) params);
	}
	
	/**
	 * On "OK" a success toast is shown and the activity finishes with RESULT_OK and an intent
	 * naming CynetiaDetailActivity; any other value leaves the screen open with a longer failure
	 * toast.
	 */
	protected void showSendResult(String result) {
		super.onPostExecute(result);
		if (activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		if (result.equals("OK")) {
			DialogUtils.showToast(activity.getApplicationContext(), R.string.comment_send_success, Toast.LENGTH_SHORT);
			Intent intent = new Intent();
			intent.setClass(activity, CynetiaDetailActivity.class);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		} else {
			DialogUtils.showToast(activity.getApplicationContext(), R.string.comment_send_fail, Toast.LENGTH_LONG);
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		showSendResult((String) result);
	}
}
