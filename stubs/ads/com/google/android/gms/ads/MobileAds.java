/*
 * Stand-in for Google Mobile Ads (not served here): an ad service, not rebuilt. Only the members
 * this app calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	/** The stand-in needs no set-up; the app id is accepted and not used. */
	public static void initialize(Context context, String applicationCode) {
	}
}
