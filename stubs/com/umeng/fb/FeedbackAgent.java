// Stand-in for the Umeng feedback SDK: the feedback service and its screens are not rebuilt.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class FeedbackAgent {
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	/**
	 * Only logs; no feedback screen opens.
	 */
	public void startFeedbackActivity() {
		Log.i("FeedbackAgent", "feedback asked from " + context);
	}

	public void sync() {
	}
}
