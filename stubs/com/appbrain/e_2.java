// Stand-in for AppBrain's entry point (shrunk name e_2). No ad is fetched here: showing one
// reports it presented and then dismissed, unclicked.
package com.appbrain;

import android.content.Context;

public class e_2 {
	static final e_2 INSTANCE = new e_2();

	/** Init. */
	public static void a(Context context) {}

	public static e_2 a() {
		return INSTANCE;
	}

	/** Show an interstitial. */
	public boolean b(Context context, a_2 options) {
		if (options.listener != null) {
			options.listener.a();
			options.listener.a(false);
		}
		return true;
	}
}
