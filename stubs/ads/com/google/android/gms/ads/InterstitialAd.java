/*
 * Stand-in for Google Mobile Ads (not served here): an interstitial that finishes loading later on
 * the main looper, as a real request does, and on show() is closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private AdListener adListener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Does nothing unless an ad is loaded; the shown ad is used up and reported closed. */
	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		adListener.onAdClosed();
	}
}
