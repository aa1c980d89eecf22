/*
 * Checks MainActivity's start screen, navigation drawer, first-launch welcome dialog and rate
 * prompt, plus Constant's URL arrays, under Robolectric. Shared preferences carry over between the
 * launches inside one test, so later launches see the flags and counters earlier ones wrote.
 * settle drives the drawer's slide to its end, and launch counts app starts for the rate prompt.
 */
package calderel.demo.intent2activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The pager holds exactly the category's URLs, shuffled. */
	private static void assertPagerHolds(MainActivity activity, String[] urls) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.myfivepanelpager);
		MainActivity.NavigationPagerAdapter adapter = (MainActivity.NavigationPagerAdapter) pager.getAdapter();
		assertEquals(urls.length, adapter.getCount());
		// Equal length with equal sets rules out a lost URL; the order check relies on a shuffle
		// of hundreds of URLs, such as KAJAL's 313, practically never keeping the given order.
		assertEquals(new HashSet<>(Arrays.asList(urls)), new HashSet<>(adapter.urls));
		assertNotEquals(Arrays.asList(urls), adapter.urls);
	}

	/** Runs the main looper and draws frames, as a phone would, until clicks and slides are done. */
	private static void settle(MainActivity activity) {
		// Twenty frames of 50 ms give one second of looper time. Drawing matters too: DrawerLayout
		// advances its slide from computeScroll, which runs during draw, so idling alone would
		// leave the drawer part way.
		for (int frame = 0; frame < 20; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			activity.getWindow().getDecorView().draw(new Canvas());
		}
	}

	@Test
	public void launchShowsTheFirstCategoryAndTheBanner() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("Kajal Agarwal", activity.getSupportActionBar().getTitle());
		assertPagerHolds(activity, Constant.KAJAL);
		LinearLayout content = (LinearLayout) activity.findViewById(R.id.webView1);
		assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof AdView);
		assertEquals(12, activity.mDrawerList.getCount());
	}

	@Test
	public void welcomeShowsOnTheFirstLaunchOnlyAndItsOkOpensTheDrawer() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.sub), shadowOf(welcome).getMessage());
		welcome.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(activity);
		assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));

		// The second launch sees the welcome flag the first one wrote; reset clears the latest
		// dialog, so a null here means no new dialog rather than finding the first one.
		ShadowAlertDialog.reset();
		Robolectric.setupActivity(MainActivity.class);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void pickingARowShowsThatCategoryAndClosesTheDrawer() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		DrawerLayout drawer = activity.mDrawerLayout;
		ListView list = activity.mDrawerList;
		drawer.openDrawer(list);
		settle(activity);
		assertTrue(drawer.isDrawerOpen(list));
		// Position 5 is the sixth row, whose title is checked below.
		list.performItemClick(null, 5, 5);
		settle(activity);
		assertEquals("Anushka", activity.getSupportActionBar().getTitle());
		assertPagerHolds(activity, Constant.ANUSKHA);
		assertEquals(5, list.getCheckedItemPosition());
		assertFalse(drawer.isDrawerOpen(list));
	}

	@Test
	public void homeOpensTheDrawerAndClosesItWhenOpen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(activity);
		assertTrue(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));
		// While the drawer is open the bar shows the app name instead of the category title.
		assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		settle(activity);
		assertFalse(activity.mDrawerLayout.isDrawerOpen(activity.mDrawerList));
	}

	/** Launches the app count times; returns the last dialog that those launches showed. */
	private static AlertDialog launch(int count) {
		// Cleared first so a dialog left from an earlier launch is never returned as one of these.
		ShadowAlertDialog.reset();
		for (int launch = 0; launch < count; launch++) {
			Robolectric.buildActivity(MainActivity.class).create();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void ratePromptWaitsForTwentyFiveLaunchesAndSevenDays() {
		Application app = RuntimeEnvironment.getApplication();
		// Marks the welcome as seen so its dialog cannot be the last one a launch returns.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("welcomeScreenShown", true).commit();
		SharedPreferences.Editor rate = app.getSharedPreferences("apprate", Context.MODE_PRIVATE).edit();
		long eightDaysAgo = System.currentTimeMillis() - Duration.ofDays(8).toMillis();
		// Launch one stores first_launch as now, so after 25 launches the count is met but no days
		// have passed, and the day minimum keeps the prompt away.
		assertNull(launch(25));
		rate.putLong("first_launch", eightDaysAgo).commit();
		// Launch 26, with first_launch eight days back, passes both minimums, so the prompt shows.
		AlertDialog prompt = launch(1);
		assertEquals("We'd love rating from u", shadowOf(prompt).getTitle());

		// "Remind me later" starts the count again: eight days on, launch 24 is still too early.
		prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// The neutral click removed both counters, so this is launch one again, with first_launch
		// reset to now.
		assertNull(launch(1));
		rate.putLong("first_launch", eightDaysAgo).commit();
		assertNull(launch(23));
		// Launch 25 since the reset, with first_launch eight days back, so both minimums pass.
		prompt = launch(1);
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent store = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=calderel.demo.intent2activity", store.getDataString());
		// The positive click set dont_show, so init returns before counting or showing anything.
		assertNull(launch(1));
	}

	@Test
	public void constantFillsSlotIWithImageIPlusOne() {
		// Slot i holds image i+1: slot 0 is (1), slot 312 is (313).
		assertEquals("http://images.example/kajal/(1).jpg", Constant.KAJAL[0]);
		assertEquals("http://images.example/kajal/(313).jpg", Constant.KAJAL[312]);
		assertEquals("http://images.example/remain/(280).jpg", Constant.OTHERS[279]);
	}
}
