/*
 * Shows one category of remote images at a time in a swipeable pager, with the category chosen
 * from a navigation drawer. From the menu, the user can save the shown image to external storage
 * or set it as the wallpaper. onCreate wires up the banner, rating prompt, one-time welcome
 * dialog, drawer and toggle, then calls selectItem(0), which installs a pager adapter over a
 * shuffled copy of one Constant array. Each NavigationFragment, on building its view, writes the
 * static fields index, imageUrls and url, then loads its image with Picasso. The save and set
 * actions read the static imageUrls at the pager's current position and load that URL again into a
 * Target kept in a field.
 */
package calderel.demo.intent2activity;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.tjeannin.apprate.AppRate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends SherlockFragmentActivity {

	static int pageCount;
	/**
	 * index, url and imageUrls are shared by the activity and every fragment. Each fragment's
	 * onCreateView overwrites them, and so do the menu actions, so they hold the latest write
	 * rather than the page on screen.
	 */
	static int index;
	static String url;
	static ArrayList<String> imageUrls;

	private static final String Fragment = null;
	/**
	 * Fetched once in onCreate; the set action uses it to size and replace the wallpaper.
	 */
	WallpaperManager wallpaperManager;
	// Picasso holds its targets weakly, so the save and set targets are kept here until called.
	Target saveTarget, wallpaperTarget;
	int icon[];

	ViewPager mViewPager;
	/**
	 * Replaced by a new adapter on every selectItem call.
	 */
	NavigationPagerAdapter navigationPagerAdapter;

	DrawerLayout mDrawerLayout;
	ListView mDrawerList;
	ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Keeps the activity's own label, which is shown whenever the drawer opens.
	 */
	private CharSequence mDrawerTitle;
	/**
	 * Follows setTitle, so it holds the current category name, which the save action puts into the
	 * file name.
	 */
	private CharSequence mTitle;

	MenuListAdapter mMenuAdapter;
	/**
	 * Position i in this array, in the drawer list and in selectItem's switch all name the same
	 * category, so the three must stay in the same order.
	 */
	String[] title;

	AdView adView;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_main);

		// Create Google Mobile Ads.
		adView = new AdView(this, AdSize.BANNER, Constant.ADMOBID);
		AdRequest adrequest = new AdRequest();
		LinearLayout layout = (LinearLayout) findViewById(R.id.webView1);
		// The banner is placed into the layout's LinearLayout before the request starts loading
		// it.
		layout.addView(adView);
		adView.loadAd(adrequest);

		mTitle = mDrawerTitle = getTitle();

		// Настройки диалогового окна.
		final AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setTitle("We'd love rating from u")
				.setIcon(R.drawable.ic_launcher)
				.setMessage(
						" If you enjoy using Tamil /Telegu Wallpapers,Please take a moment to rate it.Thanks for your support")
				.setPositiveButton("Rate it", null)
				.setNeutralButton("Remind me later", null)
				.setNegativeButton("NO thanks", null);

		// Rate App плагин.
		new AppRate(this).setMinDaysUntilPrompt(7L)
				.setCustomDialog(builder).setMinLaunchesUntilPrompt(25L).init();

		wallpaperManager = WallpaperManager.getInstance(this);

		final SharedPreferences mPrefs = PreferenceManager
				.getDefaultSharedPreferences(MainActivity.this);
		// The flag is false on first launch, so the welcome dialog appears once. The flag is
		// committed right after show(), without waiting for the user to press ok.
		Boolean welcomeScreenShown = mPrefs.getBoolean("welcomeScreenShown",
				false);

		if (!welcomeScreenShown) {
			String whatsNewTitle = getResources().getString(R.string.welcome);

			String whatsNewText = getResources().getString(R.string.sub);

			// setPositiveButton is called twice and the builder keeps only the last listener, so
			// pressing ok opens the drawer. That listener reads mDrawerLayout at click time, after
			// onCreate has assigned it below.
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.screen_background_dark)
					.setTitle(whatsNewTitle)
					.setMessage(whatsNewText)
					.setPositiveButton("ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setPositiveButton("ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									mDrawerLayout.openDrawer(mDrawerList);

								}
							}).show();
			SharedPreferences.Editor editor = mPrefs.edit();
			editor.putBoolean("welcomeScreenShown", true);
			editor.commit();
		}

		// Generate title
		title = new String[] { "Kajal Agarwal", "Samantha", "Nazriya",
				"Ileana", "Tammana", "Anushka", "Shruthi Hassan", "Sri Divya",
				"Amala Paul", "Lekha", "Asin", "Others" };

		// Get the ActionBar here to configure the way it behaves.
		final ActionBar ab = getSupportActionBar();
		// selectItem(0) at the end of onCreate replaces this with the first category's title.
		ab.setTitle(mDrawerTitle);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.listview_drawer);
		// Set a custom shadow that overlays the main content when the drawer
		// opens
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		// Set the adapter for the list view
		mMenuAdapter = new MenuListAdapter(this, title);
		mDrawerList.setAdapter(mMenuAdapter);
		// Set the list's click listener
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		// These make the app icon clickable and show the up indicator. Its clicks arrive in
		// onOptionsItemSelected as android.R.id.home.
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);

		// ActionBarDrawerToggle ties together the proper interactions
		// between the sliding drawer and the action bar app icon
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			public void onDrawerClosed(View view) {
				super.onDrawerClosed(view);
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer shows the activity label. Closing changes nothing, so a
				// category name returns only through the next setTitle call.
				getSupportActionBar().setTitle(mDrawerTitle);
				super.onDrawerOpened(drawerView);
			}
		};

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The first category is loaded on every creation, also when the activity is recreated from
		// saved state, so that the pager always has its adapter.
		selectItem(0);

	}

	/** The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Drawer rows map one to one onto selectItem positions.
			selectItem(position);
		}
	}

	/**
	 * Each case copies one Constant array into a fresh list, shuffles it and installs a new
	 * adapter on the pager. So every pick, even of the current category, starts at page one of a
	 * new random order. Shuffling the copy leaves the shared Constant array in its declared order.
	 */
	private void selectItem(int position) {
		// Highlight the selected item, update the title, and close the drawer

		switch (position) {
		case 0:

			List<String> kajal = new ArrayList<String>();
			Collections.addAll(kajal, Constant.KAJAL);
			Collections.shuffle(kajal);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), kajal);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 1:
			List<String> samantha = new ArrayList<String>();
			Collections.addAll(samantha, Constant.SAMANTHA);
			Collections.shuffle(samantha);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), samantha);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 2:
			List<String> nazriya = new ArrayList<String>();
			Collections.addAll(nazriya, Constant.NAZRIYA);
			Collections.shuffle(nazriya);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), nazriya);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 3:
			List<String> ileana = new ArrayList<String>();
			Collections.addAll(ileana, Constant.ILEANA);
			Collections.shuffle(ileana);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), ileana);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 4:
			List<String> tamanna = new ArrayList<String>();
			Collections.addAll(tamanna, Constant.TAMANNA);
			Collections.shuffle(tamanna);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), tamanna);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 5:
			List<String> anuskha = new ArrayList<String>();
			Collections.addAll(anuskha, Constant.ANUSKHA);
			Collections.shuffle(anuskha);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), anuskha);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 6:
			List<String> shruthi = new ArrayList<String>();
			Collections.addAll(shruthi, Constant.SHRUTHI);
			Collections.shuffle(shruthi);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), shruthi);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 7:
			List<String> sridivya = new ArrayList<String>();
			Collections.addAll(sridivya, Constant.SRIDIVYA);
			Collections.shuffle(sridivya);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), sridivya);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 8:
			List<String> amala = new ArrayList<String>();
			Collections.addAll(amala, Constant.AMALA);
			Collections.shuffle(amala);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), amala);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		case 9:
			// Example: position 9 copies and shuffles LEKHA's 50 URLs, giving the pager 50 pages.
			List<String> lekha = new ArrayList<String>();
			Collections.addAll(lekha, Constant.LEKHA);
			Collections.shuffle(lekha);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), lekha);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;

		case 10:
			List<String> asin = new ArrayList<String>();
			Collections.addAll(asin, Constant.ASIN);
			Collections.shuffle(asin);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), asin);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;

		case 11:
			List<String> others = new ArrayList<String>();
			Collections.addAll(others, Constant.OTHERS);
			Collections.shuffle(others);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), others);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;
		// Positions past eleven fall back to the Others list.
		default:

			List<String> def = new ArrayList<String>();
			Collections.addAll(def, Constant.OTHERS);
			Collections.shuffle(def);
			navigationPagerAdapter = new NavigationPagerAdapter(
					getSupportFragmentManager(), def);

			mViewPager = (ViewPager) findViewById(R.id.myfivepanelpager);
			mViewPager.setAdapter(navigationPagerAdapter);
			break;

		}

		// title[position] only has entries for positions 0 through 11.
		mDrawerList.setItemChecked(position, true);
		setTitle(title[position]);
		mDrawerLayout.closeDrawer(mDrawerList);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Сync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Overridden so that the title goes to the Sherlock action bar and is also remembered in
		// mTitle.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.activity_main, menu);

		// Returning true shows the inflated save and set items.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.save:
			// The pager's current position indexes imageUrls and names the file. That list is the
			// shuffled list handed to the pages, and it stays null until a page has built its view.
			final int position = mViewPager.getCurrentItem();
			url = imageUrls.get(position);

			// Saving goes ahead only while external storage is mounted; otherwise only a toast is
			// shown.
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {

				// Assigning the Target inside into() keeps a strong reference in saveTarget while
				// Picasso loads.
				Picasso.with(getApplicationContext()).load(url)
						.into(saveTarget = new Target() {

							@Override
							public void onBitmapLoaded(Bitmap bitmap,
									Picasso.LoadedFrom from) {

								String root = Environment
										.getExternalStorageDirectory()
										.toString();
								// mkdirs creates the folder when it is absent and does nothing
								// when it exists, so repeated saves reuse it.
								new File(root + "/Bollywood Actress")
										.mkdirs();
								// The file name is the title followed by the shown page's position.
								// For title "Others" and position 3 the file is "Others3.jpg".
								File fileForImage = new File(root
										+ "/Bollywood Actress/" + mTitle + position
										+ ".jpg");

								// Deleting first means that saving the same position under the
								// same title again replaces the earlier file.
								if (fileForImage.exists()) {
									fileForImage.delete();
								}

								try {
									FileOutputStream out = new FileOutputStream(
											fileForImage);
									try {
										// Quality 100 is the highest JPEG setting.
										bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
												out);
										// The toast appears before the stream is flushed and
										// closed. The stream is closed even when writing throws.
										Toast.makeText(getApplicationContext(),
												"Image is saved",
												Toast.LENGTH_SHORT).show();
										out.flush();
									} finally {
										out.close();
									}
								} catch (Exception e) {
									// Write failures are only printed; the user gets no failure
									// toast here.
									e.printStackTrace();
								}

							}

							@Override
							public void onBitmapFailed(Drawable errorDrawable) {
								Toast.makeText(getApplicationContext(),
										"The Image is not loaded ,pls swipe next page ",
										Toast.LENGTH_SHORT).show();
							}

							@Override
							public void onPrepareLoad(Drawable placeHolderDrawable) {
								Toast.makeText(
										getApplicationContext(),
										"Image is loading ....please wait few seconds",
										Toast.LENGTH_SHORT).show();
							}
						});

			} else {
				Toast.makeText(getApplicationContext(), "Memory card not found",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.set:
			// Unlike save, this path has no storage check, since the bitmap goes straight to
			// WallpaperManager.
			url = imageUrls.get(mViewPager.getCurrentItem());
			// The new Target replaces any earlier one before the load starts.
			wallpaperTarget = new Target() {
				@Override
				public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
					try {
						Display display = getWindowManager()
								.getDefaultDisplay();
						// Scales to the display's exact size without keeping the aspect ratio. For
						// example, a 1000x500 image on a 720x1280 display is stretched to
						// 720x1280.
						Bitmap b = Bitmap.createScaledBitmap(bitmap,
								display.getWidth(),
								display.getHeight(), true);
						// The size hint matches the scaled bitmap.
						wallpaperManager
								.suggestDesiredDimensions(
										display
												.getWidth(),
										display.getHeight());
						wallpaperManager.setBitmap(b);
						Toast.makeText(getApplicationContext(),
								"The wallpaper has been set",
								Toast.LENGTH_SHORT).show();

					} catch (IOException e) {
						// An IOException from setBitmap is printed and shows the same toast as
						// onPrepareLoad.
						e.printStackTrace();
						Toast.makeText(
								getApplicationContext(),
								"Image is loading ....please wait few seconds",
								Toast.LENGTH_SHORT).show();
					}

				}

				@Override
				public void onBitmapFailed(Drawable errorDrawable) {
					Toast.makeText(getApplicationContext(),
							"The Image is not loaded ,pls swipe next page ",
							Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onPrepareLoad(Drawable placeHolderDrawable) {
					Toast.makeText(getApplicationContext(),
							"Image is loading ....please wait few seconds",
							Toast.LENGTH_SHORT).show();
				}
			};
			Picasso.with(getApplicationContext()).load(url).into(wallpaperTarget);
			break;

		case android.R.id.home: // При клике на иконку

			if (item.getItemId() == android.R.id.home) {
				// The home icon toggles the drawer: it closes the drawer when open and opens it
				// otherwise.
				if (mDrawerLayout.isDrawerOpen(mDrawerList))
					mDrawerLayout.closeDrawer(mDrawerList);
				else
					mDrawerLayout.openDrawer(mDrawerList);
			}
			break;

		}
		// Every branch ends here, so the superclass's result is returned even for items handled
		// above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The pager asks getItem for a fragment per position and may destroy and rebuild pages as the
	 * user swipes. So each page must be rebuildable from its arguments alone.
	 */
	public static class NavigationPagerAdapter extends FragmentStatePagerAdapter {
		List<String> urls;

		public NavigationPagerAdapter(FragmentManager fm, List<String> urls) {
			super(fm);
			this.urls = urls;
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = new NavigationFragment();

			Bundle args = new Bundle();
			// The cast holds for every list selectItem builds, since each one is an ArrayList.
			// Each page's arguments carry the whole list together with its own position.
			args.putStringArrayList("key", (ArrayList<String>) this.urls);
			args.putInt("position", position);

			fragment.setArguments(args);
			return fragment;

		}

		@Override
		public int getCount() {
			// The page count equals the list size, for example 313 for the first category.
			return urls.size();

		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are one-based: position 0 yields "OBJECT 1".
			return "OBJECT " + (position + 1);
		}
	}

	/**
	 * Builds one pager page from its arguments: a single image view with a spinner shown until
	 * Picasso finishes.
	 */
	public static class NavigationFragment extends Fragment {
		int mNum;

		public static final String ARG_OBJECT = "object";

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater
					.inflate(R.layout.item_pager, container, false);

			final Context c = getActivity().getBaseContext();
			final Picasso pi = Picasso.with(c);
			final Bundle args = getArguments();

			// These writes run for every page built, including neighbours the pager prepares off
			// screen. After a swipe they may therefore hold an adjacent page's values, which is
			// why the menu actions index by the pager's current item.
			index = args.getInt("position");
			imageUrls = args.getStringArrayList("key");
			url = imageUrls.get(index);
			Log.i("MainActivity", "Item clicked: " + index);

			final ViewHolder holder = new ViewHolder();

			holder.imageView = (ImageView) rootView
					.findViewById(R.id.imageView1);

			holder.progressBar = (ProgressBar) rootView
					.findViewById(R.id.progressBar1);

			// MULTIPLY tints the spinner's indeterminate drawable with Constant.COLOR.
			holder.progressBar.getIndeterminateDrawable().setColorFilter(
					Constant.COLOR, PorterDuff.Mode.MULTIPLY);

			final Callback callback = new Callback() {
				@Override
				public void onSuccess() {
					// INVISIBLE, not GONE, so the hidden bar still keeps its space in the layout.
					holder.progressBar.setVisibility(View.INVISIBLE);
				}

				@Override
				public void onError() {
					holder.progressBar.setVisibility(View.INVISIBLE);
				}
			};
			// Picasso loads asynchronously and then calls onSuccess or onError; both hide the
			// spinner, so a failed load leaves an empty image without a spinner.
			pi.load(url).into(holder.imageView, callback);
			return rootView;
		}

		/**
		 * Groups the two views so that the callback can reach the spinner after the load
		 * completes.
		 */
		public class ViewHolder {
			ImageView imageView;
			ProgressBar progressBar;

		}
	}
}
