/*
 * Stand-in for the ads SDK's banner view, which no registry here serves. It is an empty View that
 * ignores the size and unit id it is given and loads no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** Serves no ad: the banner stays empty. */
	public void loadAd(AdRequest request) {
	}
}
