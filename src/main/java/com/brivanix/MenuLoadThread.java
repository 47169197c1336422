package com.brivanix;

import android.content.Context;
import android.os.Message;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Fetches the menu from the "menu_url" manifest value into the private file menu.db, then always
 * reports the cached copy to the appstart handler, or a failure when it is missing or not a JSON object.
 */
final class MenuLoadThread extends Thread {
	final Appstart appstart;
	
	MenuLoadThread(Appstart appstart) {
		this.appstart = appstart;
	}

	@Override
	public final void run() {
		Message message = new Message();
		try {
			HttpGet request = new HttpGet(AppUtils.getMetaDataString(this.appstart, "menu_url"));
			HttpClient client = new DefaultHttpClient();
			// Connect and read timeouts are 3000 ms each, so a slow server fails over to the
			// cached file quickly.
			client.getParams().setParameter("http.connection.timeout", 3000);  
			client.getParams().setParameter("http.socket.timeout", 3000);  
			HttpResponse response = client.execute(request);
			// Only a 200 response overwrites menu.db; any other status leaves the previous cache
			// in place.
			if (response.getStatusLine().getStatusCode() == ResultCodes.successCode) {
				InputStream in = response.getEntity().getContent();
				OutputStream out = this.appstart.openFileOutput("menu.db", Context.MODE_PRIVATE);
				try {
					IOUtils.copy(in, out);
					out.flush();
				} finally {
					in.close();
					out.close();
				}
			}
		} catch (ClientProtocolException e) {
			message.what = ResultCodes.failureCode;
		} catch (IOException e) {
			message.what = ResultCodes.failureCode;
		} finally {
			// Always fall back to the cached menu file, whether or not the download succeeded
			try {
				InputStream in = this.appstart.openFileInput("menu.db");
				String payload = IOUtils.toString(in);
				JSONObject json = AppUtils.parseJson(payload);
				message.what = json != null ? ResultCodes.successCode : ResultCodes.failureCode;
				message.obj = json;
				in.close();
			} catch (FileNotFoundException e) {
				message.what = ResultCodes.failureCode;
			} catch (IOException e) {
				message.what = ResultCodes.failureCode;
			} finally {
				this.appstart.handler.sendMessage(message);
			}
		}
	}
}
