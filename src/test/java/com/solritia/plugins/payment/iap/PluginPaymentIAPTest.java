/*
 * Runs the "iap" payment plugin through PluginManager against BillingClient, whose static paid
 * flag decides each purchase, and reads the game's answer from the nativeCallback log.
 */
package com.solritia.plugins.payment.iap;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.solritia.monsterisland.AppActivity;
import com.solritia.plugins.PluginManager;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginPaymentIAPTest {

	@Before
	public void launch() {
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	private static String call(String method, String identifier) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("identifier", identifier);
		PluginManager.callMethod("payment", "iap", method, parameters);
		// No looper idling is needed: the billing listener and the callback both run before
		// callMethod returns.
		return ShadowLog.getLogsForTag("nativeCallback").get(ShadowLog.getLogsForTag("nativeCallback").size() - 1).msg;
	}

	@Test
	public void purchaseAnswersPaidOrUnpaid() {
		BillingClient.paid = true;
		assertEquals("payment iap payment {payment=true}", call("payment", "gems_100"));
		// USER_CANCELED with no purchase list turns into payment=false.
		BillingClient.paid = false;
		assertEquals("payment iap payment {payment=false}", call("payment", "gems_500"));
	}

	@Test
	public void restoreReportsOwnedProducts() {
		BillingClient.paid = true;
		call("payment", "no_ads");
		// restore ignores paid and the identifier; resetting paid only puts the default back.
		BillingClient.paid = false;

		assertEquals("payment iap restore {no_ads=true}", call("restore", ""));
	}
}
