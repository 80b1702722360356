package com.startapp.android.publish;

import android.content.Context;

/** Stand-in for the StartApp ad SDK: it loads and shows no ad. */
public class StartAppAd {

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public void loadAd() {
	}

	public void onBackPressed() {
	}
}
