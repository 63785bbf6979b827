/*
 * Interstitial listener for the launcher: closing the ad hands control back through onAdDismissed,
 * and some load failures set the launcher's adLoadFailed flag.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialCloseListener extends AdListener {
	final AppLauncher launcher;

    InterstitialCloseListener(AppLauncher launcher) {
    	this.launcher = launcher;
    }

	@Override
	public void onAdClosed() {
		launcher.onAdDismissed();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Only the internal-error, invalid-request and no-fill codes set the flag; any other code
		// leaves it unchanged.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
		case AdRequest.ERROR_CODE_NO_FILL:
			launcher.adLoadFailed = true;
			break;
		default:
			break;
		}
	}
}
