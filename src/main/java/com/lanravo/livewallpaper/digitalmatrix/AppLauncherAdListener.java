/*
 * Ad listener that shows a banner view once its ad finishes loading, so the view can stay hidden
 * until there is something to show.
 */
package com.lanravo.livewallpaper.digitalmatrix;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class AppLauncherAdListener extends AdListener {
    final AppLauncher launcher;
    
    private final AdView adView;
    
    AppLauncherAdListener(AppLauncher launcher, AdView adView) {
    	this.launcher = launcher;
    	this.adView = adView;
    }
    
    @Override
    public void onAdLoaded() {
    	// A null view is allowed; the load event then has no effect.
    	if (adView != null)
    		adView.setVisibility(View.VISIBLE);
    }
}
