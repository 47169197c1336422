/*
 * Tests WebviewActivity's loading, link handling, refresh spinner, error page, downloads and back
 * behavior. Robolectric's WebView loads nothing, so the tests read what the shadow recorded. They
 * also call the WebViewClient and WebChromeClient callbacks themselves to act out a page load. The
 * isleida and ispush extras change where back leads and how the back button looks.
 */
package com.brivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
	private static final String URL = "http://jokes.example/android/list.php?cat=1";

	/**
	 * Every screen gets the same url and title; the single extra named sets the isleida or ispush
	 * mode.
	 */
	private WebviewActivity open(String extra, int value) {
		Intent intent = new Intent().putExtra("url", URL).putExtra("title", "冷笑话").putExtra(extra, value);
		return Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
	}

	private static boolean pressBack(WebviewActivity activity) {
		return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static int backgroundOf(WebviewActivity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void showsTheTitleAndLoadsTheUrlWithJavaScript() {
		WebviewActivity activity = open("isleida", 0);
		WebView webView = (WebView) activity.findViewById(R.id.MyWebView);
		assertEquals("冷笑话", ((TextView) activity.findViewById(R.id.title)).getText().toString());
		assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// A plain screen gets the ordinary header back button.
		assertEquals(R.drawable.nv_header_btn, backgroundOf(activity, R.id.back));
		// Robolectric's WebView keeps no frame of its own: its measured height is the one the page gets
		View banner = activity.findViewById(R.id.myad);
		// The ad banner stub takes no room, so the web view must get over half the window, and the
		// banner must lie below Content, never over it.
		assertTrue(webView.getMeasuredHeight() > banner.getRootView().getHeight() / 2);
		assertTrue(banner.getTop() >= activity.findViewById(R.id.Content).getBottom());
	}

	@Test
	public void linksLoadInTheSameViewButExtLinksAreLeftToTheWebView() {
		WebView webView = (WebView) open("isleida", 0).findViewById(R.id.MyWebView);
		WebViewClient client = shadowOf(webView).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://jokes.example/next"));
		assertEquals("http://jokes.example/next", shadowOf(webView).getLastLoadedUrl());
		assertFalse(client.shouldOverrideUrlLoading(webView, "ext://share"));
		assertEquals("http://jokes.example/next", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void refreshSpinsUntil95PercentAndReloadTakesTheErrorPageAway() {
		WebviewActivity activity = open("isleida", 0);
		WebView webView = (WebView) activity.findViewById(R.id.MyWebView);
		ShadowWebView shadow = shadowOf(webView);
		View refresh = activity.findViewById(R.id.refresh);
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.Content);

		// Page start spins the refresh button and swaps in its refresh background.
		shadow.getWebViewClient().onPageStarted(webView, URL, null);
		assertNotNull(refresh.getAnimation());
		assertEquals(R.drawable.nv_refresh_btn, backgroundOf(activity, R.id.refresh));
		// At 94 the spin keeps running and at 95 it stops, so the threshold is exactly 95 percent.
		shadow.getWebChromeClient().onProgressChanged(webView, 94);
		assertNotNull(refresh.getAnimation());
		shadow.getWebChromeClient().onProgressChanged(webView, 95);
		assertNull(refresh.getAnimation());
		assertEquals(R.drawable.nv_header_btn, backgroundOf(activity, R.id.refresh));

		// Two errors yield one error view: Content holds the WebView and at most one error page,
		// which a refresh click removes while reloading once.
		shadow.getWebViewClient().onReceivedError(webView, -2, "unreachable", URL);
		shadow.getWebViewClient().onReceivedError(webView, -2, "unreachable", URL);
		assertEquals(2, content.getChildCount());
		refresh.performClick();
		assertEquals(1, shadow.getReloadInvocations());
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void aDownloadOpensAViewIntentForItsUrl() {
		WebviewActivity activity = open("isleida", 0);
		shadowOf((WebView) activity.findViewById(R.id.MyWebView)).getDownloadListener()
				.onDownloadStart("http://jokes.example/app.apk", "agent", "attachment", "application/vnd.android.package-archive", 1024);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://jokes.example/app.apk", intent.getDataString());
	}

	@Test
	public void backGoesBackInTheHistoryElseEndsTheScreen() {
		WebviewActivity activity = open("isleida", 0);
		ShadowWebView shadow = shadowOf((WebView) activity.findViewById(R.id.MyWebView));
		// With history, back calls goBack and consumes the key. Without history, the screen
		// finishes and, since it was not opened from a push, starts nothing.
		shadow.setCanGoBack(true);
		assertTrue(pressBack(activity));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(activity.isFinishing());
		shadow.setCanGoBack(false);
		pressBack(activity);
		assertTrue(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void fromAPushBackReturnsToTheMenu() {
		// From a push, back by key or by button returns to Menu_main; the button's intent also
		// carries CLEAR_TOP.
		WebviewActivity byKey = open("ispush", 1);
		pressBack(byKey);
		assertEquals(Menu_main.class.getName(), shadowOf(byKey).getNextStartedActivity().getComponent().getClassName());
		assertTrue(byKey.isFinishing());

		WebviewActivity byButton = open("ispush", 1);
		byButton.findViewById(R.id.back).performClick();
		Intent intent = shadowOf(byButton).getNextStartedActivity();
		assertEquals(Menu_main.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(byButton.isFinishing());
	}

	@Test
	public void fromTheRadarTheBackButtonTakesTheRadarLook() {
		// isleida=1 swaps the back button for its radar look.
		assertEquals(R.drawable.nv_back_btn_leida, backgroundOf(open("isleida", 1), R.id.back));
	}
}
