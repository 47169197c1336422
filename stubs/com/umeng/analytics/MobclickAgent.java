// Stand-in for the Umeng analytics SDK: no online parameter service is reached here, so no
// parameter is ever set.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	/** Returns "" for a parameter that the online configuration does not set. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}

	public static void updateOnlineConfig(Context context) {
	}
}
