/*
 * Dialog button listener, made with a Menu_main, that shuts the app down by ending the JVM process
 * instead of finishing an activity.
 */
package com.brivanix;

import android.content.DialogInterface;

final class MenuExitClickListener implements DialogInterface.OnClickListener {
	final Menu_main activity;
	
	MenuExitClickListener(Menu_main activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Ends the whole process with status 0, whichever button was pressed.
		System.exit(0);
	}
}
