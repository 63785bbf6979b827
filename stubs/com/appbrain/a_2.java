// Stand-in for AppBrain's interstitial options (shrunk name a_2): the listener to call.
package com.appbrain;

public class a_2 {
	l listener;

	public a_2 a(l listener) {
		this.listener = listener;
		return this;
	}
}
