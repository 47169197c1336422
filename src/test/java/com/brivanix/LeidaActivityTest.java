/*
 * Tests LeidaActivity. The scan button spins leida_img2, then after 1200 ms of main-looper time
 * opens WebviewActivity on the discover page with isleida set and the animation cleared. Its back
 * button finishes the screen.
 */
package com.brivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeidaActivityTest {

	private LeidaActivity open() {
		return Robolectric.buildActivity(LeidaActivity.class).setup().get();
	}

	@Test
	public void scanSpinsTheRadarThenOpensTheDiscoverPage() {
		LeidaActivity leida = open();
		View radar = leida.findViewById(R.id.leida_img2);
		leida.findViewById(R.id.leida_btn).performClick();
		assertNotNull(radar.getAnimation());
		// One millisecond short of the delay, so nothing may have started yet; the next
		// millisecond pins the delay at 1200.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1199));
		assertNull(shadowOf(leida).getNextStartedActivity());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent intent = shadowOf(leida).getNextStartedActivity();
		assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("http://jokes.example/android/discover.php", intent.getStringExtra("url"));
		assertEquals("雷达扫描结果", intent.getStringExtra("title"));
		// isleida=1 gives WebviewActivity its radar back-button look, as WebviewActivityTest
		// checks.
		assertEquals(1, intent.getIntExtra("isleida", 0));
		assertNull(radar.getAnimation());
	}

	@Test
	public void backButtonEndsTheScreen() {
		LeidaActivity leida = open();
		leida.findViewById(R.id.leida_back).performClick();
		assertTrue(leida.isFinishing());
	}
}
