/*
 * Helpers called around each activity. Start the server before building a screen that fetches
 * menu_url. Call finishThreads after the action that spawns the threads, so their results reach
 * the main thread before any assertion.
 */
package com.brivanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import menuserver.MenuServer;

import org.robolectric.RuntimeEnvironment;

/**
 * What the tests and the launcher do in the host's place: start the menu server replacement where
 * the manifest's menu_url points, and let the app's background threads finish and deliver.
 */
final class AppHost {

	static MenuServer startMenuServer(File root) throws IOException {
		// Only the port of menu_url is used; the server binds loopback whatever host the URL
		// names.
		String menuUrl = AppUtils.getMetaDataString(RuntimeEnvironment.getApplication(), "menu_url");
		return new MenuServer(new URL(menuUrl).getPort(), root);
	}

	/** Waits for each running thread of the given kind, then runs what they posted to the main looper. */
	static void finishThreads(Class<? extends Thread> kind) throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (kind.isInstance(thread)) {
				thread.join(10000);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
