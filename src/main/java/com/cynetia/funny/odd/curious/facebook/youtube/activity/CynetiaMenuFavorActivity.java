/*
 * Favorites tab. Its list is reloaded by FavorLoadTask on every onResume, including the first one
 * after onCreate, so changes made on other screens show up when the user returns. A tap opens the
 * detail screen. A long press leads to confirmCancel, which opens a dialog whose cancel text
 * removes the favorite through FavorCancelClickListener. The scroll listener, the load task and
 * that click listener work through the package-private fields.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.FavorListAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.widget.MyListView;

public class CynetiaMenuFavorActivity extends CynetiaBaseActivity {
	FavorListAdapter favorAdapter;
	MyListView listView;
	ProgressBar progressBar;
	/**
	 * FavorCancelClickListener makes this visible, and hides the list, once the last favorite is
	 * removed.
	 */
	TextView emptyText;
	int page = 1;
	int itemCount;
	LinearLayout footerView;

	private void initViews() {
		listView = (MyListView) findViewById(R.id.list_normal_favor);
		listView.setDivider(null);
		progressBar = (ProgressBar) findViewById(R.id.list_favor_progress);
		emptyText = (TextView) findViewById(R.id.favor_empty_text);

		final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent and not attached here, matching the All and Hot tabs.
		footerView = (LinearLayout) inflater.inflate(R.layout.menu_list_footer, null, false);

		listView.setOnScrollListener(new FavorScrollListener(CynetiaMenuFavorActivity.this));
		listView.setOnItemClickListener(new FavorItemClickListener(CynetiaMenuFavorActivity.this));
		listView.setOnItemLongClickListener(new FavorItemLongClickListener(CynetiaMenuFavorActivity.this));
	}

	/**
	 * Unlike the All and Hot tabs, this does not check for type 4: every favorite opens the detail
	 * screen with the same eight extras.
	 */
	final void openDetail(final AdapterView<?> parent, final int position) {
		final ListItem item = (ListItem) parent.getItemAtPosition(position);
		final Intent intent = new Intent();
		intent.setClass(CynetiaMenuFavorActivity.this, CynetiaDetailActivity.class);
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

	final void confirmCancel(final AdapterView<?> parent, final int position) {
		final AlertDialog dialog = new AlertDialog.Builder(CynetiaMenuFavorActivity.this).create();
		// The dialog is shown before its layout is set, because an AlertDialog builds its own
		// content when first shown and would replace a layout set earlier.
		dialog.show();
		dialog.setContentView(R.layout.message_favor_cancel);
		final TextView cancelText = (TextView) dialog.findViewById(R.id.favor_cancel_text);
		// The listener gets the parent and position so it can look up the item when clicked, and
		// the dialog so it can dismiss it after a successful delete.
		cancelText.setOnClickListener(new FavorCancelClickListener(CynetiaMenuFavorActivity.this, parent, position, dialog));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_list_favor);
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		(new FavorLoadTask(CynetiaMenuFavorActivity.this, 0)).execute(new String[0]);
	}
}
