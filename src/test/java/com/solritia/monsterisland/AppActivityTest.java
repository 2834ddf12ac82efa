/*
 * Starts AppActivity under Robolectric and checks what its start leaves behind: an adapter for
 * each plugin type with the expected delegates, device info when the phone-state permission is
 * refused, and the lifecycle calls in UMGameAgent's report list.
 */
package com.solritia.monsterisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solritia.game.PayCommon.PaymentCommon;
import com.solritia.plugins.PluginManager;
import com.solritia.plugins.analytics.umeng.PluginAnalyticsUMeng;
import com.solritia.plugins.payment.iap.PluginPaymentIAP;
import com.umeng.analytics.game.UMGameAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	@Test
	public void startRegistersEveryAdapterAndDelegate() {
		Robolectric.buildActivity(AppActivity.class).setup();

		PluginManager manager = PluginManager.getInstance();
		for (String type : new String[] {"payment", "ads", "analytics", "share", "social"}) {
			// The type is the assertion message, so a failure names the missing adapter.
			assertNotNull(type, manager.getPluginAdapter(type));
		}
		assertTrue(manager.getPluginAdapter("analytics").getPlugin("umeng") instanceof PluginAnalyticsUMeng);
		assertTrue(manager.getPluginAdapter("payment").getPlugin("iap") instanceof PluginPaymentIAP);
		assertTrue(manager.getPluginAdapter("payment").getPlugin("commonpay") instanceof PaymentCommon);
	}

	@Test
	public void deviceInfoFallsBackToTheAndroidIdWithoutPhoneStatePermission() throws Exception {
		// Without this permission the shadow TelephonyManager throws SecurityException on
		// phone-state reads, which leaves getDeviceInfo to its fallback.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
				.setReadPhoneStatePermission(false);
		AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// Written after setup and still expected, so getDeviceInfo reads the Android ID when it is
		// called, not at start.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

		JSONObject info = new JSONObject(AppActivity.getDeviceInfo(activity));
		assertEquals("02:00:00:00:00:00", info.getString("mac"));
		assertEquals("a1b2c3", info.getString("device_id"));
	}

	@Test
	public void resumeAndPauseReachTheUMengAgent() {
		// Built without resume and with the reports cleared, so the last report can only come from
		// the resume and pause below.
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create().start();
		UMGameAgent.reports.clear();

		controller.resume();
		// The brackets hold the agent call's arguments, none here.
		assertEquals("onResume []", UMGameAgent.reports.get(UMGameAgent.reports.size() - 1));
		controller.pause();
		assertEquals("onPause []", UMGameAgent.reports.get(UMGameAgent.reports.size() - 1));
	}
}
