package com.lanravo.livewallpaper.digitalmatrix;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Tells how to pick the wallpaper from the system's list; Preview opens that list.
 */
public class AppLauncherInfo extends AdScreen<LauncherInfoAction> {
	public AppLauncherInfo() {
		// Each screen has its own action values, and runAction matches them only by identity.
		super(LauncherInfoAction.Stay, LauncherInfoAction.Preview, LauncherInfoAction.Setting, LauncherInfoAction.Exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setup(R.layout.launcher_info);
	}

	@Override
	AdListener bannerListener(AdView adView) {
		return new AppLauncherInfoAdListener(this, adView);
	}

	@Override
	AdListener interstitialListener() {
		return new AppLauncherInfoCloseListener(this);
	}

	@Override
	com.appbrain.l fallbackListener() {
		return new AppLauncherInfoBrainListener(this);
	}

	@Override
	void preview() {
		// Opens the system's list of live wallpapers, from which the user picks this one.
		startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
	}
}
