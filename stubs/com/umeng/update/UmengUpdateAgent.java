// Stand-in for the Umeng update SDK: no update service is reached here, so a check always
// reports that there is no update.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

public class UmengUpdateAgent {
	/** Status that a check reports when there is no update. */
	public static final int NO_UPDATE = 1;

	private static UmengUpdateListener listener;

	public static void update(Context context) {
	}

	public static void setUpdateAutoPopup(boolean popup) {
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Answers NO_UPDATE at once on the caller's thread; the real agent asks the network.
	 */
	public static void forceUpdate(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(NO_UPDATE, null);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("New version").setPositiveButton("OK", null).show();
	}
}
