/*
 * Preference screen for the wallpaper, backed by the "settings" file that the engine reads. It
 * enables or disables the launcher component when remove_app_icon changes. It loads a banner ad on
 * each open and an interstitial on one open in three. A back press either shows a ready
 * interstitial, opens the e_2 screen when the fallback is on, or finishes. actionHandled makes the
 * first back press show an ad and a later one act directly.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.Window;

import com.appbrain.a_2;
import com.appbrain.e_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Settings extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {
	InterstitialAd interstitialAd;
	/**
	 * The last requested action; finishIfExitRequested reads it.
	 */
	ExitChoice action = ExitChoice.Stay;
	/**
	 * Set by the first request, so at most one ad is shown per screen and later requests act
	 * directly.
	 */
	boolean actionHandled = false;
	/**
	 * When true and no interstitial is ready, the first request opens the e_2 screen instead of
	 * finishing.
	 */
	boolean appBrainFallback = false;

	/**
	 * Detects the store app by package lookup; a NameNotFoundException means it is absent.
	 */
	public static boolean isPlayStoreInstalled(Activity activity) {
		try {
			activity.getPackageManager().getPackageInfo("com.android.vending", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    super.onCreate(savedInstanceState);
	    
	    // Naming the preference file before loading the XML makes these preferences read and write
	    // "settings", the same file the engine opens.
	    getPreferenceManager().setSharedPreferencesName("settings");
	    addPreferencesFromResource(R.xml.settings);
	    setContentView(R.layout.preference);
	    
		SharedPreferences sp = getPreferenceManager()
				.getSharedPreferences();
		// Paired with the unregister call in onDestroy, so the listener lives only as long as the
		// activity.
		sp.registerOnSharedPreferenceChangeListener(this);
		
		PreferenceScreen ps = (PreferenceScreen) findPreference("share_app");
		ps.setOnPreferenceClickListener(new ShareAppClickListener(this));
		
		setupAds();
	}

	@Override
	protected void onDestroy() {
		SharedPreferences sp = getPreferenceManager()
				.getSharedPreferences();
		sp.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
        requestAction(ExitChoice.Exit);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
		if (key.equals("remove_app_icon")) {
			updateLauncherIcon();
		}
	}

	private void updateLauncherIcon() {
		// Disabling the AppLauncher component removes its launcher entry; DONT_KILL_APP keeps the
		// running settings screen alive.
		if (getSharedPreferences("settings", MODE_PRIVATE).getBoolean(
				"remove_app_icon", false) == true) {
			getPackageManager().setComponentEnabledSetting(
					new ComponentName(this, AppLauncher.class),
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);
		} else {
			getPackageManager().setComponentEnabledSetting(
					new ComponentName(this, AppLauncher.class),
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);
		}
	}

	private void addRandomAppPreferences() {
		// nextInt(2) yields only 0 or 1, so exactly one of the two resources is added, with equal
		// chance.
		int i = new Random().nextInt(2);
		if (i == 0) {
	        addPreferencesFromResource(R.xml.app1);
		} else if (i == 1) {
	        addPreferencesFromResource(R.xml.app2);
		}
	}

	private void setupAds() {
		addRandomAppPreferences();
		
		try {
			AdView adView = this.findViewById(R.id.adView);
		    // The banner starts hidden; making it visible is left to its listener.
		    adView.setVisibility(View.GONE);
		    adView.setAdListener(new BannerAdListener(this, adView));
		    
		    // One request is built here and used for both the banner and the interstitial.
		    AdRequest adRequest = new AdRequest
				.Builder()
		        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("CF8C33CFC8F1EB56D621DF2FB538CDBE")				
				.addTestDevice("FBB8F27237555C800685C44A46236E1A")				
				.addTestDevice("EC1C16D41AB3C9F7EACF973858ECEB29")
		        .addTestDevice("7C8CDD5AFB29DDD33B2CA73F6E34A8A2")
		        .addTestDevice("63E948C30696BCC30780A98491702FB2")
				.addTestDevice("35CB4607E20E3365CB680AC098E4D370")
				.build();
		    adView.loadAd(adRequest);
			
		    SharedPreferences prefs = this.getSharedPreferences( "settings", Context.MODE_PRIVATE );
			// ad_show counts screen opens. The interstitial loads when the count before this open
			// leaves remainder 1, which happens on opens 2, 5, 8 and so on.
			int adInt = prefs.getInt("ad_show", 0);
			
			// Show interstitial ad every 3 launches.
			if ((adInt % 3) == 1) {
		        // Prepare the interstitial ad.
		        interstitialAd = new InterstitialAd(this);
		        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		        interstitialAd.setAdListener(new InterstitialAdListener(this));
		        interstitialAd.loadAd(adRequest);
			}

			// The counter is raised on each open that reaches this point, whether or not an ad was
			// prepared; an exception earlier in the try skips the increment too.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("ad_show", adInt + 1);
			editor.commit();
		} catch (Exception e) { }
		
		// Runs after the try block, so it still happens when ad setup throws.
		e_2.a(this);
	}

	/**
	 * Records the action, then decides between showing an ad and acting now; the ad paths leave
	 * the action pending for a later call.
	 */
	private void requestAction(ExitChoice action) {
		this.action = action;

		// With no ready interstitial and the fallback off, the action is taken at once. With the
		// fallback on, the first request opens the e_2 screen when the store app is installed, and
		// later requests act directly.
		if (interstitialAd == null || !interstitialAd.isLoaded()) {
			if (appBrainFallback) {
				if (!actionHandled) {
					if (isPlayStoreInstalled(this)) {
						a_2 cfg = new a_2();
						cfg.a(new AppBrainListener(this));
						e_2.a().b(this, cfg);
					}
				} else {
					finishIfExitRequested();
				}
				actionHandled = true;
			} else {
				finishIfExitRequested();
			}
		} else {
			// The first request with a loaded interstitial shows it instead of acting; later
			// requests call finishIfExitRequested.
			if (!actionHandled) {
				interstitialAd.show();
			} else {
				finishIfExitRequested();
			}
			actionHandled = true;
		}
	}

	/**
	 * Finishes the activity only for Exit; any other choice leaves the screen open.
	 */
	final void finishIfExitRequested() {
		switch (action) {
		case Exit:
			finish();
			break;
		default:
			break;
		}
	}
}
