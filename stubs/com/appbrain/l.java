// Stand-in for AppBrain's interstitial listener (shrunk name l): presented, clicked, dismissed.
package com.appbrain;

public interface l {
	/** Presented. */
	void a();

	/** Clicked. */
	void b();

	/** Dismissed; the flag tells whether the ad was clicked. */
	void a(boolean clicked);
}
