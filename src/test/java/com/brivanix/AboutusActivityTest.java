/*
 * Robolectric checks of AboutusActivity's two controls: feedback starts a left-slide transition
 * and leaves the screen open, while the us_back button and the back key each finish it. Every case
 * builds its own fully set-up activity.
 */
package com.brivanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

	private AboutusActivity open() {
		return Robolectric.buildActivity(AboutusActivity.class).setup().get();
	}

	@Test
	public void feedbackSlidesToTheFeedbackScreen() {
		AboutusActivity about = open();
		about.findViewById(R.id.feedback).performClick();
		// Read from the shadow, which records the pair passed to overridePendingTransition without
		// animating anything.
		assertEquals(R.anim.push_left_in, shadowOf(about).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.push_left_out, shadowOf(about).getPendingTransitionExitAnimationResourceId());
		assertFalse(about.isFinishing());
	}

	@Test
	public void backButtonAndBackKeyEndTheScreen() {
		AboutusActivity byButton = open();
		byButton.findViewById(R.id.us_back).performClick();
		assertTrue(byButton.isFinishing());

		// A fresh activity is needed because the first is already finishing and could not show the
		// key's effect.
		AboutusActivity byKey = open();
		byKey.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(byKey.isFinishing());
	}
}
