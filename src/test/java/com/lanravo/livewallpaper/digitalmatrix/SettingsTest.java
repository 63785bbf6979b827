package com.lanravo.livewallpaper.digitalmatrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.View;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * Seeds the launch counter before the screen opens; the screen adds one, so open(0) leaves 1.
	 */
	static Settings open(int launches) {
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
				.edit().putInt("ad_show", launches).commit();
		return Robolectric.setupActivity(Settings.class);
	}

	static void installStore() {
		PackageInfo store = new PackageInfo();
		// Installs the store app's package so the fallback ad becomes available.
		store.packageName = "com.android.vending";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
	}

	@Test
	public void opensWithEveryPreferenceAndCountsLaunches() {
		Settings settings = open(0);
		for (String key : new String[] {"image", "color", "pixel_type", "pixel_touch", "smooth", "remove_app_icon", "share_app"})
			assertNotNull(key, settings.findPreference(key));
		// Exactly one of app1 and app2 is present, never both and never neither.
		assertTrue((settings.findPreference("app1") == null) != (settings.findPreference("app2") == null));
		assertEquals(View.GONE, settings.findViewById(R.id.adView).getVisibility());
		// With no earlier launches, no interstitial is created.
		assertNull(settings.interstitialAd);
		assertEquals(1, settings.getSharedPreferences("settings", Context.MODE_PRIVATE).getInt("ad_show", 0));

		// With 4 earlier launches, an interstitial is created.
		assertNotNull(open(4).interstitialAd);
	}

	@Test
	public void backFinishesAtOnceWithNoAd() {
		Settings settings = open(0);
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void backShowsTheLoadedInterstitialThenFinishes() {
		Settings settings = open(1);
		settings.interstitialAd.loadForTest();
		settings.onBackPressed();
		assertFalse(settings.interstitialAd.isLoaded());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void backAfterAHardAdFailureShowsTheFallback() {
		Settings settings = open(1);
		// The load failed with a hard error during setup, so the fallback flag is already set when
		// the screen opens.
		assertTrue(settings.appBrainFallback);
		// With no store app the first press shows nothing and does not finish, but it still counts
		// as handled.
		settings.onBackPressed();
		assertFalse(settings.isFinishing()); // no store app: nothing to show yet
		// The press was already handled, so this one finishes at once.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());

		installStore();
		// With the store app, the fallback reports dismissal and a single press finishes.
		settings = open(1);
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void onlyHardAdErrorsSwitchToTheFallback() {
		// No fill counts as hard here, along with internal error and invalid request.
		int[] hard = {AdRequest.ERROR_CODE_INTERNAL_ERROR, AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_NO_FILL};
		for (int code : hard) {
			Settings settings = new Settings();
			new InterstitialAdListener(settings).onAdFailedToLoad(code);
			assertTrue(settings.appBrainFallback);
		}
		Settings settings = new Settings();
		new InterstitialAdListener(settings).onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertFalse(settings.appBrainFallback);
	}

	@Test
	public void removeAppIconHidesAndShowsTheLauncher() {
		Settings settings = open(0);
		CheckBoxPreference remove = (CheckBoxPreference) settings.findPreference("remove_app_icon");
		ComponentName launcher = new ComponentName(settings, AppLauncher.class);
		PackageManager pm = settings.getPackageManager();
		// Both directions pass DONT_KILL_APP, so toggling the icon does not kill the running
		// settings screen.
		remove.setChecked(true);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(launcher));
		assertEquals(PackageManager.DONT_KILL_APP, shadowOf(pm).getComponentEnabledSettingFlags(launcher));
		remove.setChecked(false);
		assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(launcher));
		assertEquals(PackageManager.DONT_KILL_APP, shadowOf(pm).getComponentEnabledSettingFlags(launcher));
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() {
		Settings settings = open(0);
		Preference share = settings.findPreference("share_app");
		share.getOnPreferenceClickListener().onPreferenceClick(share);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The package name is the test application's own.
		assertEquals("https://play.google.com/store/apps/details?id=com.lanravo.livewallpaper.digitalmatrix",
				sent.getStringExtra(Intent.EXTRA_TEXT));
	}
}
