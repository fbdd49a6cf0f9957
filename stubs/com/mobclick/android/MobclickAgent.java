/* Stand-in for Umeng's analytics agent: no analytics service is here, so it does nothing. */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	public static void onError(Context context) {
	}

	public static void update(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
