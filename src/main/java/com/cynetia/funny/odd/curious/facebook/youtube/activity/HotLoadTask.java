/*
 * Loads a page of weekly or monthly hot content for the hot menu. The constructor records the
 * network state once. doInBackground then calls ContentApi when online or reads the cached list
 * when offline. onPostExecute updates the list by page (-1 replaces, 0 rebuilds and caches, higher
 * pages append) and manages the load-more footer. HotTitleClickListener and HotScrollListener
 * start it, and both share the activity's adapter, items and footer.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.ContentAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentApi;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentRepository;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.NetworkUtil;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

import java.util.LinkedList;

public class HotLoadTask extends AsyncTask {

	final CynetiaMenuHotActivity activity;
	/**
	 * 1 selects the weekly list; any other value selects the monthly one.
	 */
	private int period;
	int page = 0;
	boolean showLoading = false;

	boolean online = false;
	/**
	 * Set on the background thread when the cache was used, and read in showResult so that data
	 * read from the cache is not written back to it.
	 */
	boolean offlineMode = false;

	private ContentRepository cache = null;

	public HotLoadTask(CynetiaMenuHotActivity activity, int period, int page,
			boolean showLoading) {
		super();
		this.activity = activity;
		this.period = period;
		this.page = page;
		this.showLoading = showLoading;
		// Network state is fixed here, so showResult's footer and toast decisions follow it even
		// if connectivity changes during the load.
		online = NetworkUtil.isNetworkAvailable(activity.getApplicationContext());
		this.cache = new ContentRepository(
				activity.getApplicationContext());
	}

	protected LinkedList loadInBackground(String... params) {
		int index = page;

		if (index <= 0) {
			index = 1;
		}
		LinkedList results = null;
		if (online) {
			if (period == 1) {
				results = ContentApi.getWeeklyHot(index);
			} else {
				results = ContentApi.getMonthlyHot(index);
			}

			if (results == null || results.size() <= 0) {
				results = null;
			}
		} else {
			// Offline: fall back to the cached lists (2 = week, 3 = month)
			offlineMode = true;
			// Offline, a refresh (page -1) yields nothing, so the current rows stay and no toast
			// is shown.
			if (page == -1) {
				results = null;
			} else {
				if (period == 1) {
					results = cache.loadList(2, index);
				} else {
					results = cache.loadList(3, index);
				}
			}
		}
		return results;
	}

	protected void onProgress(Integer... values) {
	}

	protected void showResult(LinkedList results) {
		if (activity.progressBar.getVisibility() == View.VISIBLE) {
			activity.progressBar.setVisibility(View.GONE);
		}
		if (results != null && results.size() > 0) {
			int dataCount = results.size();
			if (online && dataCount >= 15 && activity.listView.getFooterViewsCount() == 0) {
				activity.listView.addFooterView(activity.footerView);
			}

			if (page == -1) {
				activity.adapter.replaceItems(results);
			} else if (page == 0) {
				activity.items = results;
				// Only online first pages overwrite cache lists 2 and 3, the same lists the
				// offline branch reads.
				if (!offlineMode) {
					if (period == 1) {
						cache.saveList(results, 2);
					} else {
						cache.saveList(results, 3);
					}
				}
				activity.adapter = new ContentAdapter(
						activity.getApplicationContext(), activity.items, 3);
				activity.listView.setAdapter(activity.adapter);
				activity.listView.setDataRow(activity.items.size());
				activity.listView.setPageSize(15);
				activity.listView.onDataLoaded();
			} else if (page == 1) {
			} else {
				activity.adapter.appendItems(results);
			}
			
			if (showLoading) {
				activity.listView.hideLoadMore();
			}

			// A short page, for example 9 rows, removes the footer so no load-more row remains.
			if (dataCount < 15 && activity.listView.getFooterViewsCount() > 0) {
				activity.listView.removeFooterView(activity.footerView);
			}
				
		} else {
			activity.listView.hideLoadMore();
			
			if (!online) {
				if (page > 1) {
					DialogUtils.showToast(activity.getApplicationContext(),
						R.string.sys_network_error, Toast.LENGTH_SHORT);
				}
			}
			// Online, only an empty refresh gets the empty-list toast; an empty page 0 or later
			// page stays silent.
			if (online) {
				if (page == -1) {
					DialogUtils.showToast(activity.getApplicationContext(),
									R.string.list_refresh_empty,
									Toast.LENGTH_SHORT);
				}
			}
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadInBackground((String[]) params);
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		onProgress((Integer[]) values);
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((LinkedList) result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {

		// A page 0 load that finds rows clears the adapter and footer first, which also lets the
		// check below show the progress bar.
		if (page == 0) {
			if (activity.listView.getCount() > 0) {
				activity.adapter.clear();
				if (activity.listView.getFooterViewsCount() > 0)
				activity.listView.removeFooterView(activity.footerView);
			}
		}

		if (activity.listView.getCount() == 0) {
			activity.progressBar.setVisibility(View.VISIBLE);
		}
		// With showLoading true the footer is left as it is; otherwise it shows the loading text
		// and spinner.
		if (!showLoading) {
			TextView footMore = (TextView) activity.footerView
					.findViewById(R.id.list_footer_more);
			String text = activity.getString(R.string.list_refresh_loading);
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
}
