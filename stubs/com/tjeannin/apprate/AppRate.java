// Replacement for the rate library, which no registry here serves (stubs/, see README). It counts
// launches and the days since the first one, and once both minimums have passed shows the dialog
// of the given builder: "Rate it" opens the store page and stops the prompts, "Remind me later"
// starts the count again, "NO thanks" stops the prompts.
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Button;

public class AppRate {

	static final String PREFS = "apprate";
	static final String LAUNCHES = "launches";
	static final String FIRST_LAUNCH = "first_launch";
	static final String DONT_SHOW = "dont_show";

	private final Activity activity;
	private final SharedPreferences prefs;
	private long minDays;
	private long minLaunches;
	private AlertDialog.Builder builder;

	public AppRate(Activity activity) {
		this.activity = activity;
		prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
	}

	public AppRate setMinDaysUntilPrompt(long days) {
		minDays = days;
		return this;
	}

	public AppRate setMinLaunchesUntilPrompt(long launches) {
		minLaunches = launches;
		return this;
	}

	public AppRate setCustomDialog(AlertDialog.Builder builder) {
		this.builder = builder;
		return this;
	}

	/** Counts this launch and shows the dialog when it is due. */
	public void init() {
		if (prefs.getBoolean(DONT_SHOW, false)) {
			return;
		}
		long now = System.currentTimeMillis();
		long first = prefs.getLong(FIRST_LAUNCH, now);
		long launches = prefs.getLong(LAUNCHES, 0) + 1;
		prefs.edit().putLong(FIRST_LAUNCH, first).putLong(LAUNCHES, launches).commit();
		if (launches >= minLaunches && now - first >= minDays * 24 * 60 * 60 * 1000) {
			show();
		}
	}

	private void show() {
		final AlertDialog dialog = builder.create();
		dialog.show();
		// The builder's buttons carry the words; their clicks are taken over here.
		for (final int which : new int[] { DialogInterface.BUTTON_POSITIVE,
				DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
			Button button = dialog.getButton(which);
			if (button != null) {
				button.setOnClickListener(v -> {
					onClick(which);
					dialog.dismiss();
				});
			}
		}
	}

	private void onClick(int which) {
		SharedPreferences.Editor editor = prefs.edit();
		if (which == DialogInterface.BUTTON_NEUTRAL) {
			editor.remove(LAUNCHES).remove(FIRST_LAUNCH);
		} else {
			editor.putBoolean(DONT_SHOW, true);
		}
		editor.commit();
		if (which == DialogInterface.BUTTON_POSITIVE) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + activity.getPackageName())));
		}
	}
}
