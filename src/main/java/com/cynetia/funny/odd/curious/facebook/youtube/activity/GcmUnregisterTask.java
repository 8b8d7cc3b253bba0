package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gcm.GCMRegistrar;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.PushRegistrationUtil;

/**
 * Unregisters from GCM in background unless the token is registered
 */
class GcmUnregisterTask extends AsyncTask
{
	final CynetiaMenuActivity menuActivity;
	
	private final Context context;
	private final String token;

	GcmUnregisterTask(CynetiaMenuActivity menuActivity, Context context, String token)
	{
		this.menuActivity = menuActivity;
		
		this.context = context;
		this.token = token;
	}
	
	protected Void unregisterInBackground(Void... params)
	{
		// Runs on the background thread. It unregisters only when the push server does not
		// take the token.
		if(!PushRegistrationUtil.register(context, token))
			GCMRegistrar.unregister(context);
		
		return null;
	}

    protected void onUnregisterDone(Void result)
    {
    	// Runs on the UI thread after unregistering and clears the menu activity's reference to
    	// this task.
    	menuActivity.gcmTask = null;
    }

	// ================================================= AsyncTask overrides
	@Override
	protected Object doInBackground(Object... param) {
		return unregisterInBackground((Void[])param);
	}

	@Override
	protected void onPostExecute(Object result) {
		onUnregisterDone((Void) result );
	}

}
