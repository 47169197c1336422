/*
 * On its own thread, loads a bitmap through the view's loadBitmap and posts it as message 102 to
 * the view's handler for display.
 */
package com.brivanix;

import android.graphics.Bitmap;
import android.os.Message;

final class BitmapLoadThread extends Thread {
	final NetImageView imageView;
	private final String url;
	
	BitmapLoadThread(NetImageView imageView, String url) {
		this.imageView = imageView;
		this.url = url;
	}

	@Override
	public final void run() {
		Bitmap result = this.imageView.loadBitmap(this.url);
    	Message message = new Message();
    	message.what = 102;
    	message.obj = result;
    	this.imageView.handler.sendMessage(message);
	}
}
