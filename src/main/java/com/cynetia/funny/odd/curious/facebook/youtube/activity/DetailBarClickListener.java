/*
 * Routes clicks from the detail screen's buttons to the matching CynetiaDetailActivity handler,
 * chosen by the clicked view's id, so one instance can serve all four buttons.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import android.view.View;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

public class DetailBarClickListener
	implements View.OnClickListener
{
	final CynetiaDetailActivity detailActivity;

	public DetailBarClickListener(CynetiaDetailActivity detailActivity) {
		this.detailActivity = detailActivity;
	}

	@Override
	public void onClick(View v) {
		// A view with any other id does nothing.
		switch(v.getId()) {
		case R.id.detail_btn_back:
			detailActivity.onBackClick();
			break;
		case R.id.detail_share:
			detailActivity.onShareClick();
			break;
		case R.id.detail_favor:
			detailActivity.onFavorClick();
			break;
		case R.id.detail_comment_write:
			detailActivity.onCommentWriteClick();
			break;
		}
	}
	
}
