package com.cynetia.D10.funny.odd.curious.facebook.youtube.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.funny.odd.curious.facebook.youtube.activity.CynetiaMenuActivity;

public class DialogUtils {

	public static void showToast(Context context, int messageId, int duration) {
		Toast.makeText(context, messageId, duration).show();
	}

	/**
	 * Asks before leaving. Leaving saves the current tab, which the menu reopens at its next start.
	 */
	public static void showExitDialog(final CynetiaMenuActivity activity) {
		new AlertDialog.Builder(activity).setMessage(R.string.exit_message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.getSharedPreferences("preferenceTab", Context.MODE_PRIVATE).edit().putString("currentTab", activity.currentTab).commit();
						activity.finish();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}

	/**
	 * A progress dialog that stays until the work behind it is done.
	 */
	public static ProgressDialog createProgressDialog(Context context, int messageId) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getString(messageId));
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * A progress dialog for a page that loads; the back key may close it.
	 */
	public static AlertDialog createLoadingDialog(Context context, int messageId) {
		ProgressDialog dialog = createProgressDialog(context, messageId);
		dialog.setCancelable(true);
		return dialog;
	}
}
