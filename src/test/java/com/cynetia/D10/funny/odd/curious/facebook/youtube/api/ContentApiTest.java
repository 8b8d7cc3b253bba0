/*
 * Calls ContentApi directly against the 20-item server that AppTestBase starts. It checks paging,
 * the new-item count, comments, details, hot lists, the app list and what failed requests return.
 * DeviceUtils is initialised before each test.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListSummary;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.util.DeviceUtils;
import com.cynetia.funny.odd.curious.facebook.youtube.activity.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedList;

public class ContentApiTest extends AppTestBase {

	@Before
	public void init() {
		DeviceUtils.init(RuntimeEnvironment.getApplication());
	}

	private static ListItem comment(String contentId, String text) {
		ListItem comment = new ListItem();
		comment.setContentId(contentId);
		comment.setUserType("0");
		comment.setUserId("u");
		comment.setName("Tester");
		comment.setContent(text);
		return comment;
	}

	@Test
	public void contentListPagesWithSummaryAndThumbnails() {
		// Element 0 is a ListSummary and element 1 the page as a LinkedList. Page 1 holds 15 of
		// the 20 items, newest first, so item 20 leads, and the thumbnail is the icon address with
		// a size suffix.
		ArrayList first = ContentApi.getContentList(1);
		assertEquals("20", ((ListSummary) first.get(0)).getNewCount());
		LinkedList<ListItem> items = (LinkedList<ListItem>) first.get(1);
		assertEquals(15, items.size());
		assertEquals("20", items.get(0).getId());
		assertEquals("http://c.app.example/img/20/120x90.jpg", items.get(0).getThumbnail());

		ArrayList second = ContentApi.getContentList(2);
		assertEquals("5", ((ListSummary) second.get(0)).getNewCount());
		assertEquals(5, ((LinkedList) second.get(1)).size());
		// Fetching page 1 again reports 0 new items, so the count depends on what earlier calls
		// already fetched.
		assertEquals("0", ((ListSummary) ContentApi.getContentList(1).get(0)).getNewCount());
	}

	@Test
	public void addedCommentComesBackFirst_unknownContentIsRefused() {
		// Item 1 has 17 comments, paged 15 at a time. After one is added there are 18, so page 2
		// holds 3 and the new comment leads page 1.
		assertEquals(15, ContentApi.getCommentList("1", 1).size());
		assertTrue(ContentApi.addComment(comment("1", "Nice clip")));
		LinkedList<ListItem> comments = ContentApi.getCommentList("1", 1);
		assertEquals("Nice clip", comments.get(0).getContent());
		assertEquals("Tester", comments.get(0).getName());
		assertEquals(3, ContentApi.getCommentList("1", 2).size());

		// Content 999 is not on the server: adding a comment to it returns false and its detail is
		// null.
		assertFalse(ContentApi.addComment(comment("999", "Nice clip")));
		assertNull(ContentApi.getContentDetail("999"));
	}

	@Test
	public void detailCarriesRowsAndCommentNumber() {
		ListItem detail = ContentApi.getContentDetail("1");
		assertEquals("17", detail.getCommentNum());
		assertEquals(4, detail.getItems().size());
		assertEquals("3", detail.getItems().get(3).getType());
	}

	@Test
	public void hotListsTakeTheWeekOrMonthBeforeTheNewestItemMostCommentedFirst() {
		// Items are dated a day apart up to item 20. The week before it holds items 13 to 20,
		// which is 8 rows. The month holds all 20, with item 1 first, the only one with comments.
		LinkedList<ListItem> week = ContentApi.getWeeklyHot(1);
		assertEquals(8, week.size());
		assertEquals("20", week.get(0).getId());
		LinkedList<ListItem> month = ContentApi.getMonthlyHot(1);
		assertEquals(15, month.size());
		assertEquals("1", month.get(0).getId());
	}

	@Test
	public void appListDropsApp10002() {
		LinkedList<ListItem> apps = ContentApi.getAppList();
		assertEquals(3, apps.size());
		for (ListItem app : apps) {
			assertFalse("10002".equals(app.getAppId()));
		}
	}

	@Test
	public void failedServerGivesEmptyResults() {
		// With the server down, the content list comes back empty while the weekly hot list comes
		// back null.
		server.stop();
		assertTrue(ContentApi.getContentList(1).isEmpty());
		assertNull(ContentApi.getWeeklyHot(1));
	}
}
