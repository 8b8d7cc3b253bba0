/*
 * Fetches the app list on a background thread and shows it in the app menu's list. onPreExecute
 * shows the progress bar only while the list is empty, and doInBackground returns the API result
 * or null. onPostExecute then either builds a new adapter from the result or hides the bar and,
 * when offline, shows the failure text.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.os.AsyncTask;
import android.view.View;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.adapter.AppListAdapter;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentApi;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.NetworkUtil;

import java.util.LinkedList;

/**
 * load the app list in background
 * 
 */
public class MenuAppLoadTask extends AsyncTask
{
	final CynetiaMenuAppActivity menuAppActivity;

	public MenuAppLoadTask(CynetiaMenuAppActivity activity)
	{
		this.menuAppActivity = activity;
	}

	/**
	 * Load the app list in background
	 */
	protected LinkedList loadInBackground(String... params)
	{
    	// The network is checked before the API call; null covers both the offline case and an
    	// empty or missing result.
    	if(NetworkUtil.isNetworkAvailable(menuAppActivity.getApplicationContext()))
    	{
    		LinkedList apps = ContentApi.getAppList();
    		if(apps!=null && apps.size()>0)
    			return apps;
    	}
    	return null;
	}
    
    /**
     * Show the app list
     */
	protected void showResult(LinkedList apps)
	{
		if(apps!=null && apps.size()>0)
    	{
			menuAppActivity.progressBar.setVisibility(View.GONE);
			
			menuAppActivity.appAdapter = new AppListAdapter(menuAppActivity.getApplicationContext(), menuAppActivity.listView, apps);
			menuAppActivity.listView.setAdapter(menuAppActivity.appAdapter);
			
			// Row count and page size are both set to the list size, since the whole app list
			// arrives in one load.
			menuAppActivity.listView.setDataRow(apps.size());
			menuAppActivity.listView.setPageSize(apps.size());
			menuAppActivity.listView.onDataLoaded();
    	}
		else
    	{
    		if(menuAppActivity.progressBar.getVisibility() == View.VISIBLE)
    			menuAppActivity.progressBar.setVisibility(View.GONE);
    		
    		// The network is checked again here, so the failure text appears only when offline at
    		// this point; an empty result while online only hides the bar.
    		if(!NetworkUtil.isNetworkAvailable(menuAppActivity.getApplicationContext()))
    			menuAppActivity.failText.setVisibility(View.VISIBLE);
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
		return loadInBackground((String[])param);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Object result) {
		showResult((LinkedList) result );
	}

	@Override
	protected void onPreExecute()
	{
		// Show the initial progress bar
		// if the list is still empty

		if (menuAppActivity.listView.getCount() == 0)
		{
			menuAppActivity.progressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		updateProgress((Integer[])values);
	}
}
