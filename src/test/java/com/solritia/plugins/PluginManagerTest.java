/*
 * Checks PluginManager's routing with small delegates defined here, inside a started AppActivity:
 * calls by type and name, calls to a whole type, callbacks out to the native half, and ads method
 * names turned into PluginAds hooks.
 */
package com.solritia.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;

import com.solritia.monsterisland.AppActivity;
import com.solritia.plugins.ads.PluginAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {
	private Activity activity;

	/** A delegate under "share" that answers every call with its given result. */
	static class AnswerDelegate extends PluginDelegate {
		/**
		 * Returned as given, null included; a null answer lets the type-wide test show a delegate
		 * being skipped.
		 */
		private final HashMap<String, String> answer;

		AnswerDelegate(Activity activity, String name, HashMap<String, String> answer) {
			super(activity);
			// Fixed to "share", the type under which the tests register it.
			setPluginType("share");
			setPluginName(name);
			this.answer = answer;
		}

		public boolean init() { return true; }
		public void onResume(Context context) {}
		public void onPause(Context context) {}
		public void onDestroy(Context context) {}

		public HashMap<String, String> callMethod(String methodName, HashMap<String, String> parameters) {
			return answer;
		}
	}

	/** The least ad plugin: it records which hooks ran. */
	static class RecordingAds extends PluginAds {
		/**
		 * Records hooks in call order, so one toString compares both the order and the arguments.
		 */
		final List<String> calls = new ArrayList<String>();

		RecordingAds(Activity activity) { super(activity); }

		public boolean init() { return true; }
		public void onResume(Context context) {}
		public void onPause(Context context) {}
		public void onDestroy(Context context) {}
		public void start(String interstitialKey, String bannerKey, String splashKey, String videoKey) {
			// A key missing from the call arrives as "", so a missing videoKey shows as a trailing
			// comma.
			calls.add("start " + interstitialKey + "," + bannerKey + "," + splashKey + "," + videoKey);
		}
		public void showInterstitialAds() {}
		public void hideInterstitialAds() {}
		public void refreshInterstitialAds() {}
		public void showBannerAds() { calls.add("showBannerAds"); }
		public void hideBannerAds() {}
		public void refreshBannerAds() {}
		public void showSplashAds() {}
		public void hideSplashAds() {}
		public void refreshSplashAds() {}
		public void showVideoAds() {}
		public void hideVideoAds() {}
		public void refreshVideoAds() {}
	}

	private static HashMap<String, String> map(String key, String value) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(key, value);
		return map;
	}

	@Before
	public void launch() {
		// A fresh AppActivity for each test, started before any delegate here is registered.
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	@Test
	public void namedCallReachesTheDelegateOrAnswersNull() {
		PluginManager.getInstance().registerPluginDelegate("share", new AnswerDelegate(activity, "wechat", map("shared", "yes")));

		assertEquals(map("shared", "yes"), PluginManager.callMethod("share", "wechat", "share", new HashMap<String, String>()));
		// An unknown name under a known type and an unknown type both answer a map of the text
		// "null" to "null", not a null map.
		assertEquals(map("null", "null"), PluginManager.callMethod("share", "weibo", "share", new HashMap<String, String>()));
		assertEquals(map("null", "null"), PluginManager.callMethod("chat", "wechat", "share", new HashMap<String, String>()));
	}

	@Test
	public void typeWideCallSkipsDelegatesThatAnswerNull() {
		PluginManager manager = PluginManager.getInstance();
		manager.registerPluginDelegate("share", new AnswerDelegate(activity, "wechat", null));
		manager.registerPluginDelegate("share", new AnswerDelegate(activity, "weibo", map("shared", "yes")));

		// The three-argument form takes type, method and parameters and the two-argument form only
		// type and parameters; both pass over wechat's null answer.
		assertEquals(map("shared", "yes"), PluginManager.callMethod("share", "share", new HashMap<String, String>()));
		assertEquals(map("shared", "yes"), PluginManager.callMethod("share", new HashMap<String, String>()));
	}

	@Test
	public void delegateCallbackReachesTheNativeHalf() {
		// The delegate is never registered, yet its callback still reaches nativeCallback with its
		// own type and name first.
		new AnswerDelegate(activity, "wechat", null).callback("shareDone", map("result", "ok"));

		// get(0) relies on this being the first nativeCallback log since Robolectric cleared the
		// logs for this test.
		assertEquals("share wechat shareDone {result=ok}", ShadowLog.getLogsForTag("nativeCallback").get(0).msg);
	}

	@Test
	public void adsCallsBecomeHooks() {
		RecordingAds ads = new RecordingAds(activity);
		PluginManager.getInstance().registerPluginDelegate("ads", ads);
		HashMap<String, String> keys = map("interstitialKey", "i");
		keys.put("bannerKey", "b");
		keys.put("splashKey", "s");

		// Ads method names become the hooks of the same name; start takes its four keys from the
		// parameters.
		PluginManager.callMethod("ads", "ads", "start", keys);
		PluginManager.callMethod("ads", "ads", "showBannerAds", new HashMap<String, String>());
		assertEquals("[start i,b,s,, showBannerAds]", ads.calls.toString());
	}
}
