package calderel.demo.intent2activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import example.images.ImageHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (see README), outside the test run: starts the image host over placeholders for
 * Constant's URLs, builds MainActivity as a phone would, and leaves target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ImageHost host = new ImageHost(fillImages(new File("target/images")));
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.myfivepanelpager);
		System.out.println("Title: " + activity.getSupportActionBar().getTitle());
		System.out.println("Pages: " + pager.getAdapter().getCount());
		ImageView image = (ImageView) shownPage(pager).findViewById(R.id.imageView1);
		idleUntil(() -> image.getDrawable() != null);
		System.out.println("Shown: "
				+ ((MainActivity.NavigationPagerAdapter) pager.getAdapter()).urls.get(pager.getCurrentItem()));
		// Lets Picasso's fade-in finish before the screenshot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		View screen = activity.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/screenshot.png");
		host.stop();
	}

	/** Writes a JPEG placeholder under folder for each of Constant's URLs, one colour a category. */
	static File fillImages(File folder) throws Exception {
		int category = 0;
		for (Field field : Constant.class.getFields()) {
			if (field.getType() == String[].class) {
				Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.HSVToColor(new float[] { 30 * category++, 0.6f, 0.8f }));
				for (String url : (String[]) field.get(null)) {
					File file = new File(folder, new URI(url).getPath());
					file.getParentFile().mkdirs();
					try (OutputStream out = new FileOutputStream(file)) {
						bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
					}
				}
			}
		}
		return folder;
	}

	/** The view of the page that the pager shows. */
	static View shownPage(ViewPager pager) {
		return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
	}

	/** Lets the main looper and Picasso's threads run until done holds, for at most ten seconds. */
	static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(50);
		}
	}
}
