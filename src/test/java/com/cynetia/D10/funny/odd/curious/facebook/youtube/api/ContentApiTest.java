package com.cynetia.D10.funny.odd.curious.facebook.youtube.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ContentItem2;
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

	private static ContentItem2 comment(String contentId, String text) {
		ContentItem2 comment = new ContentItem2();
		comment.setContentId(contentId);
		comment.setUserType("0");
		comment.setUserId("u");
		comment.setName("Tester");
		comment.setContent(text);
		return comment;
	}

	@Test
	public void contentListPagesWithSummaryAndThumbnails() {
		ArrayList first = ContentApi.getContentList2(1);
		assertEquals("20", ((ListSummary) first.get(0)).getNewCount());
		LinkedList<ContentItem2> items = (LinkedList<ContentItem2>) first.get(1);
		assertEquals(15, items.size());
		assertEquals("20", items.get(0).getId());
		assertEquals("http://c.app.example/img/20/120x90.jpg", items.get(0).getThumbnail());

		ArrayList second = ContentApi.getContentList2(2);
		assertEquals("5", ((ListSummary) second.get(0)).getNewCount());
		assertEquals(5, ((LinkedList) second.get(1)).size());
		assertEquals("0", ((ListSummary) ContentApi.getContentList2(1).get(0)).getNewCount());
	}

	@Test
	public void addedCommentComesBackFirst_unknownContentIsRefused() {
		assertEquals(15, ContentApi.getCommentList2("1", 1).size());
		assertTrue(ContentApi.addComment(comment("1", "Nice clip")));
		LinkedList<ContentItem2> comments = ContentApi.getCommentList2("1", 1);
		assertEquals("Nice clip", comments.get(0).getContent());
		assertEquals("Tester", comments.get(0).getName());
		assertEquals(3, ContentApi.getCommentList2("1", 2).size());

		assertFalse(ContentApi.addComment(comment("999", "Nice clip")));
		assertNull(ContentApi.getContentDetail2("999"));
	}

	@Test
	public void detailCarriesRowsAndCommentNumber() {
		ContentItem2 detail = ContentApi.getContentDetail2("1");
		assertEquals("17", detail.getCommentNum());
		assertEquals(4, detail.getItems().size());
		assertEquals("3", detail.getItems().get(3).getType());
	}

	@Test
	public void hotListsTakeTheWeekOrMonthBeforeTheNewestItemMostCommentedFirst() {
		LinkedList<ContentItem2> week = ContentApi.getWeeklyHot(1);
		assertEquals(8, week.size());
		assertEquals("20", week.get(0).getId());
		LinkedList<ContentItem2> month = ContentApi.getMonthlyHot(1);
		assertEquals(15, month.size());
		assertEquals("1", month.get(0).getId());
	}

	@Test
	public void appListDropsApp10002() {
		LinkedList<ContentItem2> apps = ContentApi.getAppList2();
		assertEquals(3, apps.size());
		for (ContentItem2 app : apps) {
			assertFalse("10002".equals(app.getAppId()));
		}
	}

	@Test
	public void failedServerGivesEmptyResults() {
		server.stop();
		assertTrue(ContentApi.getContentList2(1).isEmpty());
		assertNull(ContentApi.getWeeklyHot(1));
	}
}
