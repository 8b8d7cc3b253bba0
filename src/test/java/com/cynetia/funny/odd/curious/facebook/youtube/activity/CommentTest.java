/*
 * Drives the comment screen and the Twitter login screen against the test server. It covers
 * sending a comment and seeing it on the detail screen, empty and refused comments, and signing in
 * through the authorization page. It also covers sharing the sent comment and the two sign-in
 * failures.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import static com.cynetia.funny.odd.curious.facebook.youtube.activity.FavoritesTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

public class CommentTest extends AppTestBase {

	private static CynetiaCommentActivity openComment(Intent intent) {
		return Robolectric.buildActivity(CynetiaCommentActivity.class, intent).setup().get();
	}

	private static CynetiaCommentActivity openComment(String contentId) {
		return openComment(new Intent(RuntimeEnvironment.getApplication(), CynetiaCommentActivity.class)
				.putExtra(IntentExtras.EXTRA_ID, contentId));
	}

	private static void send(CynetiaCommentActivity comment, String text) {
		comment.commentInput.setText(text);
		comment.sendButton.performClick();
	}

	@Test
	public void sentCommentShowsOnTheDetailScreen() {
		CynetiaDetailActivity detail = openDetail("1");
		detail.findViewById(R.id.detail_comment_write).performClick();
		Intent write = nextStarted(detail);
		// Reusing the intent that the write button started gives the comment screen the detail's
		// content id. Its result can later be routed back to that detail screen.
		CynetiaCommentActivity comment = openComment(write);

		comment.commentInput.setText("Nice clip");
		// The limit is 140 characters; Nice clip is 9, leaving 131.
		assertEquals("131 characters left", comment.counterText.getText().toString());
		assertTrue(comment.sendButton.isEnabled());
		comment.sendButton.performClick();
		await(comment::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

		// Robolectric does not deliver results by itself, so the OK result is handed to the detail
		// screen. The detail then reloads its comments with the new one first.
		shadowOf(detail).receiveResult(write, Activity.RESULT_OK, null);
		await(() -> "Nice clip".equals(((ListItem) detail.adapter.getItem(0)).getContent()));
	}

	@Test
	public void emptyOrRefusedCommentKeepsTheScreen() {
		CynetiaCommentActivity empty = openComment("1");
		empty.sendButton.performClick();
		assertNull(ShadowDialog.getLatestDialog());

		// Content 999 is unknown to the server, so sending fails: a toast appears and the screen
		// stays open.
		CynetiaCommentActivity refused = openComment("999");
		send(refused, "Nice clip");
		await(() -> "The comment could not be sent".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(refused.isFinishing());
	}

	/** The callback address that the authorization page the login screen opens leads to. */
	private static String authorize(CynetiaTwitterLoginActivity login) throws Exception {
		WebView webView = login.webView;
		await(() -> shadowOf(webView).getLastLoadedUrl() != null);
		String page;
		try (InputStream in = new URL(shadowOf(webView).getLastLoadedUrl()).openStream()) {
			page = new String(in.readAllBytes(), "UTF-8");
		}
		// The page is expected to hold one link. Since 6 is the length of href=", the substring is
		// the address between the quotes.
		return page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">"));
	}

	@Test
	public void twitterLoginSavesTheAccountAndSendingShares() throws Exception {
		CynetiaCommentActivity comment = openComment("1");
		comment.twitterCheckBox.setChecked(true);
		// Checking the box first blocks sending and starts the login screen, whose intent is taken
		// next.
		assertFalse(comment.canSend);
		Intent loginIntent = nextStarted(comment);
		CynetiaTwitterLoginActivity login = Robolectric.buildActivity(CynetiaTwitterLoginActivity.class, loginIntent).setup().get();
		String callback = authorize(login);
		assertTrue(callback.startsWith("http://c.app.example/twitter/callback?oauth_token="));
		// The callback step runs when the callback page finishes loading, so the WebView's client
		// is called with it directly.
		shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, callback);
		await(login::isFinishing);
		SharedPreferences twitter = login.getSharedPreferences("twitter", 0);
		assertTrue(twitter.getBoolean("twitterConnStatus", false));
		assertEquals("reader", twitter.getString("twitterUserName", ""));

		// The login's own result code goes back to the comment screen, which then allows sending
		// under the stored account name.
		shadowOf(comment).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
		assertTrue(comment.canSend);
		assertEquals("reader", comment.comment.getName());
		send(comment, "Nice clip");
		await(comment::isFinishing);
		// The first status the server records is the content id 1 followed by the comment text.
		assertEquals("1Nice clip", server.statuses.get(0));
	}

	@Test
	public void loginClosesWhenNoRequestTokenCanBeHad() {
		// With the server down before the login screen starts, no request token can be had, so the
		// screen shows a toast and closes.
		server.stop();
		CynetiaTwitterLoginActivity login = Robolectric.buildActivity(CynetiaTwitterLoginActivity.class).setup().get();
		await(login::isFinishing);
		assertEquals("The Twitter sign-in page could not be opened", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginFailsWhenTheAccessTokenCannotBeHad() throws Exception {
		CynetiaTwitterLoginActivity login = Robolectric.buildActivity(CynetiaTwitterLoginActivity.class).setup().get();
		String callback = authorize(login);
		// Stopping the server after the authorization page has loaded makes only the callback step
		// fail. The screen stays open and nothing is stored.
		server.stop();
		shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, callback);
		await(() -> "Twitter sign-in failed".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());
		assertFalse(login.getSharedPreferences("twitter", 0).getBoolean("twitterConnStatus", false));
	}
}
