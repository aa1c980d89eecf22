// Stand-in for the Android 16 class that Robolectric 4.18.1's wallpaper shadow names and SDK 35
// lacks (stubs/, see README). It describes no crop.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public class WallpaperDescription {

	public SparseArray<Rect> getCropHints() {
		return new SparseArray<Rect>();
	}
}
