/*
 * Implements the l interface by forwarding a(boolean) to the info screen's onAdDismissed and
 * ignoring its argument; a() and b() do nothing.
 */
package com.lanravo.livewallpaper.digitalmatrix;

class AppLauncherInfoBrainListener implements com.appbrain.l {
	final AppLauncherInfo info;
	
	AppLauncherInfoBrainListener(AppLauncherInfo info) {
		this.info = info;
	}

	@Override
	public void b() {
	}
	
	@Override
	public void a(boolean value) {
		info.onAdDismissed();
	}

	@Override
	public void a() {
	}
}
