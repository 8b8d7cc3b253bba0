/*
 * Shows a list of apps loaded by MenuAppLoadTask, which starts right after the views are set up.
 * Tapping a row opens its app URL in the browser, but only when the row's link flag is nonzero and
 * its URL is non-empty.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.AppListAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.widget.MyListView;

public class CynetiaMenuAppActivity extends CynetiaBaseActivity {
	AppListAdapter appAdapter;
	MyListView listView;
	ProgressBar progressBar;
	TextView failText;

	private void initViews() {
		listView = (MyListView) findViewById(R.id.app_listView);
		progressBar = (ProgressBar) findViewById(R.id.app_list_progress);
		// Shown as soon as the views are set up.
		progressBar.setVisibility(View.VISIBLE);
		failText = (TextView) findViewById(R.id.app_loading_fail);
		listView.setDivider(null);

		listView.setOnItemClickListener(new MenuAppItemClickListener(CynetiaMenuAppActivity.this));
	}

	final void openApp(final AdapterView<?> parent, final int position) {
		final ListItem item = (ListItem) parent.getItemAtPosition(position);
		// A null or non-numeric flag makes parseInt throw; for example, flag "0" or flag "1" with
		// an empty URL leads to no action.
		final int linkFlag = Integer.parseInt(item.getLinkFlag());
		final String url = item.getAppUrl();
		if ((linkFlag != 0) && (url != null) && !"".equals(url)) {
			final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_list_more_app);
		initViews();
		(new MenuAppLoadTask(CynetiaMenuAppActivity.this)).execute(new String[0]);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
