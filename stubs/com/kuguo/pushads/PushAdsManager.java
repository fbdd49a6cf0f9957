/* Stand-in for Kuguo's push ads: no ad service is here, so it does nothing. */
package com.kuguo.pushads;

import android.content.Context;

public class PushAdsManager {
	private static final PushAdsManager sInstance = new PushAdsManager();

	public static PushAdsManager getInstance() {
		return sInstance;
	}

	public void receivePushMessage(Context context) {
	}
}
