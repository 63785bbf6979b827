/*
 * Interstitial listener for the info screen: closing the ad hands control back through
 * onAdDismissed, and some load failures set the screen's adLoadFailed flag.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class AppLauncherInfoCloseListener extends AdListener {
	final AppLauncherInfo info;

    AppLauncherInfoCloseListener(AppLauncherInfo info) {
    	this.info = info;
    }

	@Override
	public void onAdClosed() {
		info.onAdDismissed();
	}
	
	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Only the internal-error, invalid-request and no-fill codes set the flag; any other code,
		// such as a network error, leaves it unchanged.
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
		case AdRequest.ERROR_CODE_NO_FILL:
			info.adLoadFailed = true;
			break;
		default:
			break;
		}
	}
}
