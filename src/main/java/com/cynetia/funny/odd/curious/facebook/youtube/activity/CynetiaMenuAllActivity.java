/*
 * Builds the list screen and attaches the refresh button, pull-to-refresh, scroll and item-click
 * helper classes, each of which gets this activity. It then starts the first MenuAllLoadTask with
 * 0 and true. Taps on items come back into openItem, which sends link items to the browser and
 * every other item to the detail screen. moreTabButton is fetched from the host menu on each
 * resume.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.ContentAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.widget.MyListView;

import java.util.LinkedList;

/**
 * "All" tab: a paged list of ListItem. The listeners and MenuAllLoadTask get this activity and
 * use its package-private fields.
 */
public class CynetiaMenuAllActivity extends CynetiaBaseActivity {
	/**
	 * Created in the constructor, so the list is non-null before any load task runs.
	 */
	LinkedList<ListItem> items;
	ContentAdapter adapter;
	MyListView listView;
	LinearLayout footerView;
	ProgressBar progressBar;
	int page = 1;
	ImageView refreshButton;
	ProgressBar refreshProgress;
	int itemCount;
	/**
	 * Looked up in the host menu's view tree, not in this activity's own layout.
	 */
	RadioButton moreTabButton;

	public CynetiaMenuAllActivity() {
		this.items = new LinkedList<ListItem>();
	}

	private void initViews() {
		listView = (MyListView) findViewById(R.id.list_normal);
		listView.setDivider(null);
		progressBar = (ProgressBar) findViewById(R.id.list_progress);
		// Made visible before the first load is started, so something shows while it runs.
		progressBar.setVisibility(View.VISIBLE);

		refreshButton = (ImageView) findViewById(R.id.list_header_refresh);
		refreshProgress = (ProgressBar) findViewById(R.id.list_refresh_progress);

		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and not attached here; it is only created and kept in
		// footerView.
		footerView = (LinearLayout) inflater.inflate(R.layout.menu_list_footer, null, false);

		refreshButton.setOnClickListener(new MenuAllRefreshClickListener(CynetiaMenuAllActivity.this));
		listView.setOnRefreshListener(new MenuAllReloadListener(CynetiaMenuAllActivity.this));
		listView.setOnScrollListener(new MenuAllScrollListener(CynetiaMenuAllActivity.this));
		listView.setOnItemClickListener(new MenuAllItemClickListener(CynetiaMenuAllActivity.this));
	}

	final void openItem(final AdapterView<?> parent, final int position) {
		final ListItem item = (ListItem) parent.getItemAtPosition(position);
		// A null type counts as 0 and opens the detail screen; a non-numeric type makes parseInt
		// throw NumberFormatException.
		final int itemType = item.getType() != null ? Integer.parseInt(item.getType()) : 0;
		// Type 4 items are links that open in the browser
		if (itemType == 4) {
			// A type 4 item with an empty link does nothing: no browser and no detail screen is
			// opened.
			if (!DeviceUtils.isEmpty(item.getLinkUrl())) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl()));
				startActivity(intent);
			}
		} else {
			// The detail screen gets every field through extras. A new ListItem field must be
			// added here and in the Hot and Favor copies too.
			final Intent intent = new Intent();
			intent.setClass(CynetiaMenuAllActivity.this, CynetiaDetailActivity.class);
			intent.putExtra(IntentExtras.EXTRA_ID, item.getId());
			intent.putExtra(IntentExtras.EXTRA_TITLE, item.getTitle());
			intent.putExtra(IntentExtras.EXTRA_CONTENT, item.getContent());
			intent.putExtra(IntentExtras.EXTRA_IMAGE_URL, item.getImageUrl());
			intent.putExtra(IntentExtras.EXTRA_VIDEO_URL, item.getVideoUrl());
			intent.putExtra(IntentExtras.EXTRA_DATE, item.getDate());
			intent.putExtra(IntentExtras.EXTRA_COMMENT_COUNT, item.getCommentCount());
			intent.putExtra(IntentExtras.EXTRA_TYPE, item.getType());
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_list_all);
		initViews();
		(new MenuAllLoadTask(CynetiaMenuAllActivity.this, 0, true)).execute(new String[0]);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Depends on CynetiaMenuActivity.instance, which the host sets in onCreate before building
		// its tabs.
		moreTabButton = (RadioButton) CynetiaMenuActivity.instance.findViewById(R.id.tab_more);
	}
}
