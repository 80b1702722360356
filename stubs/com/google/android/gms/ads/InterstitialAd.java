package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK's interstitial: no ad ever loads, so there is never one to show. */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false here. AdMob gives true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}
