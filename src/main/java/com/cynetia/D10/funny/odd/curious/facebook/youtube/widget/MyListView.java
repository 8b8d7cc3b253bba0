package com.cynetia.D10.funny.odd.curious.facebook.youtube.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

/**
 * A list that reloads when pulled down past its top. The reload header comes with the refresh
 * listener, so only lists that reload carry it.
 */
public class MyListView extends ListView {
	/** How far, in pixels, the list must be pulled down past its top to reload. */
	private static final int PULL_DISTANCE = 80;

	private OnReloadListener reloadListener;
	private TextView reloadHeader;
	private boolean reloading;
	private float pullStartY = -1;
	/** The rows of data shown and the rows a full page holds. */
	private int dataRow;
	private int pageSize;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnReloadListener listener) {
		reloadListener = listener;
		reloadHeader = new TextView(getContext());
		reloadHeader.setGravity(Gravity.CENTER);
		reloadHeader.setPadding(0, 16, 0, 16);
		reloadHeader.setText(R.string.list_pull_reload);
		addHeaderView(reloadHeader, null, false);
	}

	public void setDataRow(int dataRow) {
		this.dataRow = dataRow;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/** A first page has been shown. */
	public void onDataLoaded() {
		stopLoading();
	}

	/** The reload that a pull started is over. */
	public void stopLoading() {
		reloading = false;
		if (reloadHeader != null) {
			reloadHeader.setText(R.string.list_pull_reload);
		}
	}

	/** A next page has been added. */
	public void hideLoadMore() {
		stopLoading();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (reloadListener != null) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pullStartY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_UP:
				if (pullStartY >= 0 && !reloading && getFirstVisiblePosition() == 0
						&& event.getY() - pullStartY > PULL_DISTANCE) {
					reloading = true;
					reloadHeader.setText(R.string.list_refresh_loading);
					reloadListener.onReload();
				}
				pullStartY = -1;
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
