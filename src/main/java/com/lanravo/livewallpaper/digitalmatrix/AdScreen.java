package com.lanravo.livewallpaper.digitalmatrix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.appbrain.a_2;
import com.appbrain.e_2;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A launcher screen with Preview and Settings buttons and a banner. The first button or back
 * press shows the interstitial, or the fallback ad after a hard interstitial failure, and its
 * action runs once the ad is dismissed; a later press, or one when no ad can show, runs at once.
 */
abstract class AdScreen<A> extends Activity {
	/**
	 * runAction compares these by identity, so an action matching none of them, such as the
	 * initial stay value, does nothing.
	 */
	final A preview, setting, exit;
	A action;
	InterstitialAd interstitialAd;
	/**
	 * Set by the first press that shows an ad and never cleared here, so only that one press waits
	 * for a dismissal.
	 */
	boolean actionHandled = false;
	/**
	 * Set by the interstitial listener; the tests show that a network error leaves it false and
	 * hard errors set it.
	 */
	boolean adLoadFailed = false;

	AdScreen(A stay, A preview, A setting, A exit) {
		this.action = stay;
		this.preview = preview;
		this.setting = setting;
		this.exit = exit;
	}

	abstract AdListener bannerListener(AdView adView);

	abstract AdListener interstitialListener();

	abstract com.appbrain.l fallbackListener();

	/** Opens what the Preview button shows. */
	abstract void preview();

	void setup(int layout) {
		setContentView(layout);
		findViewById(R.id.preview).setOnClickListener(v -> requestAction(preview));
		findViewById(R.id.settings).setOnClickListener(v -> requestAction(setting));

		// The banner stays hidden until its listener reports that it loaded.
		AdView adView = findViewById(R.id.adView);
		adView.setVisibility(View.GONE);
		adView.setAdListener(bannerListener(adView));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
		interstitialAd.setAdListener(interstitialListener());
		// The interstitial reuses the banner's request.
		interstitialAd.loadAd(adRequest);

		e_2.a(this);
	}

	@Override
	public void onBackPressed() {
		requestAction(exit);
	}

	void requestAction(A action) {
		// The action is stored before deciding, so the dismissal that follows runs the latest
		// request.
		this.action = action;
		if (!actionHandled && interstitialAd.isLoaded()) {
			actionHandled = true;
			interstitialAd.show();
		} else if (!actionHandled && adLoadFailed && Settings.isPlayStoreInstalled(this)) {
			// Reached only after a hard load failure with the store app installed; otherwise the
			// action runs at once.
			actionHandled = true;
			a_2 cfg = new a_2();
			cfg.a(fallbackListener());
			e_2.a().b(this, cfg);
		} else {
			runAction();
		}
	}

	void onAdDismissed() {
		runAction();
	}

	void runAction() {
		if (action == preview)
			preview();
		else if (action == setting)
			startActivity(new Intent(this, Settings.class));
		else if (action == exit)
			finish();
	}
}
