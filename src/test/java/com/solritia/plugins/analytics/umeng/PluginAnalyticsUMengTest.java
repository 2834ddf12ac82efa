/*
 * Calls the "umeng" analytics delegate through PluginManager, as the game does, and reads what
 * reached UMGameAgent, which records each call as its name and argument list. Numbers arrive as
 * strings and are parsed before the agent sees them; config values come from OnlineConfigAgent's
 * stored preferences.
 */
package com.solritia.plugins.analytics.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.solritia.monsterisland.AppActivity;
import com.solritia.plugins.PluginManager;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginAnalyticsUMengTest {

	@Before
	public void launch() {
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	/** Calls umeng as the game does, with parameters given as key, value, key, value... */
	private static HashMap<String, String> call(String method, String... keyValues) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		// Pairs only: an odd count throws ArrayIndexOutOfBoundsException on the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			parameters.put(keyValues[i], keyValues[i + 1]);
		}
		return PluginManager.callMethod("analytics", "umeng", method, parameters);
	}

	private static String lastReport() {
		return UMGameAgent.reports.get(UMGameAgent.reports.size() - 1);
	}

	@Test
	public void levelAndItemReportsReachTheAgent() {
		call("startLevel", "level", "3");
		assertEquals("startLevel [3]", lastReport());
		// count "3" reaches the agent as the integer 3 and price "1.5" as 1.5.
		call("buy", "name", "sword", "count", "3", "price", "1.5");
		assertEquals("buy [sword, 3, 1.5]", lastReport());
		// id becomes the event id and code=skipped goes into the event's map.
		call("event", "id", "tutorial", "code", "skipped");
		assertEquals("onEvent [tutorial, {code=skipped}]", lastReport());
	}

	@Test
	public void payReportsTheCoinFormWithItsChannelAndTheItemForm() {
		call("pay", "money", "6", "coin", "60", "channel", "2");
		// "6" and "60" are parsed as doubles, 6.0 and 60.0, while channel 2 stays a whole number.
		assertEquals("pay [6.0, 60.0, 2]", lastReport());
		call("pay", "money", "6", "name", "sword", "count", "1", "price", "6", "channel", "2");
		assertEquals("pay [6.0, sword, 1, 6.0, 2]", lastReport());
	}

	@Test
	public void missingNumberThrows() {
		// count is missing, and parsing its absent value throws rather than defaulting to 0.
		assertThrows(NumberFormatException.class, () -> call("buy", "name", "sword", "price", "1.5"));
	}

	@Test
	public void configParamsComeFromOnlineConfig() {
		RuntimeEnvironment.getApplication().getSharedPreferences(OnlineConfigAgent.STORE, Context.MODE_PRIVATE)
				.edit().putString("rate", "5").commit();

		assertEquals("{rate=5}", call("getConfigParams", "key", "rate").toString());
		assertEquals("{null=null}", call("getConfigParams", "key", "speed").toString());
	}

	@Test
	public void channelComesFromTheManifest() {
		assertEquals("{key=xiaomi}", call("getChannel").toString());
	}
}
