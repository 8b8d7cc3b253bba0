/*
 * Handles the comment screen's two buttons. Back closes the activity. Write copies the typed text
 * into the activity's comment object and builds a progress dialog; when the activity's canSend
 * flag is set, it shows the dialog and starts a CommentSendTask that posts the comment.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DialogUtils;

class CommentClickListener implements View.OnClickListener {

	final CynetiaCommentActivity activity;

	CommentClickListener(CynetiaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.comment_btn_back: {
			activity.finish();
			break;
		}

		case R.id.comment_btn_write: {

			// Empty input returns here, so no dialog is created and no task is started.
			activity.commentText = activity.commentInput.getText().toString();
			if ("".equals(activity.commentText) || activity.commentText == null) {
				return;
			}
			activity.comment.setContent(activity.commentText);

			// The dialog is built on each tap even when canSend is false, but it is shown only
			// when the send goes ahead; CommentSendTask dismisses it afterwards.
			activity.progressDialog = DialogUtils.createProgressDialog(activity,
					R.string.comment_sending);
			if (activity.canSend) {
				activity.progressDialog.show();
				new CommentSendTask(activity).execute(new String[]{""});
			}
			break;
		}
		}

	}

}
