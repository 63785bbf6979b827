/*
 * Implements the l interface by forwarding a(boolean) to the launcher's onAdDismissed and ignoring
 * its argument; a() and b() do nothing.
 */
package com.lanravo.livewallpaper.digitalmatrix;

class AppBrainCloseListener implements com.appbrain.l {
	final AppLauncher launcher;
	
	AppBrainCloseListener(AppLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void b() {
	}
	
	@Override
	public void a(boolean value) {
		launcher.onAdDismissed();
	}

	@Override
	public void a() {
	}
}
