/*
 * Stand-in for Google Mobile Ads (not served here): an ad request, built and handed to loadAd.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		/** The stand-in serves no ads, so a test device changes nothing. */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
