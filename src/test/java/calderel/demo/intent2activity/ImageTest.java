/*
 * Checks MainActivity's image pages and its Save and Set menu actions under Robolectric with
 * native graphics, so bitmaps are really decoded and encoded. Each test calls launch, which starts
 * ImageHost on the test's TemporaryFolder and then the activity, and waits on the shown page;
 * stopHost ends the host afterwards. An empty folder makes every image request a 404.
 */
package calderel.demo.intent2activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.squareup.picasso.Picasso;

import example.images.ImageHost;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Pages, Save and Set, with the image host serving a folder that each test fills or leaves empty. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageTest {

	/**
	 * Compared with equals, so the comma and trailing space must stay exactly as the app's toast
	 * has them.
	 */
	private static final String NOT_LOADED = "The Image is not loaded ,pls swipe next page ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ImageHost host;
	private MainActivity activity;
	private View page;

	@After
	public void stopHost() {
		host.stop();
	}

	/**
	 * Starts the host and the app, and waits until the shown page is done. Without images the app
	 * shows "Lekha", which no test serves, so Picasso's memory cache can't answer for the host.
	 */
	private void launch(boolean withImages) throws Exception {
		launch(withImages, false);
	}

	/** As launch, and recreated from saved state first, as when the system restores the app. */
	private void launch(boolean withImages, boolean recreated) throws Exception {
		// fillImages returns the folder it fills, so both branches serve the same root. The host
		// comes first so that its proxy settings exist before any load starts.
		host = new ImageHost(withImages ? Start.fillImages(folder.getRoot()) : folder.getRoot());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// recreate rebuilds the activity from saved state; get returns that new instance, not the
		// one set up.
		activity = (recreated ? controller.recreate() : controller).get();
		if (!withImages) {
			((ListView) activity.findViewById(R.id.listview_drawer)).performItemClick(null, 9, 9);
		}
		page = Start.shownPage(activity.mViewPager);
		// idleUntil stops at its limit without failing; the assertions that follow then report a
		// bar still visible.
		Start.idleUntil(() -> page.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
	}

	/**
	 * Clicks item with the shown image gone from Picasso's memory cache, so that it is fetched
	 * again, and collects garbage while it is.
	 */
	private void clickUncached(int item) {
		Picasso.with(activity).invalidate(MainActivity.imageUrls.get(activity.mViewPager.getCurrentItem()));
		shadowOf(activity).clickMenuItem(item);
		System.gc();
	}

	private static void waitForToast(String text) throws InterruptedException {
		// idleUntil never fails on timeout, so the assertEquals below is what reports a missing or
		// different toast.
		Start.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pageShowsItsImageAndHidesTheBar() throws Exception {
		launch(true);
		assertNotNull(((ImageView) page.findViewById(R.id.imageView1)).getDrawable());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void pageWhoseImageIsMissingHidesTheBarToo() throws Exception {
		launch(false);
		assertNull(((ImageView) page.findViewById(R.id.imageView1)).getDrawable());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.progressBar1).getVisibility());
	}

	@Test
	public void saveWritesTheImageAsJpeg() throws Exception {
		launch(true);
		// Set before the click, since the action reads the storage state when it runs.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		clickUncached(R.id.save);
		waitForToast("Image is saved");
		File saved = new File(Environment.getExternalStorageDirectory(),
				"Bollywood Actress/Kajal Agarwal" + activity.mViewPager.getCurrentItem() + ".jpg");
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding fills outMimeType from the bytes themselves, so this checks the saved file's
		// format.
		BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
		assertEquals("image/jpeg", options.outMimeType);
	}

	@Test
	public void saveWithoutStorageSaysSo() throws Exception {
		launch(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		shadowOf(activity).clickMenuItem(R.id.save);
		// Asserted with no idling after the click, so this toast is shown within the click itself.
		assertEquals("Memory card not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setMakesTheImageTheWallpaperAtDisplaySize() throws Exception {
		launch(true, true);
		clickUncached(R.id.set);
		waitForToast("The wallpaper has been set");
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		Display display = activity.getWindowManager().getDefaultDisplay();
		// The bitmap must match the screen in pixels, not the 90 by 160 placeholder it was made
		// from.
		assertEquals(display.getWidth(), wallpaper.getWidth());
		assertEquals(display.getHeight(), wallpaper.getHeight());
	}

	@Test
	public void setOfAnImageThatFailsSaysItIsNotLoaded() throws Exception {
		launch(false);
		shadowOf(activity).clickMenuItem(R.id.set);
		// The empty folder makes the fetch answer 404; the toast follows that failed load, hence
		// the wait.
		waitForToast(NOT_LOADED);
	}
}
