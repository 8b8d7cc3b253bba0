/*
 * Tests marking items as favourites on the detail screen, then listing, opening and cancelling
 * them on the favourites screen. openDetail is shared with DetailTest and CommentTest.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.api.ContentRepository;
import com.cynetia.D10.funny.odd.curious.facebook.youtube.model.IntentExtras;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FavoritesTest extends AppTestBase {

	static CynetiaDetailActivity openDetail(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CynetiaDetailActivity.class)
				.putExtra(IntentExtras.EXTRA_ID, id).putExtra(IntentExtras.EXTRA_TITLE, "Item " + id);
		CynetiaDetailActivity detail = Robolectric.buildActivity(CynetiaDetailActivity.class, intent).setup().get();
		// Returns only once the detail has loaded, so callers can press its buttons right away.
		await(() -> detail.detail != null);
		return detail;
	}

	private static void markFavorite(String id) {
		CynetiaDetailActivity detail = openDetail(id);
		detail.findViewById(R.id.detail_favor).performClick();
		// The button's drawable shows its state: button_favor_cancel once the item is a favourite.
		assertEquals(R.drawable.button_favor_cancel, shadowOf(detail.favorButton.getDrawable()).getCreatedFromResId());
	}

	private static void cancel(CynetiaMenuFavorActivity favor, int position) {
		// Calls the list's long-click listener directly with the position as id, then presses the
		// cancel text in the dialog that opens.
		favor.listView.getOnItemLongClickListener().onItemLongClick(favor.listView, null, position, position);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.favor_cancel_text).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void favouritesAddedOnDetailAreListedOpenedAndCancelled() {
		markFavorite("5");
		markFavorite("7");
		assertEquals(R.drawable.button_favor_cancel,
				shadowOf(openDetail("7").favorButton.getDrawable()).getCreatedFromResId());

		ActivityController<CynetiaMenuFavorActivity> controller = Robolectric.buildActivity(CynetiaMenuFavorActivity.class).setup();
		CynetiaMenuFavorActivity favor = controller.get();
		await(() -> favor.favorAdapter != null && favor.favorAdapter.getCount() == 2);
		// Favourites are listed in the order they were added, so position 1 is item 7.
		favor.listView.performItemClick(null, 1, 1);
		assertEquals("7", nextStarted(favor).getStringExtra(IntentExtras.EXTRA_ID));

		cancel(favor, 0);
		assertEquals(1, favor.favorAdapter.getCount());
		// Cancelling removes item 5 from storage as well as from the adapter.
		assertFalse(new ContentRepository(favor).prepareContentCache("5", 4, true));
		cancel(favor, 0);
		assertEquals(View.VISIBLE, favor.emptyText.getVisibility());
		assertEquals(View.GONE, favor.listView.getVisibility());

		// Pausing and resuming reloads the list, which stays empty.
		controller.pause().resume();
		await(() -> favor.progressBar.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, favor.emptyText.getVisibility());
	}

	@Test
	public void favouriteButtonPressedAgainRemovesIt() {
		CynetiaDetailActivity detail = openDetail("5");
		detail.findViewById(R.id.detail_favor).performClick();
		// A second press turns the favourite off, restores the plain drawable and drops the item
		// from storage.
		detail.findViewById(R.id.detail_favor).performClick();
		assertEquals(R.drawable.button_favor, shadowOf(detail.favorButton.getDrawable()).getCreatedFromResId());
		assertFalse(new ContentRepository(detail).prepareContentCache("5", 4, true));
	}
}
