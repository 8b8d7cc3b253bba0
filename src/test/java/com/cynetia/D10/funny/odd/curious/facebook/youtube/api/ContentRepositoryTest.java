/*
 * Exercises ContentRepository on the Robolectric application with no server. Lists 1 and 2 are
 * stored apart, list 4 holds favourites, and pages are 15 items.
 */
package com.cynetia.D10.funny.odd.curious.facebook.youtube.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.ListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedList;

@RunWith(RobolectricTestRunner.class)
public class ContentRepositoryTest {
	private final ContentRepository repository = new ContentRepository(RuntimeEnvironment.getApplication());

	/**
	 * Builds count items with ids from, from+1 and so on, so items(1, 20) gives ids 1 to 20.
	 */
	private static LinkedList<ListItem> items(int from, int count) {
		LinkedList<ListItem> items = new LinkedList<ListItem>();
		for (int i = from; i < from + count; i++) {
			ListItem item = new ListItem();
			item.setId(String.valueOf(i));
			items.add(item);
		}
		return items;
	}

	@Test
	public void savedListReplacesTheOldOneAndPagesBy15() {
		repository.saveList(items(100, 3), 1);
		// Saving list 1 again drops the three earlier items. The 20 new ones split into a page of
		// 15 and a page of 5 starting at id 16.
		repository.saveList(items(1, 20), 1);
		repository.saveList(items(50, 2), 2);
		assertEquals(15, repository.loadList(1, 1).size());
		LinkedList<ListItem> second = repository.loadList(1, 2);
		assertEquals(5, second.size());
		assertEquals("16", second.getFirst().getId());
		assertEquals(2, repository.loadList(2, 1).size());
	}

	@Test
	public void favouritesKeepTheirOrderAndOnlyTheirOwnIds() {
		repository.saveList(items(1, 1), 1);
		for (ListItem item : items(1, 3)) {
			repository.saveFavorite(item);
		}
		// Deleting reports true only while the favourite is stored, so the second delete of id 1
		// returns false.
		assertTrue(repository.deleteFavorite("1"));
		assertFalse(repository.deleteFavorite("1"));
		repository.saveFavorite(items(9, 1).getFirst());
		assertEquals("[2, 3, 9]", ((LinkedList<ListItem>) repository.loadList(4, 1)).stream().map(ListItem::getId).toList().toString());
		// prepareContentCache finds item 1 in list 1, but not in list 4 once it has left the
		// favourites.
		assertTrue(repository.prepareContentCache("1", 1, true));
		assertFalse(repository.prepareContentCache("1", 4, true));
	}
}
