/*
 * Stand-in for Google Mobile Ads (not served here): told of the events of an interstitial.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
