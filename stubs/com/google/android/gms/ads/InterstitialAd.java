// Stand-in for Google Mobile Ads' interstitial: a load answers no fill, so it is never loaded
// unless a test says so with loadForTest(); showing a loaded one reports it closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	AdListener listener;
	boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.reportNoFill(listener);
	}

	/** For tests only: the ad arrives. */
	public void loadForTest() {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		// Closes at once; a real ad waits for the user.
		listener.onAdClosed();
	}
}
