package calderel.demo.intent2activity;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Fills the drawer's ListView: one row per category title.
 */
public class MenuListAdapter extends ArrayAdapter<String> {

	public MenuListAdapter(Context context, String[] title) {
		super(context, R.layout.drawer_list_item, title);
	}
}
