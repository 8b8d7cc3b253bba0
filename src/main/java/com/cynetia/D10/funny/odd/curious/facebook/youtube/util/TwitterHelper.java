package com.cynetia.D10.funny.odd.curious.facebook.youtube.util;

import android.content.Context;
import android.util.Log;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * The Twitter session shared by the login screen and the comment screen.
 */
public class TwitterHelper {
	/** Where the authorization page sends the browser back, with oauth_token and oauth_verifier. */
	public static final String CALLBACK_URL = "http://c.app.example/twitter/callback";
	public static Twitter twitter;
	public static RequestToken requestToken;
	public static AccessToken accessToken;

	public TwitterHelper(Context context) {
	}

	/**
	 * Asks for a request token and returns the page where the user authorizes it, or "" when no
	 * token could be had.
	 */
	public String getAuthUrl() {
		ConfigurationBuilder builder = new ConfigurationBuilder();
		builder.setOAuthConsumerKey("YOUR_TWITTER_CONSUMER_KEY");
		builder.setOAuthConsumerSecret("YOUR_TWITTER_CONSUMER_SECRET");
		twitter = new TwitterFactory(builder.build()).getInstance();
		try {
			requestToken = twitter.getOAuthRequestToken(CALLBACK_URL);
			return requestToken.getAuthorizationURL();
		} catch (TwitterException e) {
			Log.e("TwitterHelper", "getAuthUrl():" + e.toString());
			return "";
		}
	}

	public String getScreenName() {
		return accessToken.getScreenName();
	}

	/**
	 * Posts the text as a status. The image and link are not used by this app, which passes null.
	 */
	public boolean share(String text, String imagePath, String link) {
		try {
			twitter.updateStatus(text);
			return true;
		} catch (TwitterException e) {
			Log.e("TwitterHelper", "share():" + e.toString());
			return false;
		}
	}
}
