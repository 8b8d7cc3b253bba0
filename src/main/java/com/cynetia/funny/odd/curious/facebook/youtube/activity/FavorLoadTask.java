/*
 * Loads a page of favorites from the local ContentRepository cache and shows it in the favorites
 * menu. onPreExecute puts the footer into its loading state, doInBackground reads the cache, and
 * onPostExecute hides the progress bar, then either fills the list or shows the empty text. Page 0
 * creates a new FavorListAdapter and sets up the paging list; later pages append to it.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.FavorListAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentRepository;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

import java.util.LinkedList;

public class FavorLoadTask extends AsyncTask {

	final CynetiaMenuFavorActivity activity;
	int page = 0;

	public FavorLoadTask(CynetiaMenuFavorActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	protected LinkedList loadFavors(String... params) {
		// Page 0 reads cache page 1, the same as page 1.
		int index = page;
		if (index <= 0) {
			index = 1;
		}
		// Favorites are only kept in the local cache (list type 4)
		ContentRepository cache = new ContentRepository(
				activity.getApplicationContext());
		return cache.loadList(4, index);
	}

	protected void onProgress(Integer... values) {
	}

	protected void showFavors(LinkedList results) {

		if (activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.progressBar.setVisibility(View.GONE);
		}
		if (results != null && results.size() > 0) {
			if (activity.emptyText.getVisibility() == View.VISIBLE) {
				activity.emptyText.setVisibility(View.GONE);
			}
			if (activity.listView.getVisibility() == View.GONE) {
				activity.listView.setVisibility(View.VISIBLE);
			}

			// A full page of 15 rows adds the footer, and only once; the list is given the same
			// page size of 15 below.
			if (results.size() >= 15
					&& activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView);
			}

			if (page == 0) {
				activity.favorAdapter = new FavorListAdapter(
						activity.getApplicationContext(), results);
				activity.listView.setAdapter(activity.favorAdapter);
				activity.listView.setDataRow(results.size());
				activity.listView.setPageSize(15);
				activity.listView.onDataLoaded();
			} else {
				// Appending needs the favorAdapter created by an earlier page 0 load.
				activity.favorAdapter.appendItems(results);
			}
		} else {
			// An empty page hides the whole list, even if earlier pages were already showing.
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadFavors((String[]) params);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onProgress((Integer[]) values);
	}

	@Override
	protected void onPostExecute(Object result) {
		showFavors((LinkedList) result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {

		// The progress bar appears only while the list has no rows; later pages rely on the footer
		// spinner.
		if (activity.listView.getCount() == 0) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}

		TextView footMore = (TextView) activity.footerView
				.findViewById(R.id.list_footer_more);
		String text = activity.getString(R.string.list_refresh_loading);
		// If the shaping fails, the unshaped string is shown.
		try {
			ArabicShaping converter = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);
			text = converter.shape(text);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		footMore.setText(text);
		footMore.setVisibility(View.VISIBLE);
		ProgressBar bar = (ProgressBar) activity.footerView
				.findViewById(R.id.list_footer_progress);
		bar.setVisibility(View.VISIBLE);
	}
}
