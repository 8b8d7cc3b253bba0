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
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListSummary;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.NetworkUtil;
import com.ibm.icu.text.ArabicShapingException;
import com.ibm.icu.text.ArabicShaping;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * load the content list in background
 * 
 */
public class MenuAllLoadTask
	extends AsyncTask
{
	/**
	 * Loads one page of the content list. The page number decides whether showResult builds,
	 * replaces or appends to the list.
	 */
	final CynetiaMenuAllActivity menuAllActivity;

	boolean silent = false;
	int page = 0;
	/**
	 * Set in loadInBackground when the network was down. showResult uses it to skip saving the
	 * cache.
	 */
	boolean offline = false;
	private boolean online = false;

	/**
	 * Constructor to keep activity, page and silent
	 * 
	 * @param menuAllActivity Caller activity
	 * @param page Current page, begins with 1
	 * 		If page is -1, only the item list is refreshed
	 * @param silent Whether the footer loading indicator is skipped
	 */
	public MenuAllLoadTask(CynetiaMenuAllActivity menuAllActivity, int page, boolean silent)
	{
		this.menuAllActivity = menuAllActivity;

		this.page = page;
		this.silent = silent;
		
		// Network state is sampled once, when the task is built. A change before or during loading
		// is not seen.
		online = NetworkUtil.isNetworkAvailable(menuAllActivity.getApplicationContext());
	}

	/**
	 * Load item list in background and give result
	 */
	@SuppressWarnings("unchecked")
	protected ArrayList loadInBackground(String... params)
	{
		ArrayList listItems = null;
		// Pages 0 and -1 both fetch page 1. E.g. page 3 fetches 3.
		int loadpage = (page > 0 ? page : 1);
		if (online)
		{
			// load the summary and the item list
			listItems = ContentApi.getContentList( loadpage);
			// A null or empty API result becomes null, so showResult takes its empty branch.
			if (listItems == null || listItems.size() <= 0)
			{
				listItems = null;
			}
		} 
		else
		{
			offline = true;

			// load item list
			if (page != -1)
			{
				// offline: load items from the cache
				listItems = new ArrayList();
				// The offline result keeps the online shape: index 0 is a blank ListSummary and
				// index 1 is the cached item list. Page -1 returns null offline.
				listItems.add(new ListSummary());
				// items
				ContentRepository contentRepo = new ContentRepository(menuAllActivity.getApplicationContext());
				LinkedList items = contentRepo.loadList(1, loadpage);
				listItems.add(items); 
			}
		}

		return listItems;
	}

	/**
	 * general: append loaded data into listview
	 * condition: page > 1
	 * 
	 * refresh all data in list
	 * condition: page = -1
	 * 
	 * first: initial items
	 * condition: page = 0 or page = 1
	 * 
	 * @param listItems The result of background loading
	 */
	protected void showResult(ArrayList listItems)
	{
		// Both loading indicators are hidden first, whatever the result.
		if (menuAllActivity.progressBar != null && menuAllActivity.progressBar.getVisibility() == View.VISIBLE)
			menuAllActivity.progressBar.setVisibility(View.GONE);

		if (menuAllActivity.refreshProgress != null && menuAllActivity.refreshProgress.getVisibility() == View.VISIBLE)
		{
			menuAllActivity.refreshProgress.setVisibility(View.GONE);
			menuAllActivity.refreshButton.setVisibility(View.VISIBLE);
		}

		if (listItems != null && listItems.size() > 0)
		{
			// listItems.get(0) = ListSummary
			// more tab button update
			ListSummary summary = (ListSummary) listItems.get(0);
			// A null new count counts as 0. A non-numeric string throws NumberFormatException.
			int newCount = (summary.getNewCount() != null ? Integer.parseInt(summary.getNewCount())
					: 0);
			if (newCount > 0 && menuAllActivity.moreTabButton != null)
			{
				menuAllActivity.moreTabButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.menu_button_more_new, 0, 0);
			}

			// listItems.get(1) - items
			// show item list in the listview
			LinkedList newItems = (LinkedList) listItems.get(1);
			int newItemsSize = newItems.size();
			
			// if a full page (15 items) is loaded, show listview footer
			if (online && newItemsSize >= 15 && menuAllActivity.listView.getFooterViewsCount() == 0)
			{
				// The footer is added at most once, and only online when a full page of 15 items
				// arrives.
				menuAllActivity.listView.addFooterView(menuAllActivity.footerView);
			}
			
			if(page == -1)
			{
				// Page -1 keeps the current adapter and does not touch the cache, data row or page
				// size.
				menuAllActivity.adapter.replaceItems(newItems);
			}
			else if (page == 0)
			{
				menuAllActivity.items = newItems;
				
				// Only page 0 loaded online writes the list cache.
				if(!offline)
				{
					ContentRepository contentRepository = new ContentRepository(menuAllActivity.getApplicationContext());
					contentRepository.saveList(newItems, 1);
				}
				
				// first page list items
				// create list adapter
				menuAllActivity.adapter = new ContentAdapter(menuAllActivity.getApplicationContext(), menuAllActivity.items, 1);
				menuAllActivity.listView.setAdapter(menuAllActivity.adapter);
				menuAllActivity.listView.setDataRow(menuAllActivity.items.size());
				// 15 is the page length also used to add and remove the footer.
				menuAllActivity.listView.setPageSize(15);
			}
			else if (page == 1)
			{
				menuAllActivity.items = newItems;
				
				// Page 1 reuses an existing adapter. It creates one only if none exists yet.
				if(menuAllActivity.adapter != null)
				{
					menuAllActivity.adapter.replaceItems( menuAllActivity.items);
				}
				else
				{
					menuAllActivity.adapter 
					= new ContentAdapter(menuAllActivity.getApplicationContext(), menuAllActivity.items, 1);
					menuAllActivity.listView.setAdapter(menuAllActivity.adapter);
				}
				
				menuAllActivity.listView.setDataRow(menuAllActivity.items.size());
				menuAllActivity.listView.setPageSize(15);
			}
			else
			{
				// appending list items
				// load additional list items in next page
				menuAllActivity.adapter.appendItems(newItems);
			}

			// stop loading according to last loading status
			if (silent)
				menuAllActivity.listView.stopLoading();

			// if reached end of the list, remove footer view
			if (newItemsSize < 15
					&& menuAllActivity.listView.getFooterViewsCount() > 0)
			{
				// A short page removes the footer, e.g. 9 items on page 3 means there are no more
				// pages.
				menuAllActivity.listView.removeFooterView(menuAllActivity.footerView);
			}
		}
		else
		{
			// stopLoading is called on every empty result, silent or not.
			menuAllActivity.listView.stopLoading();

			// Offline empty results show the network toast only for pages after the first.
			if (!online)
			{
				// no more items for offline
				// show a toast message
				if (page > 1)
					DialogUtils.showToast(menuAllActivity.getApplicationContext(), R.string.sys_network_error, Toast.LENGTH_SHORT);
			}
		
			// for list: first loading of listview
			if(online && (page == -1 || page == 1))
				DialogUtils.showToast(menuAllActivity.getApplicationContext(), R.string.list_refresh_empty, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Intended to be overridden
	 */
	protected void updateProgress(Integer... progress)
	{
	}

    // ================================================= AsyncTask overrides
	@Override
	protected Object doInBackground(Object... param) {
		// execute must be given a String array. A bare execute() passes an Object[] and this cast
		// throws ClassCastException.
		return loadInBackground((String[])param);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((ArrayList) result );
	}

	@Override
	protected void onPreExecute() {
		// Unlike showResult, this assumes progressBar is not null.
		menuAllActivity.progressBar.setVisibility(View.VISIBLE);
		// Page 1 swaps the refresh button for its spinner. showResult swaps them back.
		if (page == 1)
		{
			menuAllActivity.refreshButton.setVisibility(View.GONE);
			menuAllActivity.refreshProgress.setVisibility(View.VISIBLE);
		}

		// show loading text in footer view
		if(!silent)
		{
			TextView text
				= (TextView) menuAllActivity.footerView.findViewById(R.id.list_footer_more);

			String s = menuAllActivity.getString(R.string.list_refresh_loading);

			try
			{
				// On ArabicShapingException the unshaped loading text is shown.
				s = new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(s);
			}
			catch (ArabicShapingException e)
			{
				e.printStackTrace();
			}
			text.setText(s);

			text.setVisibility(View.VISIBLE);

			// show the progress bar in footer view
			ProgressBar footerProgress = (ProgressBar) menuAllActivity.footerView
				.findViewById(R.id.list_footer_progress);
			footerProgress.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[])values);
	}
}
