/*
 * Tests the all, hot and more tabs against the test server, each started after the menu. It covers
 * scroll paging, refresh by button and by pulling, opening items and links, week and month hot
 * lists, offline caches and the app list.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;

import org.junit.Test;

public class TabsTest extends AppTestBase {

	/**
	 * Reports the last five of rows as visible, then an idle state; rows 17 gives first 12,
	 * visible 5, total 17.
	 */
	private static void scrollToEnd(ListView list, int rows) {
		AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
		listener.onScroll(list, rows - 5, 5, rows);
		listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static ListItem row(ListView list, int position) {
		return (ListItem) list.getItemAtPosition(position);
	}

	@Test
	public void allTabPagesReloadsAndOpensItems() {
		CynetiaMenuAllActivity all = startTab(CynetiaMenuAllActivity.class);
		await(() -> all.adapter != null && all.adapter.getCount() == 15);
		assertEquals(R.drawable.menu_button_more_new,
				shadowOf(all.moreTabButton.getCompoundDrawables()[1]).getCreatedFromResId());

		// header + 15 rows + footer: the last row is in view
		scrollToEnd(all.listView, 17);
		// Page 2 brings all 20 items, and with nothing left to load the footer is removed.
		await(() -> all.adapter.getCount() == 20);
		assertEquals(0, all.listView.getFooterViewsCount());

		all.refreshButton.performClick();
		await(() -> all.adapter.getCount() == 15 && all.refreshButton.getVisibility() == View.VISIBLE);
		scrollToEnd(all.listView, 17);
		await(() -> all.adapter.getCount() == 20);
		// A down at y 10 followed by an up at y 300 is a downward pull, which also reloads page 1.
		all.listView.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		all.listView.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 300, 0));
		await(() -> all.adapter.getCount() == 15);

		// Position 0 is the header, so position 1 is item 20, opened as a detail with its id and
		// title.
		all.listView.performItemClick(null, 1, 1);
		Intent detail = nextStarted(all);
		assertEquals(CynetiaDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("20", detail.getStringExtra(IntentExtras.EXTRA_ID));
		assertEquals("Item 20", detail.getStringExtra(IntentExtras.EXTRA_TITLE));
		// Item 19 has type 4, so its row opens its link address in a view intent instead.
		all.listView.performItemClick(null, 2, 2);
		Intent link = nextStarted(all);
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://c.app.example/link/19", link.getDataString());
	}

	@Test
	public void hotTabSwitchesWeekAndMonth() {
		CynetiaMenuHotActivity hot = startTab(CynetiaMenuHotActivity.class);
		await(() -> hot.adapter != null && hot.adapter.getCount() == 8);
		assertEquals("20", row(hot.listView, 0).getId());

		// Month is led by item 1, the only one with comments, and the underline moves to month.
		hot.findViewById(R.id.hot_title_text_month).performClick();
		await(() -> hot.adapter.getCount() == 15);
		assertEquals("1", row(hot.listView, 0).getId());
		assertEquals(View.VISIBLE, hot.monthLine.getVisibility());
		assertEquals(View.INVISIBLE, hot.weekLine.getVisibility());
		// Position 0 here is already an item, so 16 rows are passed, one more than the 15 items.
		scrollToEnd(hot.listView, 16);
		await(() -> hot.adapter.getCount() == 20);
	}

	@Test
	public void offlineTabsShowWhatTheyCached() {
		CynetiaMenuAllActivity all = startTab(CynetiaMenuAllActivity.class);
		CynetiaMenuHotActivity hot = startTab(CynetiaMenuHotActivity.class);
		await(() -> all.adapter != null && hot.adapter != null && hot.adapter.getCount() == 8);
		// Both tabs loaded before the server stopped and the network went away. New tab screens
		// therefore show what they cached: 15 rows led by item 20 behind the header, and the
		// 8-item week.
		server.stop();
		setOnline(false);

		CynetiaMenuAllActivity offlineAll = startTab(CynetiaMenuAllActivity.class);
		CynetiaMenuHotActivity offlineHot = startTab(CynetiaMenuHotActivity.class);
		await(() -> offlineAll.adapter != null && offlineHot.adapter != null);
		assertEquals(15, offlineAll.adapter.getCount());
		assertEquals("20", row(offlineAll.listView, 1).getId());
		assertEquals(8, offlineHot.adapter.getCount());
	}

	@Test
	public void moreTabListsAppsAndOpensLinkedOnes() {
		CynetiaMenuAppActivity more = startTab(CynetiaMenuAppActivity.class);
		await(() -> more.appAdapter != null);
		assertEquals(3, more.listView.getCount());
		assertEquals(View.GONE, more.progressBar.getVisibility());
		// App 10002 is left out, leaving 3 rows. Row 0 opens its app address, while row 1, app
		// 10003 with link flag 0, starts nothing.
		more.listView.performItemClick(null, 0, 0);
		assertEquals("http://c.app.example/apps/10001", nextStarted(more).getDataString());
		assertEquals("10003", row(more.listView, 1).getAppId());
		more.listView.performItemClick(null, 1, 1);
		assertNull(nextStarted(more));

		// Offline, the more tab shows its failure text.
		setOnline(false);
		CynetiaMenuAppActivity offline = startTab(CynetiaMenuAppActivity.class);
		await(() -> offline.failText.getVisibility() == View.VISIBLE);
	}
}
