/*
 * Stand-in for the ads SDK's AdListener, which no registry here serves. The app overrides these
 * callbacks; the stand-in never calls them, as it loads no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
