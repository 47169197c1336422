/*
 * Tests Menu_main against the replacement server's menu.json. Setup parses that file into
 * ResultCodes.menuJson as Appstart would, builds the screen and joins the BitmapLoadThreads, so
 * every item already has its title, background and image. The tests then cover the grid of eight
 * items a page, paging, the image cache, the screen each item type opens, and the back-key dialog.
 */
package com.brivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;

import menuserver.MenuServer;

import org.apache.commons.io.FileUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuMainTest {
	/**
	 * Indexed by an item's background number, from 0 for orange through 5 for gray; the test fails
	 * if the app maps numbers in another order.
	 */
	private static final int[] BACKGROUNDS = {R.drawable.bg_color_orange, R.drawable.bg_color_green, R.drawable.bg_color_normal,
			R.drawable.bg_color_yellow, R.drawable.bg_color_brown, R.drawable.bg_color_gray};

	private MenuServer server;
	private JSONArray items;
	private Menu_main menu;
	/**
	 * The adapter's public views list is walked directly rather than through the pager.
	 */
	private PageListAdapter pages;

	@Before
	public void openMenu() throws Exception {
		server = AppHost.startMenuServer(MenuServer.FILES);
		ResultCodes.menuJson = new JSONObject(FileUtils.readFileToString(new File(MenuServer.FILES, "menu.json"), StandardCharsets.UTF_8));
		items = ResultCodes.menuJson.getJSONArray("items");
		menu = Robolectric.buildActivity(Menu_main.class).setup().get();
		AppHost.finishThreads(BitmapLoadThread.class);
		pages = (PageListAdapter) ((ViewPager) menu.findViewById(R.id.viewpager)).getAdapter();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	/** The item views of a page: the clickable view with id menu_item in each cell, row by row. */
	private View item(int index) {
		// Eight items a page, two a row: index 9 gives page 9 / 8 = 1, row 9 % 8 / 2 = 0 and
		// column 9 % 2 = 1.
		ViewGroup page = (ViewGroup) pages.views.get(index / 8);
		ViewGroup row = (ViewGroup) page.getChildAt(index % 8 / 2);
		return row.getChildAt(index % 2).findViewById(R.id.menu_item);
	}

	@Test
	public void showsEightItemsAPageTwoARowWithTitleBackgroundAndImage() throws Exception {
		// The ten served items fill four rows on page 0 and one row on page 1.
		assertEquals(2, pages.getCount());
		assertEquals(4, ((ViewGroup) pages.views.get(0)).getChildCount());
		assertEquals(1, ((ViewGroup) pages.views.get(1)).getChildCount());
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			View view = item(i);
			assertEquals(item.getString("title"), ((TextView) view.findViewById(R.id.menu_title)).getText().toString());
			// Drawables are compared by the resource they were created from.
			assertEquals(BACKGROUNDS[item.getInt("background")], shadowOf(view.getBackground()).getCreatedFromResId());
			assertNotNull(((NetImageView) view.findViewById(R.id.menu_image)).getDrawable());
		}
		assertEquals(4, new File(menu.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "images").list().length);
		// The lone row of page 1 must be as tall as a row of the full page 0, so row height does
		// not depend on how many rows a page has.
		int rowHeight = ((View) item(0).getParent()).getHeight();
		assertTrue(rowHeight > 0);
		assertEquals(rowHeight, ((View) item(8).getParent()).getHeight());
	}

	@Test
	public void pagesSwipeInThePager() {
		ViewPager pager = (ViewPager) menu.findViewById(R.id.viewpager);
		assertSame(pager, pages.views.get(1).getParent());
		pager.setCurrentItem(1);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void imageIsDownloadedOnceThenReadFromTheCache() throws Exception {
		NetImageView image = (NetImageView) item(0).findViewById(R.id.menu_image);
		String url = items.getJSONObject(0).getString("image");
		// With the server down, a bitmap can only come from the cache filled during setup; the
		// never-downloaded URL must give null.
		server.stop();
		assertNotNull(image.loadBitmap(url));
		assertNull(image.loadBitmap(url + "?never-loaded"));
		// Already stopped, so stopServer skips it.
		server = null;
	}

	@Test
	public void eachItemOpensTheScreenOfItsType() throws Exception {
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			item(i).performClick();
			Intent intent = shadowOf(menu).getNextStartedActivity();
			String type = item.getString("type");
			if ("web".equals(type)) {
				assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
				assertEquals(item.getString("url"), intent.getStringExtra("url"));
				assertEquals(item.getString("title"), intent.getStringExtra("title"));
			} else {
				// Among the served types, anything other than web, aboutus and shenmi is expected
				// to open the radar screen.
				Class<?> screen = "aboutus".equals(type) ? AboutusActivity.class : "shenmi".equals(type) ? ShenmiActivity.class : LeidaActivity.class;
				assertEquals(screen.getName(), intent.getComponent().getClassName());
			}
		}
	}

	@Test
	public void anItemOfAnUnknownTypeOpensNothing() throws Exception {
		View view = item(0);
		// The click handler reads its JSON from the view's tag, so swapping the tag is enough to
		// test a new type.
		view.setTag(new JSONObject().put("type", "video"));
		view.performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void backAsksFirstAndStayKeepsTheMenu() {
		// True means the key is consumed: back asks with a dialog instead of finishing.
		assertTrue(menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the looper so anything the click posted runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());
	}
}
