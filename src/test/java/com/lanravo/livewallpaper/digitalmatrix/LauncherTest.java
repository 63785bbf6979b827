package com.lanravo.livewallpaper.digitalmatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
	static Intent click(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// Gives null when the click started nothing, and takes the intent off the queue.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String target(Intent intent) {
		// Explicit intents report their class name, implicit ones their action.
		return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
	}

	@Test
	public void launcherRunsEachAction() {
		AppLauncher launcher = Robolectric.setupActivity(AppLauncher.class);
		// No banner load has been reported, so the banner is still hidden.
		assertEquals(View.GONE, launcher.findViewById(R.id.adView).getVisibility());
		assertEquals(Settings.class.getName(), target(click(launcher, R.id.settings)));
		// No activity takes the live wallpaper preview here: the info screen opens instead.
		assertEquals(AppLauncherInfo.class.getName(), target(click(launcher, R.id.preview)));

		// Registers an activity for the change request so that the launcher's resolve check
		// succeeds.
		ComponentName picker = new ComponentName("android", "Picker");
		IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The default category is needed because resolveActivity only matches activities that
		// declare it.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(picker);
		shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(picker, filter);
		Intent preview = click(launcher, R.id.preview);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
		assertEquals(new ComponentName(launcher, DigitalMatrix.class),
				preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		// No store app is installed in this test, so the fallback is skipped and back finishes at
		// once.
		launcher.onBackPressed();
		assertTrue(launcher.isFinishing());
	}

	@Test
	public void infoScreenRunsEachAction() {
		AppLauncherInfo info = Robolectric.setupActivity(AppLauncherInfo.class);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, target(click(info, R.id.preview)));
		assertEquals(Settings.class.getName(), target(click(info, R.id.settings)));
		info.onBackPressed();
		assertTrue(info.isFinishing());
	}

	@Test
	public void actionsWaitForTheAdToBeDismissed() {
		AppLauncher launcher = Robolectric.setupActivity(AppLauncher.class);
		assertTrue(launcher.adLoadFailed); // the ads stand-in answers no fill
		// The click shows the loaded ad, which is then no longer loaded, and the settings screen
		// still starts within the same call.
		launcher.interstitialAd.loadForTest();
		assertEquals(Settings.class.getName(), target(click(launcher, R.id.settings)));
		assertFalse(launcher.interstitialAd.isLoaded());

		// With the store app present, the failed load sends back to the fallback ad, whose
		// reported dismissal finishes the screen.
		SettingsTest.installStore();
		AppLauncherInfo info = Robolectric.setupActivity(AppLauncherInfo.class);
		info.onBackPressed();
		assertTrue(info.isFinishing()); // after the fallback ad reported dismissed
		assertTrue(info.actionHandled);
	}

	@Test
	public void onlyHardAdErrorsSwitchToTheFallback() {
		// Built without setup, since only the flag the listeners set is checked.
		AppLauncher launcher = new AppLauncher();
		AppLauncherInfo info = new AppLauncherInfo();
		new InterstitialCloseListener(launcher).onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		new AppLauncherInfoCloseListener(info).onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		// A network error counts as soft and leaves both screens on the interstitial.
		assertFalse(launcher.adLoadFailed || info.adLoadFailed);
		new InterstitialCloseListener(launcher).onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		new AppLauncherInfoCloseListener(info).onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
		assertTrue(launcher.adLoadFailed && info.adLoadFailed);
	}
}
