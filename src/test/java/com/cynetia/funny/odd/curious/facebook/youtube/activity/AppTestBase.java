package com.cynetia.funny.odd.curious.facebook.youtube.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileWriter;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Runs the app against the server stand-in, serving 20 items: item i is dated 2026-12-i, item 19 is
 * a link (type 4), item 1 has two text rows, an image, a video and 17 comments; and four apps,
 * 10002 among them and 10003 with link flag 0.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		StringBuilder data = new StringBuilder("<data>");
		for (int i = 1; i <= 20; i++) {
			data.append(String.format("<item id=\"%d\" type=\"%d\" title=\"Item %d\" date=\"2026-12-%02d 10:00\" "
					+ "icon=\"http://c.app.example/img/%d\" linkUrl=\"http://c.app.example/link/%d\">", i, i == 19 ? 4 : 1, i, i, i, i));
			if (i == 1) {
				data.append("<row type=\"1\">First text</row><row type=\"1\">Second text</row>"
						+ "<row type=\"2\">http://c.app.example/img/1/a</row><row type=\"3\">http://c.app.example/video/1</row>");
				for (int c = 1; c <= 17; c++) {
					data.append(String.format("<comment name=\"Reader %d\" date=\"2026-12-02 10:%02d\">Comment %d</comment>", c, c, c));
				}
			}
			data.append("</item>");
		}
		for (int a = 10001; a <= 10004; a++) {
			data.append(String.format("<app appId=\"%d\" name=\"App %d\" content=\"About %d\" icon=\"http://c.app.example/img/app/%d.jpg\" "
					+ "appUrl=\"http://c.app.example/apps/%d\" linkFlag=\"%d\"/>", a, a, a, a, a, a == 10003 ? 0 : 1));
		}
		File file = File.createTempFile("data", ".xml");
		file.deleteOnExit();
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(data.append("</data>").toString());
		}
		server = StubServer.start(file.getPath());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	protected static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("condition not met in time");
	}

	protected static void setOnline(boolean online) {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** The menu as the launcher would leave it, then the tab activity the given button opens. */
	protected static <T extends Activity> T startTab(Class<T> tab) {
		Robolectric.buildActivity(CynetiaMenuActivity.class).setup();
		return Robolectric.buildActivity(tab, new Intent(RuntimeEnvironment.getApplication(), tab)).setup().get();
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
