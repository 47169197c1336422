/*
 * Tests the app's push receiver by sending the broadcasts it is registered for and reading the
 * activity it starts. A MESSAGE opens Menu_main with the text, and Menu_main redirects to Appstart
 * when no menu is loaded. A notification CLICK opens WebviewActivity flagged ispush, with the url
 * from the custom-content JSON when there is one.
 */
package com.brivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private Intent deliver(Intent broadcast) {
		app.sendBroadcast(broadcast);
		// Broadcasts are delivered through the main looper, so idling it runs the receiver before
		// the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private Intent click(String customContent) {
		return deliver(new Intent("com.baidu.android.pushservice.action.notification.CLICK")
				.putExtra("extra_extra_custom_content", customContent).putExtra("notification_title", "新笑话"));
	}

	@Test
	public void aMessageOpensTheMenuWithIt() {
		Intent opened = deliver(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "hello"));
		assertEquals(Menu_main.class.getName(), opened.getComponent().getClassName());
		assertEquals("hello", opened.getStringExtra("message"));
	}

	@Test
	public void aMessageBeforeAnyMenuIsLoadedOpensTheStartScreenFirst() {
		// Clears any menu left in the static by earlier code in this JVM, so Menu_main finds none.
		ResultCodes.menuJson = null;
		Intent opened = deliver(new Intent("com.baidu.android.pushservice.action.MESSAGE").putExtra("message_string", "hello"));
		Menu_main menu = Robolectric.buildActivity(Menu_main.class, opened).setup().get();
		assertTrue(menu.isFinishing());
		assertEquals(Appstart.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aNotificationClickOpensItsUrlAsAPush() {
		Intent opened = click("{\"url\":\"http://jokes.example/push/1\"}");
		assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://jokes.example/push/1", opened.getStringExtra("url"));
		assertEquals("新笑话", opened.getStringExtra("title"));
		assertEquals(1, opened.getIntExtra("ispush", 0));
	}

	@Test
	public void customContentThatIsMissingOrNotJsonOpensThePageWithoutUrl() {
		// One broadcast lacks the custom content extra and one carries text that is not JSON; both
		// still open the page, only without a url.
		Intent[] pages = {deliver(new Intent("com.baidu.android.pushservice.action.notification.CLICK")), click("not json")};
		for (Intent opened : pages) {
			assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
			assertNull(opened.getStringExtra("url"));
		}
	}
}
