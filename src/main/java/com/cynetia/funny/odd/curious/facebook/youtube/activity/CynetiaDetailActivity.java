/*
 * Shows one content, using the id, title and date passed in the intent. onCreate binds the views,
 * sends bar clicks to DetailBarClickListener and scroll touches to DetailScrollTouchListener, then
 * starts DetailContentLoadTask. That task fills detail, commentNum and the content rows, and
 * starts DetailCommentLoadTask for page 0 when the content has comments. The fields are
 * package-visible because those tasks and listeners read and write them directly. When a comment
 * is written, onActivityResult reloads the comments as page -1. onDestroy destroys the video
 * WebViews that the content task kept.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.DetailAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentRepository;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;

import java.util.ArrayList;

/**
 * One content: its rows (DetailContentLoadTask), its comments (DetailCommentLoadTask) and the bar's
 * buttons.
 */
public class CynetiaDetailActivity extends CynetiaBaseActivity {
	private static final int REQUEST_COMMENT = 1;
	String contentId;
	private String title;
	/**
	 * Stays null until DetailContentLoadTask has finished, so favourite clicks made before then do
	 * nothing.
	 */
	ListItem detail;
	ProgressBar progressBar;
	LinearLayout contentLayout;
	View offlineView;
	ImageView favorButton;
	View commentLayout;
	TextView commentCountView;
	int commentNum;
	/** The size of the last page of comments loaded. */
	int commentCount;
	ListView listView;
	/**
	 * Null until the first comment page with items arrives. A page -1 load creates it or replaces
	 * its items, a page 0 load always creates a new one, and later pages append to it.
	 */
	DetailAdapter adapter;
	View loadingView;
	View emptyView;
	View loadMoreView;
	/** The last page of comments loaded, from 1. */
	int commentPage = 1;
	int scrollCount;
	/**
	 * DetailContentLoadTask adds each video WebView it creates here. onDestroy destroys them all.
	 */
	ArrayList<WebView> webViews = new ArrayList<WebView>();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		contentId = getIntent().getStringExtra(IntentExtras.EXTRA_ID);
		title = getIntent().getStringExtra(IntentExtras.EXTRA_TITLE);
		((TextView) findViewById(R.id.detail_title)).setText(title);
		((TextView) findViewById(R.id.detail_date)).setText(getIntent().getStringExtra(IntentExtras.EXTRA_DATE));

		progressBar = (ProgressBar) findViewById(R.id.detail_progress);
		contentLayout = (LinearLayout) findViewById(R.id.detail_content);
		offlineView = findViewById(R.id.detail_offline);
		favorButton = (ImageView) findViewById(R.id.detail_favor);
		commentLayout = findViewById(R.id.detail_comment_layout);
		commentCountView = (TextView) findViewById(R.id.detail_comment_count);
		listView = (ListView) findViewById(R.id.detail_comment_list);
		loadingView = findViewById(R.id.detail_comment_list_layout);
		emptyView = findViewById(R.id.detail_comment_empty);
		loadMoreView = findViewById(R.id.detail_comment_more);

		final DetailBarClickListener barListener = new DetailBarClickListener(this);
		findViewById(R.id.detail_btn_back).setOnClickListener(barListener);
		findViewById(R.id.detail_share).setOnClickListener(barListener);
		favorButton.setOnClickListener(barListener);
		findViewById(R.id.detail_comment_write).setOnClickListener(barListener);
		findViewById(R.id.detail_scroll).setOnTouchListener(new DetailScrollTouchListener(this));

		// The task starts only after every view is bound, because its constructor already touches
		// progressBar.
		new DetailContentLoadTask(this).execute(new String[0]);
	}

	void onBackClick() {
		finish();
	}

	void onShareClick() {
		final Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, title);
		startActivity(Intent.createChooser(send, getString(R.string.detail_share)));
	}

	/**
	 * Adds the shown content to the favourites, or removes it when it is one.
	 */
	void onFavorClick() {
		if (detail == null) {
			return;
		}
		// Each branch updates three things together: the stored favourite, the detail's cacheHit
		// flag and the button image.
		final ContentRepository repository = new ContentRepository(getApplicationContext());
		if (detail.isFavorite()) {
			repository.deleteFavorite(contentId);
			detail.setCacheHit(false);
			favorButton.setImageResource(R.drawable.button_favor);
		} else {
			repository.saveFavorite(detail);
			detail.setCacheHit(true);
			favorButton.setImageResource(R.drawable.button_favor_cancel);
		}
	}

	void onCommentWriteClick() {
		final Intent intent = new Intent(this, CynetiaCommentActivity.class);
		intent.putExtra(IntentExtras.EXTRA_ID, contentId);
		startActivityForResult(intent, REQUEST_COMMENT);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_COMMENT && resultCode == Activity.RESULT_OK) {
			// The comment layout may have been hidden because the content had no comments, so it
			// is shown again before reloading.
			commentLayout.setVisibility(View.VISIBLE);
			// The refresh loads the first page, since page -1 is requested as index 1, so the page
			// counter restarts at 1.
			commentPage = 1;
			new DetailCommentLoadTask(this, -1).execute(new String[0]);
		}
	}

	@Override
	protected void onDestroy() {
		// Each WebView is destroyed before the activity itself is torn down.
		for (final WebView webView : webViews) {
			webView.destroy();
		}
		super.onDestroy();
	}
}
