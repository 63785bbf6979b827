/*
 * Makes the given AdView visible once an ad has loaded, so the banner only appears when it has
 * content.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class BannerAdListener extends AdListener {

	final Settings settings;
	private final AdView adView;
	
	BannerAdListener(Settings settings, AdView adView) {
		
		this.settings = settings;
		this.adView = adView;
		
	}
	
	@Override
	public void onAdLoaded() {

		// The listener can be built with a null view, and this check keeps onAdLoaded from
		// throwing.
		if (adView != null) {
			adView.setVisibility(android.view.View.VISIBLE);
		}

	}

}
