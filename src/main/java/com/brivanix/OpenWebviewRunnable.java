/*
 * Stops the scan image's animation, then opens WebviewActivity with the activity's discovered URL
 * and result title using the push-left transition.
 */
package com.brivanix;

import android.content.Intent;
import android.os.Bundle;

final class OpenWebviewRunnable implements Runnable {
	final LeidaActivity activity;
	
	OpenWebviewRunnable(LeidaActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.scanImage.clearAnimation();
		Intent intent = new Intent(this.activity, WebviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("url", this.activity.discoverUrl);
		bundle.putString("title", this.activity.resultTitle);
		// The keys url, title and isleida must match the names WebviewActivity reads from its
		// extras.
		bundle.putInt("isleida", 1);
		intent.putExtras(bundle);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
