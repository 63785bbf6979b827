package com.lanravo.livewallpaper.digitalmatrix;

import android.content.Intent;
import android.preference.Preference;

/**
 * Opens a share chooser with the app's store link.
 */
class ShareAppClickListener implements Preference.OnPreferenceClickListener {
	final Settings settings;

	ShareAppClickListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		// The link is built from the running package name, so it follows the application ID.
		share.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + settings.getPackageName());
		settings.startActivity(Intent.createChooser(share, settings.getString(R.string.share_app)));
		// Returning true marks the click as handled.
		return true;
	}
}
