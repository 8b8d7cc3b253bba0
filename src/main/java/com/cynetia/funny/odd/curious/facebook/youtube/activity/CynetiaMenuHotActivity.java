/*
 * Hot tab. Both the week and the month title get a HotTitleClickListener, and a scroll listener
 * and an item-click listener are attached to the list. The first HotLoadTask is started in
 * onCreate with 1, 0 and true. Item taps follow the same rules as the All tab: type 4 items with a
 * link open in the browser, and all others open the detail screen. The package-private fields are
 * shared with these helper classes.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.ContentAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.widget.MyListView;

import java.util.LinkedList;

public class CynetiaMenuHotActivity extends CynetiaBaseActivity {
	LinkedList<ListItem> items;
	ContentAdapter adapter;
	MyListView listView;
	LinearLayout footerView;
	ProgressBar progressBar;
	int page = 1;
	/**
	 * Starts at 1; the first load in onCreate also passes 1 as its second argument.
	 */
	int period = 1;
	int itemCount;
	private TextView weekTitle;
	private TextView monthTitle;
	/**
	 * Unlike the private title views, these underline images are package-private.
	 */
	ImageView weekLine;
	ImageView monthLine;

	public CynetiaMenuHotActivity() {
		this.items = new LinkedList<ListItem>();
	}

	private void initViews() {
		weekTitle = (TextView) findViewById(R.id.hot_title_text_week);
		monthTitle = (TextView) findViewById(R.id.hot_title_text_month);
		weekLine = (ImageView) findViewById(R.id.hot_title_week_line);
		monthLine = (ImageView) findViewById(R.id.hot_title_month_line);

		// Each title gets its own instance of the same listener class.
		weekTitle.setOnClickListener(new HotTitleClickListener(CynetiaMenuHotActivity.this));
		monthTitle.setOnClickListener(new HotTitleClickListener(CynetiaMenuHotActivity.this));

		listView = (MyListView) findViewById(R.id.list_normal_hot);
		listView.setDivider(null);
		// Visibility is left as the layout defines it; unlike the All tab, it is not set to
		// visible here.
		progressBar = (ProgressBar) findViewById(R.id.list_progress);

		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and not attached here, as in the other list tabs.
		footerView = (LinearLayout) inflater.inflate(R.layout.menu_list_footer, null, false);

		listView.setOnScrollListener(new HotScrollListener(CynetiaMenuHotActivity.this));
		listView.setOnItemClickListener(new HotItemClickListener(CynetiaMenuHotActivity.this));

	}

	final void openItem(final AdapterView<?> parent, final int position) {
		final ListItem item = (ListItem) parent.getItemAtPosition(position);
		// A null type counts as 0 and opens the detail screen; a non-numeric type makes parseInt
		// throw.
		final int itemType = item.getType() != null ? Integer.parseInt(item.getType()) : 0;
		// Type 4 items are links that open in the browser
		if (itemType == 4) {
			if (!DeviceUtils.isEmpty(item.getLinkUrl())) {
				final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLinkUrl()));
				startActivity(intent);
			}
		} else {
			// Same eight extras as the All and Favor tabs; a new ListItem field must be added in
			// all three places.
			final Intent intent = new Intent();
			intent.setClass(CynetiaMenuHotActivity.this, CynetiaDetailActivity.class);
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
		setContentView(R.layout.menu_list_hot);
		initViews();
		(new HotLoadTask(CynetiaMenuHotActivity.this, 1, 0, true)).execute(new String[0]);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
