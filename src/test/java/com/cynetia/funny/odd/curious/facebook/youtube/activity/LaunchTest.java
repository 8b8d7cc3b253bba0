/*
 * Launches the app from the main activity. The first launch should show the guide, whose dots
 * follow the page and whose skip button opens the menu. A later launch should go straight to the
 * menu.
 */
package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.cynetia.D10.funny.odd.curious.facebook.youtube.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchTest extends AppTestBase {

	private Intent launch() {
		CynetiaMainActivity main = Robolectric.buildActivity(CynetiaMainActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Three seconds of main-looper time let the start screen's delayed step run. After that,
		// the main activity has finished and started the next screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(main.isFinishing());
		return nextStarted(main);
	}

	@Test
	public void firstLaunchShowsGuideWhoseDotsFollowAndSkipOpensMenu_nextLaunchOpensMenu() {
		Intent first = launch();
		assertEquals(CynetiaGuideActivity.class.getName(), first.getComponent().getClassName());
		CynetiaGuideActivity guide = Robolectric.buildActivity(CynetiaGuideActivity.class, first).setup().get();

		guide.viewPager.setCurrentItem(1);
		assertEquals(R.drawable.icon_dot_select, shadowOf(guide.dots[1].getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icon_dot_default, shadowOf(guide.dots[0].getBackground()).getCreatedFromResId());

		guide.findViewById(R.id.guide_skip).performClick();
		assertEquals(CynetiaMenuActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// The second launch in the same test sees the first one already recorded, so it opens the
		// menu.
		assertEquals(CynetiaMenuActivity.class.getName(), launch().getComponent().getClassName());
	}
}
