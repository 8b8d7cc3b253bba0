/*
 * Lets the user write a comment on the content whose id comes in the intent. onCreate binds the
 * views, sends back and send clicks to CommentClickListener and text edits to CommentTextWatcher,
 * then builds the ListItem comment and fills its writer through setWriter. Checking the Twitter
 * box while no account is connected sets canSend to false and opens the login screen.
 * onActivityResult then sets canSend back to true, and either rebuilds the writer on success or
 * unchecks the box.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.ImageLoader;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.TwitterHelper;

/**
 * Writes a comment on one content, optionally shared on Twitter.
 */
public class CynetiaCommentActivity extends CynetiaBaseActivity {
	static int maxLength = 140;
	/**
	 * Request code for the login screen. onActivityResult acts only on this code and ignores any
	 * other.
	 */
	private static final int REQUEST_TWITTER_LOGIN = 1;
	String contentId;
	ListItem comment;
	String commentText;
	EditText commentInput;
	TextView counterText;
	Button sendButton;
	CheckBox twitterCheckBox;
	SharedPreferences twitterPrefs;
	TwitterHelper twitterHelper;
	ImageView avatarImageView;
	ProgressDialog progressDialog;
	/** False while the Twitter login that the box asked for has not come back. */
	boolean canSend = true;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comment);
		contentId = getIntent().getStringExtra(IntentExtras.EXTRA_ID);
		// setWriter and the check box listener read this file. A missing "twitterConnStatus" key
		// counts as false, so with no saved preferences the comment is anonymous.
		twitterPrefs = getSharedPreferences("twitter", Context.MODE_PRIVATE);
		commentInput = (EditText) findViewById(R.id.comment_input);
		counterText = (TextView) findViewById(R.id.comment_counter);
		sendButton = (Button) findViewById(R.id.comment_btn_write);
		twitterCheckBox = (CheckBox) findViewById(R.id.comment_twitter);
		avatarImageView = (ImageView) findViewById(R.id.comment_avatar);

		final CommentClickListener clickListener = new CommentClickListener(this);
		findViewById(R.id.comment_btn_back).setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		twitterCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
				// Only checking the box starts a login, and only while no account is connected.
				// Unchecking the box, or checking it with an account already connected, changes
				// nothing here.
				if (isChecked && !twitterPrefs.getBoolean("twitterConnStatus", false)) {
					canSend = false;
					startActivityForResult(new Intent(CynetiaCommentActivity.this, CynetiaTwitterLoginActivity.class),
							REQUEST_TWITTER_LOGIN);
				}
			}
		});

		// setWriter reads twitterPrefs and avatarImageView, so it must run after both are assigned
		// above.
		comment = new ListItem();
		comment.setContentId(contentId);
		setWriter();
	}

	/**
	 * The writer is the saved Twitter account, or this device when there is none.
	 */
	private void setWriter() {
		if (twitterPrefs.getBoolean("twitterConnStatus", false)) {
			comment.setUserType("1");
			// A missing user id is read as 0, so the stored id becomes "0".
			comment.setUserId(String.valueOf(twitterPrefs.getLong("twitterUserId", 0)));
			comment.setName(twitterPrefs.getString("twitterUserName", ""));
			comment.setIcon(twitterPrefs.getString("twitterUserIcon", ""));
			avatarImageView.setTag(comment.getIcon());
			ImageLoader.load(comment.getIcon(), new CommentAvatarCallback(this));
		} else {
			// User type "0" marks an anonymous device writer and "1" a Twitter account.
			comment.setUserType("0");
			comment.setUserId(DeviceUtils.getUuid());
			comment.setName(getString(R.string.comment_anonymous));
			comment.setIcon("");
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_TWITTER_LOGIN) {
			// Re-enabled whether the login succeeded or was cancelled, so sending is never left
			// blocked.
			canSend = true;
			if (resultCode == Activity.RESULT_OK) {
				setWriter();
			} else {
				// Unchecking calls the listener with isChecked false, so no second login screen
				// opens.
				twitterCheckBox.setChecked(false);
			}
		}
	}
}
