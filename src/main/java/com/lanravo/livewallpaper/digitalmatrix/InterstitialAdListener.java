/*
 * Connects interstitial ad events to Settings. Closing an ad checks for a requested exit, and some
 * load failures switch Settings to its AppBrain fallback.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {

	final Settings settings;
	
	InterstitialAdListener(Settings settings) {
		
		this.settings = settings;
		
	}
	
	/**
	 * Check whether the app should be closed.
	 */
	@Override
	public void onAdClosed() {
		
		settings.finishIfExitRequested();

	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {

		// Only an internal error, an invalid request or no fill sets the flag; any other code
		// leaves it unchanged.
		if (errorCode == com.google.android.gms.ads.AdRequest.ERROR_CODE_INTERNAL_ERROR ||
			errorCode == com.google.android.gms.ads.AdRequest.ERROR_CODE_INVALID_REQUEST ||
			errorCode == com.google.android.gms.ads.AdRequest.ERROR_CODE_NO_FILL) {
			settings.appBrainFallback = true;
		}
		
	}

}
