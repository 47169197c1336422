// Stand-in for the Baidu push SDK: no push service is reached here; messages reach the app only
// as the broadcasts its receiver is registered for.
package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public class PushManager {

	/**
	 * Empty; the real one starts push service.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void setTags(Context context, List<String> tags) {
	}

	public static void activityStarted(Activity activity) {
	}
}
