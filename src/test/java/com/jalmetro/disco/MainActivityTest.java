/*
 * Robolectric tests of MainActivity that read public fields of the cocos2d classes to check
 * layout, animation and lifecycle, and use a local promo server for the app list. The back helper
 * builds a fresh activity, optionally points its jf field at a JiFenExit reading served JSON,
 * presses Back and returns the grid of the dialog that opens. settle runs the main looper, joins
 * threads whose class names start with com.example, then runs the looper again so posted list and
 * icon updates land.
 */
package com.jalmetro.disco;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.*;

import com.example.jifenqiang.JiFenExit;

import java.io.File;
import java.nio.file.*;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.nodes.*;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import promo.PromoServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	// @: the promo server; the last app is this one, installed
	private static final String APPS = """
			[{"name":"A","img":"@i.png?a","type":"market","url":"market://details?id=a.b","jifen":"","desc":""},
			{"name":"B","img":"@i.png?b","type":"web","url":"http://b/?id=c.d","jifen":"","desc":""},
			{"name":"Me","img":"@i.png?c","type":"market","url":"market://details?id=com.jalmetro.disco","jifen":"","desc":""}]""";
	/**
	 * JUnit makes a new test instance per test, so launch, discoAnimation and lifecycle each start
	 * from a fresh controller.
	 */
	private ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
	private MainActivity activity;

	@Test
	public void launch() {
		activity = controller.create().get();
		RelativeLayout content = activity.findViewById(R.id.content);
		assertTrue(content.getChildAt(0) instanceof CCGLSurfaceView);
		assertEquals(R.drawable.first, shadowOf(((ImageView) content.getChildAt(1)).getDrawable()).getCreatedFromResId());
		int flags = LayoutParams.FLAG_FULLSCREEN | LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertEquals(flags, activity.getWindow().getAttributes().flags & flags);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		// 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
		assertEquals(1, activity.getRequestedOrientation());
		assertTrue(CCDirector.sharedDirector().runningScene.children.get(0) instanceof MainActivity.ActionBall);
	}

	@Test
	public void discoAnimation() {
		activity = controller.setup().get();
		MainActivity.ActionBall ball = (MainActivity.ActionBall) CCDirector.sharedDirector().runningScene.children.get(0);
		assertEquals(360, ball.grossini.position.x, 0);
		assertEquals(1, ball.grossini.texture.bitmap.getWidth());
		// The sprite runs a CCRepeatForever that wraps the very CCAnimate stored on the ball, so
		// the dance loops.
		assertSame(ball.action, ((CCRepeatForever) ball.grossini.action).other);
		assertEquals(1, ball.action.duration, 0);
		CCAnimation dance = ball.action.animation;
		assertEquals("dance", dance.name);
		assertEquals(6, dance.frames.size());
		// The first and last frames must differ in their top-left pixel, so they are not the same
		// image.
		assertNotEquals(dance.frames.get(0).bitmap.getPixel(0, 0), dance.frames.get(5).bitmap.getPixel(0, 0));
		// Only the surface view remains; the splash ImageView seen after create is gone after
		// setup.
		assertEquals(1, ((RelativeLayout) activity.findViewById(R.id.content)).getChildCount());
	}

	@Test
	public void promoListLeavesInstalledAppsOutAndNeedsAnArray() throws Exception {
		// Three apps are served but the third carries this test app's installed package, so two
		// tiles remain.
		assertEquals(2, back(APPS).getCount());
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Temp").isDirectory());
		// A JSON object instead of an array, and no JiFenExit at all, both give an empty grid.
		assertEquals(0, back("{}").getCount());
		assertEquals(0, back(null).getCount());
	}

	@Test
	public void backShowsTheMoreAppsDialog() throws Exception {
		TextView tile = (TextView) back(APPS).getChildAt(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).isCancelable());
		assertEquals(R.style.processDialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
		assertEquals("A", tile.getText().toString());
		// Index 1 is the top drawable, where the adapter puts the icon; it is set only because
		// settle let the download finish.
		assertNotNull(tile.getCompoundDrawables()[1]);
	}

	@Test
	public void tileClickOpensTheApp() throws Exception {
		GridView grid = back(APPS);
		// Position 0 is app A, a market link, which opens in the Play Store package.
		grid.performItemClick(null, 0, 0);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		assertEquals("market://details?id=a.b", market.getDataString());
		grid.performItemClick(null, 1, 1);
		assertEquals("http://b/?id=c.d", shadowOf(activity).getNextStartedActivity().getDataString());
		// From here Robolectric refuses intents that no activity resolves, so clicking A again
		// starts nothing.
		shadowOf(activity.getApplication()).checkActivities(true);
		grid.performItemClick(null, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void dialogButtons() throws Exception {
		back(null);
		Intent rate = press(R.id.button3);
		assertEquals("com.android.vending", rate.getComponent().getPackageName());
		assertEquals("market://details?id=com.jalmetro.disco", rate.getDataString());
		// button4 starts a chooser whose wrapped EXTRA_INTENT carries the share text with the Play
		// Store link.
		assertEquals("Disco Laser https://play.google.com/store/apps/details?id=com.jalmetro.disco",
				press(R.id.button4).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
		// button1 starts nothing and finishes the activity.
		assertNull(press(R.id.button1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycle() {
		CCDirector director = CCDirector.sharedDirector();
		controller.setup().pause();
		assertTrue(director.paused);
		controller.resume();
		assertFalse(director.paused);
		assertFalse(SoundEngine.sharedEngine().paused);
		// Sound is paused only on teardown, not on pause, and destroy ends the director, clearing
		// its running scene.
		controller.pause().stop().destroy();
		assertTrue(SoundEngine.sharedEngine().paused);
		assertNull(director.runningScene);
	}

	// MainActivity, its JiFenExit given the promo server's json if any, then Back
	private GridView back(String json) throws Exception {
		// A new activity per call replaces any set earlier in the test.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		if (json != null) {
			Path folder = Files.createTempDirectory("promo");
			Files.copy(Path.of("src/main/res/drawable/first.png"), folder.resolve("i.png"));
			String url = "http://127.0.0.1:" + PromoServer.start(folder).getAddress().getPort() + "/";
			Files.writeString(folder.resolve("apps"), json.replace("@", url));
			JiFenExit jf = new JiFenExit(activity, url + "apps");
			// The activity's jf is swapped by reflection so it reads this list URL.
			ReflectionHelpers.setField(activity, "jf", jf);
			jf.addJFQ();
		}
		settle();
		activity.onBackPressed();
		settle();
		// The grid in the latest dialog, the one Back opened.
		return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridview);
	}

	// the main looper around the app's threads: promo fetch, icon loads
	private void settle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// This matches the adapter's anonymous downloader, jifen_ExitAdapter$1; the HTTP
			// server's threads never end and are not joined.
			if (thread.getClass().getName().startsWith("com.example")) {
				thread.join();
			}
		}
		// A second idle runs what the joined threads posted, such as setting icons.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent press(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(button).performClick();
		// Each button must also dismiss the dialog.
		assertFalse(dialog.isShowing());
		activity.onBackPressed();
		return shadowOf(activity).getNextStartedActivity();
	}
}
