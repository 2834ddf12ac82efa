/*
 * No assertions are made, so it passes unless a lifecycle step throws; it runs each step of
 * AppActivity's startup and teardown once, in the order Android calls them.
 */
package com.solritia.monsterisland;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game as Android does, with Robolectric as the host: creates, starts and resumes
 * AppActivity, then pauses, stops and destroys it. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivity {

	@Test
	public void start() {
		Robolectric.buildActivity(AppActivity.class).create().start().resume().pause().stop().destroy();
	}
}
