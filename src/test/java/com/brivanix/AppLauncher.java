/*
 * Drives the real start path once and reports the outcome on standard output. Storage is copied in
 * from the kept folders before Appstart and copied back out in finally, so a menu.db stored by one
 * run becomes the fallback of the next.
 */
package com.brivanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

import menuserver.MenuServer;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as its host does, with Robolectric as the host: the menu server replacement
 * (left off with -Dmenu.server=off), then Appstart, whose main looper runs until it opens the menu,
 * then Menu_main with the intent Appstart gave. Prints what the menu screen shows, page by page.
 * The app's files stay in target/app-files and target/app-external-files between starts, as a
 * device keeps them.
 * It asserts nothing: not a test, and the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		// kept[i] mirrors dirs[i]: index 0 is the internal files folder, index 1 the external
		// files root.
		File[] kept = {new File("target/app-files"), new File("target/app-external-files")};
		File[] dirs = {RuntimeEnvironment.getApplication().getFilesDir(), RuntimeEnvironment.getApplication().getExternalFilesDir(null)};
		for (int i = 0; i < dirs.length; i++) {
			// A first run has no kept folders, so it starts with empty storage.
			if (kept[i].isDirectory()) {
				FileUtils.copyDirectory(kept[i], dirs[i]);
			}
		}
		// With the server off, Appstart can only use a stored menu or show its error dialog.
		MenuServer server = "off".equals(System.getProperty("menu.server")) ? null : AppHost.startMenuServer(MenuServer.FILES);
		try {
			Appstart appstart = Robolectric.buildActivity(Appstart.class).create().start().resume().get();
			AppHost.finishThreads(MenuLoadThread.class);
			Intent menuIntent = shadowOf(appstart).getNextStartedActivity();
			// No started activity means no menu loaded; the latest dialog's title is printed, or
			// null if there is none.
			if (menuIntent == null) {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				System.out.println("Appstart shows a dialog: " + (dialog == null ? null : shadowOf(dialog).getTitle()));
				return;
			}
			// Built from Appstart's own intent, so its extras reach the menu as they would on a
			// device.
			Menu_main menu = Robolectric.buildActivity(Menu_main.class, menuIntent).setup().get();
			AppHost.finishThreads(BitmapLoadThread.class);
			ViewPager pager = (ViewPager) menu.findViewById(R.id.viewpager);
			PageListAdapter adapter = (PageListAdapter) pager.getAdapter();
			for (int i = 0; i < adapter.getCount(); i++) {
				StringBuilder titles = new StringBuilder("Page " + (i + 1) + ":");
				ViewGroup page = (ViewGroup) adapter.views.get(i);
				for (int row = 0; row < page.getChildCount(); row++) {
					ViewGroup rowView = (ViewGroup) page.getChildAt(row);
					for (int column = 0; column < rowView.getChildCount(); column++) {
						View item = rowView.getChildAt(column);
						titles.append("  ").append(((TextView) item.findViewById(R.id.menu_title)).getText());
					}
				}
				System.out.println(titles);
			}
		} finally {
			// Runs even after the early return or a failure, so storage is always kept; the server
			// stops last.
			for (int i = 0; i < dirs.length; i++) {
				FileUtils.copyDirectory(dirs[i], kept[i]);
			}
			if (server != null) {
				server.stop();
			}
		}
	}
}
