/*
 * Ad listener for the info screen that shows its banner view once the ad finishes loading, so the
 * view can stay hidden until there is content.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AppLauncherInfoAdListener extends AdListener {
    final AppLauncherInfo info;
    
    private final AdView adView;
    
    AppLauncherInfoAdListener(AppLauncherInfo info, AdView adView) {
    	this.info = info;
    	this.adView = adView;
    }
    
    @Override
    public void onAdLoaded() {
    	// A null view is allowed; the load event then has no effect.
    	if (adView != null)
    		adView.setVisibility(View.VISIBLE);
    }
}
