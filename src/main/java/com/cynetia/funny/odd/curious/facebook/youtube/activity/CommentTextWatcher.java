/*
 * Keeps the comment box within CynetiaCommentActivity.maxLength. After each edit it shows the
 * remaining count, shaped with ArabicShaping, enables the send button only for non-empty text, and
 * removes the character just typed once the text grows past the limit. onTextChanged stores the
 * text that afterTextChanged then reads, which relies on Android calling onTextChanged first.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.ibm.icu.text.ArabicShaping;
import com.ibm.icu.text.ArabicShapingException;

class CommentTextWatcher implements TextWatcher {

	final CynetiaCommentActivity activity;
	
	private int selStart;
	private int selEnd;
	private CharSequence previousText;

	CommentTextWatcher(CynetiaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable text) {
		// Remaining count is the limit minus the current length; with a limit of 140 and 138
		// characters typed, "{num}" becomes 2, and with 141 it becomes -1.
		int maxCount = CynetiaCommentActivity.maxLength - text.length();
		String maxRemind = activity.getResources().getString(
				R.string.detail_comment_maxsize)
				.replace("{num}", String.valueOf(maxCount));
		try {
			ArabicShaping converter = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);
			maxRemind = converter.shape(maxRemind);
		} catch (ArabicShapingException e) {
			e.printStackTrace();
		}
		activity.counterText.setText(maxRemind);

		selStart = activity.commentInput.getSelectionStart();
		selEnd = activity.commentInput.getSelectionEnd();
		if (previousText.length() <= 0) {
			activity.sendButton.setEnabled(false);
		} else {
			activity.sendButton.setEnabled(true);
		}

		// Drop the character just typed once the limit is exceeded
		if (previousText.length() > CynetiaCommentActivity.maxLength) {
			// Deletes from one before the cursor up to the selection end, which is the character
			// just typed. setText moves the cursor, so the saved start position is put back
			// afterwards.
			text.delete(selStart - 1, selEnd);
			int tempSelection = selStart;
			activity.commentInput.setText(text);
			activity.commentInput.setSelection(tempSelection);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		previousText = text;
	}
}
