package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

class DetailScrollTouchListener
	implements View.OnTouchListener {

	final CynetiaDetailActivity detailActivity;

	DetailScrollTouchListener(CynetiaDetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Counts move events. A later down event checks for end of scroll only if at least one
			// move happened.
			detailActivity.scrollCount++;
			break;
		}

		// on touch down after scrolling,
		// load more comments if reached end of scroll view
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& detailActivity.scrollCount > 0) {
			detailActivity.scrollCount = 0;
			int scrollViewHeight = v.getHeight();

			// Calculate the scrolly of the scrollview
			int scrollY = v.getScrollY();

			// Calculate the height of the scrollview child
			int innerScrollViewHeight = ((ScrollView)v).getChildAt(0).getMeasuredHeight();

			// if reached end of the scroll view,
			// load next page of comments
			if ((innerScrollViewHeight <= scrollY + scrollViewHeight)
					&& detailActivity.commentCount >= 15
					&& detailActivity.loadMoreView.getVisibility() == View.GONE) {

				// The next page loads only at the bottom, when at least 15 comments are loaded and
				// loadMoreView is hidden. E.g. child 2000, scrollY 1200, height 800 counts as the
				// bottom.
				detailActivity.commentPage++;
				new DetailCommentLoadTask(detailActivity, detailActivity.commentPage).execute(new String[0]);
			}
		}
		// Returns false so the ScrollView still handles the touch itself.
		return false;
	}
}
