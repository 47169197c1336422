/*
 * Handles Baidu push broadcasts. A pass-through message reopens Menu_main with the message text,
 * and a notification tap opens WebviewActivity on the url found in the notification's custom JSON.
 * That page is marked as a push, so leaving it returns to the menu.
 */
package com.brivanix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageReceiver extends BroadcastReceiver {

	public static final String TAG = PushMessageReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {

		Log.d(TAG, ">>> Receive intent: \r\n" + intent);

		// Actions other than these two are ignored.
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			String message = intent.getExtras().getString(
					"message_string");
			Log.i(TAG, "onMessage: "+ message);

			Log.d(TAG, "EXTRA_EXTRA = "+intent.getStringExtra("extra_extra_custom_content"));
			Intent handlerIntent = new Intent();  
	        handlerIntent.setAction("com.baiud.pushdemo.action.MESSAGE");  
	        handlerIntent.putExtra("message", message);  
	        handlerIntent.setClass(context, Menu_main.class);  
	        // A receiver context has no activity task of its own, so NEW_TASK is needed to start
	        // an activity from it.
	        handlerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
            context.startActivity(handlerIntent);  
		}

		else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			String customContent = intent.getStringExtra("extra_extra_custom_content");
			// url stays null when there is no custom content, when the content is not JSON or when
			// it has no url key, and WebviewActivity then receives a null url.
			String url=null;
			
			try {
				if (customContent != null) {
					JSONObject jo=new JSONObject(customContent);
					url=jo.getString("url");
				}
			} catch (JSONException e) {
				Log.d(TAG, "parse message as json exception " + e);
			}
			
			
			Log.d(TAG, "intent=" + intent.toUri(0));
			Log.d(TAG, "EXTRA_EXTRA = "+ intent.getStringExtra("extra_extra_custom_content"));
			
			Intent notifyIntent = new Intent();
			notifyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notifyIntent.setClass(context, WebviewActivity.class);
			
			String pushTitle=intent.getStringExtra("notification_title");
			
			
			notifyIntent.putExtra("notification_title",pushTitle);
			String content = intent.getStringExtra("notification_content");
			notifyIntent.putExtra("notification_content",content);
			
			notifyIntent.putExtra("url", url);
			notifyIntent.putExtra("title", pushTitle);
			// ispush set to 1 makes WebviewActivity start Menu_main when it is left, because a
			// page opened from a notification may have no menu beneath it.
			notifyIntent.putExtra("ispush", 1);
			
			context.startActivity(notifyIntent);
		}

	}

}
