/*
 * Dialog button listener for the load-failure dialog; it ends the whole process with
 * System.exit(0), whatever dialog or button index fired it.
 */
package com.brivanix;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener{
	
	final AppstartHandler handler;

	ExitClickListener(AppstartHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int i) {
		System.exit(0);
	}
	
}
