/*
 * Tests ShenmiActivity's update check and back button with the Umeng update stub, which answers a
 * forced check at once with no update.
 */
package com.brivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShenmiActivityTest {

	private ShenmiActivity open() {
		return Robolectric.buildActivity(ShenmiActivity.class).setup().get();
	}

	@Test
	public void updateButtonChecksAndReportsNoUpdate() {
		open().findViewById(R.id.shenmi_update).performClick();
		// Two toasts: the progress one from the click, then the no-update result from the
		// listener.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast("正在检查…"));
		assertEquals("暂时没有更新", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void listenerAnswersEachStatus() {
		// updateListener is an inner class, so one is made from an open activity to feed it each
		// status by hand.
		ShenmiActivity.updateListener listener = open().new updateListener();
		// Status 0 shows an update dialog; statuses 2 and 3 show a toast each.
		listener.onUpdateReturned(0, new UpdateResponse());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		listener.onUpdateReturned(2, null);
		assertEquals("没有wifi连接， 只在wifi下更新", ShadowToast.getTextOfLatestToast());
		listener.onUpdateReturned(3, null);
		assertEquals("连接超时，请稍候重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backButtonEndsTheScreen() {
		ShenmiActivity shenmi = open();
		shenmi.findViewById(R.id.shenmi_back).performClick();
		assertTrue(shenmi.isFinishing());
	}
}
