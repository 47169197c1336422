/*
 * A dialog click listener whose onClick does nothing, and the held activity is never used.
 */
package com.brivanix;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {
	final Menu_main activity;
	
	NoOpClickListener(Menu_main activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) { }
}
