/*
 * Tests the detail screen on the test server: its rows, comment paging on scroll, and the image
 * and share intents. It also covers failed or empty comment loads, a favourite reopened with the
 * server down, and the offline view. Details are opened through FavoritesTest.openDetail.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import static com.cynetia.funny.odd.curious.facebook.youtube.activity.FavoritesTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentRepository;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;

import org.junit.Test;

public class DetailTest extends AppTestBase {

	@Test
	public void detailShowsRowsAndPagesCommentsOnScroll() {
		CynetiaDetailActivity detail = openDetail("1");
		// openDetail waits only for the detail itself, and the comment adapter is set separately,
		// so it is awaited too.
		await(() -> detail.adapter != null);
		// Item 1 has two text rows, an image and a video, one child each, with the video in a
		// WebView.
		assertEquals(4, detail.contentLayout.getChildCount());
		assertEquals("First text", ((TextView) detail.contentLayout.getChildAt(0)).getText().toString());
		assertTrue(detail.contentLayout.getChildAt(3) instanceof WebView);
		assertEquals("17 comments", detail.commentCountView.getText().toString());
		// Comments come 15 per page, so 15 of the 17 show until the scroll loads page 2.
		assertEquals(15, detail.adapter.getCount());

		scrollToTheEnd(detail);
		await(() -> detail.adapter.getCount() == 17);

		View image = detail.contentLayout.getChildAt(2);
		await(() -> image.findViewById(R.id.item_image_download).getVisibility() == View.GONE);
		image.findViewById(R.id.item_content_image).performClick();
		Intent shown = nextStarted(detail);
		assertEquals(CynetiaDetailImage.class.getName(), shown.getComponent().getClassName());
		// The full-size path is the image row's address with 480.jpg appended, clicked only once
		// its download indicator is gone.
		assertEquals("http://c.app.example/img/1/a/480.jpg", shown.getStringExtra(IntentExtras.EXTRA_IMAGE_PATH));

		detail.findViewById(R.id.detail_share).performClick();
		Intent chooser = nextStarted(detail);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps a share intent whose text is the title passed in the opening intent.
		assertEquals("Item 1", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

		detail.findViewById(R.id.detail_btn_back).performClick();
		assertTrue(detail.isFinishing());
	}

	private static void scrollToTheEnd(CynetiaDetailActivity detail) {
		ScrollView scroll = (ScrollView) detail.findViewById(R.id.detail_scroll);
		// The view is first moved past its bottom so it sits at its end. The touch events then go
		// straight to the registered listener, which starts the next comment page.
		scroll.scrollTo(0, 1000000);
		View.OnTouchListener touch = shadowOf(scroll).getOnTouchListener();
		touch.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
		touch.onTouch(scroll, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	@Test
	public void commentsWithNoAnswerStopTheProgressAndShowTheEmptyViewWhenNoneAreListed() {
		CynetiaDetailActivity detail = openDetail("1");
		await(() -> detail.adapter != null);
		// Page 1 loads before the server stops, so only the page 2 request fails. The list keeps
		// its 15 comments and shows no empty view.
		server.stop();
		scrollToTheEnd(detail);
		await(() -> detail.progressBar.getVisibility() == View.GONE);
		assertEquals(View.GONE, detail.emptyView.getVisibility());
		assertEquals(15, detail.adapter.getCount());

		CynetiaDetailActivity empty = openDetail("2");
		empty.findViewById(R.id.detail_comment_write).performClick();
		// Item 2 has no comments, so feeding back an OK result reloads them and shows the empty
		// view.
		shadowOf(empty).receiveResult(nextStarted(empty), Activity.RESULT_OK, null);
		await(() -> empty.emptyView.getVisibility() == View.VISIBLE);
		assertEquals("No comments yet", ((TextView) empty.emptyView).getText().toString());
	}

	@Test
	public void favouriteWithNoAnswerFromTheServerOpensEmptyAndCanBeRemoved() {
		// Item 5 becomes a favourite while the server answers. Reopened with the server stopped,
		// it shows the title from the intent, no rows and the cancel drawable.
		openDetail("5").favorButton.performClick();
		server.stop();
		CynetiaDetailActivity detail = openDetail("5");
		assertEquals("Item 5", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
		assertEquals(0, detail.contentLayout.getChildCount());
		assertEquals(View.GONE, detail.commentLayout.getVisibility());
		assertEquals(View.GONE, detail.progressBar.getVisibility());
		assertEquals(R.drawable.button_favor_cancel, shadowOf(detail.favorButton.getDrawable()).getCreatedFromResId());
		detail.favorButton.performClick();
		assertFalse(new ContentRepository(detail).prepareContentCache("5", 4, true));
	}

	@Test
	public void offlineDetailShowsTheOfflineView() {
		// With no active network, the detail shows its offline view instead of the content.
		setOnline(false);
		CynetiaDetailActivity detail = openDetail("1");
		assertEquals(View.VISIBLE, detail.offlineView.getVisibility());
		assertEquals(View.GONE, detail.contentLayout.getVisibility());
	}
}
