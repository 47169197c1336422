/*
 * Applies bitmaps posted by the background loader to the image view on the handler's thread.
 */
package com.brivanix;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

final class BitmapHandler extends Handler {
	final NetImageView imageView;
	
	BitmapHandler(NetImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == 102) {
			Bitmap bitmap = (Bitmap) msg.obj;
            this.imageView.setImageBitmap(bitmap);
		}
	}
}
