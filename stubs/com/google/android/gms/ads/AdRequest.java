// Stand-in for Google Mobile Ads' AdRequest: nothing is served here, so a request only says
// that an ad is wanted.
package com.google.android.gms.ads;

public class AdRequest {
	public static final String DEVICE_ID_EMULATOR = "emulator";
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			// The id is ignored, unlike the real Builder, which records it.
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}

	/** No ad is served here: the listener hears of no fill, on the main looper as a real load would. */
	static void reportNoFill(AdListener listener) {
		if (listener != null)
			new android.os.Handler(android.os.Looper.getMainLooper())
					.post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
	}
}
