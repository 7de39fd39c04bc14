/* Stand-in for the Baidu push SDK. */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

public class PushManager {
	private static boolean enabled;

	/**
	 * Ignores loginType and apiKey; the Baidu SDK binds with the key.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		resumeWork(context);
	}

	public static void stopWork(Context context) {
		enabled = false;
		context.stopService(new Intent(context, PushService.class));
	}

	public static void resumeWork(Context context) {
		enabled = true;
		context.startService(new Intent(context, PushService.class));
	}

	public static boolean isPushEnabled(Context context) {
		return enabled;
	}
}
