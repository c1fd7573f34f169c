/*
 * Stand-in for the ads SDK's full-screen ad, which no registry here serves. It ignores its unit id
 * and listener and loads no ad, so isLoaded() is always false and show() is never reached by the
 * app.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Serves no ad. */
	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener adListener) {
	}

	public boolean isLoaded() {
		return false;
	}

	/** Has nothing to show. */
	public void show() {
	}
}
