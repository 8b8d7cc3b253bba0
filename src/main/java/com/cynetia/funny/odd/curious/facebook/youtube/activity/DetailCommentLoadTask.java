/*
 * Loads one page of comments for the detail activity's content and puts them in its list.
 * doInBackground fetches from ContentApi only while the network is up and turns an empty answer
 * into null. onPostExecute then acts by page: -1 refreshes, 0 builds a new DetailAdapter, and any
 * other value appends to the existing adapter. An empty result hides the progress bar and falls
 * back to the empty view.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.DetailAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentApi;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.NetworkUtil;

import java.util.LinkedList;

public class DetailCommentLoadTask extends AsyncTask {

	final CynetiaDetailActivity activity;
	int page = 0;
	LinkedList items = new LinkedList();

	public DetailCommentLoadTask(CynetiaDetailActivity activity, int page) {
		super();
		this.activity = activity;
		this.page = page;
	}

	protected LinkedList loadItems(String... params) {

		boolean online = NetworkUtil
				.isNetworkAvailable(activity.getApplicationContext());
		LinkedList results = null;

		// Pages -1 and 0 both request server page 1, for example page -1 calls
		// getCommentList(contentId, 1); they differ only in how showItems places the results.
		int index = page;
		if (index <= 0) {
			index = 1;
		}
		if (online) {
			results = ContentApi.getCommentList(activity.contentId, index);
			if (results == null || results.size() <= 0) {
				results = null;
			}
		} 
		return results;
	}

	protected void onProgress(Integer... values) {
	}

	protected void showItems(LinkedList results) {
		if (results != null && results.size() > 0) {
			// Records the size of the latest batch only, not a running total across appended
			// pages.
			activity.commentCount = results.size();
			// On refresh an existing adapter keeps its views and just swaps its data; with no
			// adapter yet, one is created and the loading view is shown.
			if (page == -1) {
				this.items = results;
				if (activity.adapter == null) {
					if (activity.loadingView.getVisibility() == View.GONE) {
						activity.loadingView.setVisibility(View.VISIBLE);
					}
					activity.emptyView.setVisibility(View.GONE);
					activity.adapter = new DetailAdapter(
							activity.getApplicationContext(),
							activity.listView, items);
					activity.listView.setAdapter(activity.adapter);
				} else {
					activity.adapter.replaceItems(results);
				}
			} else if (page == 0) {
				this.items = results;
				activity.adapter = new DetailAdapter(
						activity.getApplicationContext(),
						activity.listView, items);
				activity.listView.setAdapter(activity.adapter);
				if (activity.emptyView.getVisibility() == View.VISIBLE) {
					activity.emptyView.setVisibility(View.GONE);
				}

			} else {
				// Appending needs an adapter already created by an earlier page 0 or -1 load.
				activity.adapter.appendItems(results);
			}
			if (activity.progressBar.getVisibility() == View.VISIBLE) {
				activity.progressBar.setVisibility(View.GONE);
			}

		} else {
			// An empty result stops the progress bar, and shows the empty view while no comments are
			// listed. A network toast appears only offline, and only for pages past 1.
			if (activity.progressBar.getVisibility() == View.VISIBLE) {
				activity.progressBar.setVisibility(View.GONE);
			}
			if (activity.adapter == null) {
				activity.emptyView.setVisibility(View.VISIBLE);
			}
			if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
				if (page > 1) {
					DialogUtils.showToast(
							activity.getApplicationContext(),
							R.string.sys_network_error,
							Toast.LENGTH_SHORT);
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadItems((String[]) params);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onProgress((Integer[]) values);
	}

	@Override
	protected void onPostExecute(Object result) {
		showItems((LinkedList) result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {

		// Pages -1 and 0 do not show the progress bar; only pages above 0 do.
		if (page > 0) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
	}
}
