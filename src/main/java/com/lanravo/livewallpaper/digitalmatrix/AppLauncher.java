package com.lanravo.livewallpaper.digitalmatrix;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * The launcher entry: Preview shows the wallpaper in the system's live wallpaper preview, or the
 * info screen where nothing takes that request; Settings opens the settings screen.
 */
public class AppLauncher extends AdScreen<ScreenAction> {
	public AppLauncher() {
		// Stay is the initial action and matches nothing in runAction, so a dismissal before any
		// press does nothing.
		super(ScreenAction.Stay, ScreenAction.Preview, ScreenAction.Setting, ScreenAction.Exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setup(R.layout.launcher);
	}

	@Override
	AdListener bannerListener(AdView adView) {
		return new AppLauncherAdListener(this, adView);
	}

	@Override
	AdListener interstitialListener() {
		return new InterstitialCloseListener(this);
	}

	@Override
	com.appbrain.l fallbackListener() {
		return new AppBrainCloseListener(this);
	}

	@Override
	void preview() {
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
				WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, DigitalMatrix.class));
		// If no activity takes the change request, the info screen opens instead, so startActivity
		// never receives an intent that cannot resolve.
		if (intent.resolveActivity(getPackageManager()) == null)
			intent = new Intent(this, AppLauncherInfo.class);
		startActivity(intent);
	}
}
