/*
 * Robolectric tests of how Appstart gets its menu. Each test starts Appstart, joins its
 * MenuLoadThread so the posted outcome is applied, then checks three things: the next started
 * activity, the stored menu.db, and the static ResultCodes.menuJson that Menu_main reads. A served
 * menu is stored and opened. A 404 or no server falls back to the stored copy. No usable copy
 * brings the error dialog.
 */
package com.brivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import java.io.File;
import java.nio.charset.StandardCharsets;

import menuserver.MenuServer;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppstartTest {
	/**
	 * One item whose title differs from the served menu's, so seeing earlier proves the stored
	 * copy was used.
	 */
	private static final String EARLIER_MENU = "{\"items\":[{\"title\":\"earlier\",\"type\":\"aboutus\",\"image\":\"\",\"background\":0}]}";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit builds a new instance per test, so this stays null unless the test starts a server.
	 */
	private MenuServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private Appstart start() throws InterruptedException {
		Appstart appstart = Robolectric.buildActivity(Appstart.class).setup().get();
		AppHost.finishThreads(MenuLoadThread.class);
		return appstart;
	}

	private File menuDb() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "menu.db");
	}

	/**
	 * Success means all three: Menu_main started, Appstart finishing, and the parsed menu's first
	 * title as expected.
	 */
	private void assertOpensMenu(Appstart appstart, String firstTitle) throws Exception {
		Intent next = shadowOf(appstart).getNextStartedActivity();
		assertEquals(Menu_main.class.getName(), next.getComponent().getClassName());
		assertTrue(appstart.isFinishing());
		assertEquals(firstTitle, ResultCodes.menuJson.getJSONArray("items").getJSONObject(0).getString("title"));
	}

	@Test
	public void storesTheServedMenuAndOpensIt() throws Exception {
		server = AppHost.startMenuServer(MenuServer.FILES);
		Appstart appstart = start();
		// Byte-for-byte equality: the reply must be stored unchanged.
		assertTrue(FileUtils.contentEquals(new File(MenuServer.FILES, "menu.json"), menuDb()));
		assertOpensMenu(appstart, "冷笑话");
		assertEquals(10, ResultCodes.menuJson.getJSONArray("items").length());
	}

	@Test
	public void replyOtherThan200KeepsTheEarlierMenu() throws Exception {
		FileUtils.writeStringToFile(menuDb(), EARLIER_MENU, StandardCharsets.UTF_8);
		// An empty folder makes the server answer 404 for every path, so menu.db must keep the
		// earlier menu.
		server = AppHost.startMenuServer(folder.newFolder());
		Appstart appstart = start();
		assertEquals(EARLIER_MENU, FileUtils.readFileToString(menuDb(), StandardCharsets.UTF_8));
		assertOpensMenu(appstart, "earlier");
	}

	@Test
	public void serverDownOpensTheStoredMenu() throws Exception {
		FileUtils.writeStringToFile(menuDb(), EARLIER_MENU, StandardCharsets.UTF_8);
		assertOpensMenu(start(), "earlier");
	}

	@Test
	public void noServerAndNoStoredMenuShowsTheErrorDialog() throws Exception {
		assertShowsTheErrorDialog(start());
	}

	@Test
	public void storedMenuThatIsNotJsonShowsTheErrorDialog() throws Exception {
		// A truncated copy is not valid JSON, so the fallback fails too.
		FileUtils.writeStringToFile(menuDb(), EARLIER_MENU.substring(0, 20), StandardCharsets.UTF_8);
		assertShowsTheErrorDialog(start());
	}

	private void assertShowsTheErrorDialog(Appstart appstart) {
		assertNull(shadowOf(appstart).getNextStartedActivity());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Oh,出了点问题，再试试。", shadowOf(dialog).getTitle());
	}
}
