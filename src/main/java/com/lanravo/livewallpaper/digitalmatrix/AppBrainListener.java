/*
 * Sends callback a(boolean) to Settings.finishIfExitRequested and ignores its flag; the other two
 * callbacks do nothing.
 */
package com.lanravo.livewallpaper.digitalmatrix;

class AppBrainListener implements com.appbrain.l {

	final Settings settings;
	
	AppBrainListener(Settings settings) {
		
		this.settings = settings;
		
	}
	
	@Override
	public void b() {
	}
	
	/**
	 * Check whether the app should be closed.
	 */
	@Override
	public void a(boolean result) {
		
		settings.finishIfExitRequested();

	}

	@Override
	public void a() {
		
	}
	
}
