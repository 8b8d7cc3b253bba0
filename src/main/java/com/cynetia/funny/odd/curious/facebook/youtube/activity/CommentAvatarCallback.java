/*
 * Places a loaded drawable into the comment activity's avatar view, but only while that view
 * carries a non-null tag; when the tag is null, the loaded image is dropped.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.graphics.drawable.Drawable;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.ImageCallback;

class CommentAvatarCallback implements ImageCallback {
	final CynetiaCommentActivity activity;

	CommentAvatarCallback(final CynetiaCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(final Drawable imageDrawable, final String url) {
		if (activity.avatarImageView.getTag() != null) {
			activity.avatarImageView.setImageDrawable(imageDrawable);
		}
	}
}
