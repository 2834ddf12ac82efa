/*
 * Drives the "commonpay" payment delegate inside a running AppActivity. The carrier SDK classes it
 * reaches log each request and answer with a static result that a test sets. Each test picks the
 * SIM operator, launches, pays as the game does and reads the last log of an SDK or of the game's
 * callback; the exit tests then click through dialogs.
 */
package com.solritia.game.PayCommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.solritia.monsterisland.AppActivity;
import com.solritia.plugins.PluginManager;
import com.unicom.dcLoader.Utils;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import java.security.Permission;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PaymentCommonTest {

	/**
	 * These results are static and outlive a test, so every test starts from the same unpaid
	 * answers.
	 */
	@Before
	public void unpaid() {
		GameInterface.resultCode = 3;
		Utils.resultCode = 3;
		EgamePay.result = "cancel";
		MiCommplatform.payCode = -18004;
	}

	/** Starts the game with a SIM of that operator code. */
	private static AppActivity launch(String simOperator) {
		TelephonyManager tm = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
		// Set before the activity is built, so the operator is in place from its first lifecycle
		// step.
		shadowOf(tm).setSimOperator(simOperator);
		return Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/** Asks commonpay for the item as the game does, and lets the result through the handler. */
	private static void pay(String identifier) {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("identifier", identifier);
		PluginManager.callMethod("payment", "commonpay", "payment", parameters);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String lastLog(String tag) {
		// A tag with no logs yet throws IndexOutOfBoundsException here rather than giving null.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachCarrierBillsItsOwnCode() {
		launch("46000");
		pay("5");
		assertEquals("doBilling 005", lastLog("GameInterface"));
		launch("46001");
		pay("12");
		assertEquals("pay 012", lastLog("Utils"));
		launch("46003");
		pay("5");
		assertEquals("pay TOOL5", lastLog("EgamePay"));
		// An operator that none of the carriers use sends the item to MiCommplatform.
		launch("");
		pay("5");
		assertEquals("miUniPay zs5_.", lastLog("MiCommplatform"));
	}

	@Test
	public void resultReachesTheGame() {
		GameInterface.resultCode = 1;
		launch("46000");
		pay("5");
		assertEquals("payment commonpay payment {payment=true}", lastLog("nativeCallback"));

		launch("");
		pay("5");
		assertEquals("payment commonpay payment {payment=false}", lastLog("nativeCallback"));
	}

	@Test
	public void failedCarrierPaymentFallsBackToXiaomi() {
		// Unicom's payment fails and Xiaomi's succeeds; item "12" then reaches Xiaomi as "gj1_."
		// and the game gets payment=true.
		Utils.resultCode = 2;
		MiCommplatform.payCode = 0;
		launch("46001");
		pay("12");

		assertEquals("miUniPay gj1_.", lastLog("MiCommplatform"));
		assertEquals("payment commonpay payment {payment=true}", lastLog("nativeCallback"));
	}

	@Test
	public void exitGameEndsTheGameWhenBothPromptsAreConfirmed() {
		AppActivity activity = launch("46000");
		// The identifier "exitGame" opens the exit prompt instead of billing; the first positive
		// click leads to a second prompt.
		pay("exitGame");
		click(AlertDialog.BUTTON_POSITIVE);
		final int[] exitStatus = {-1};
		// checkExit records System.exit's status and throws, so the test JVM keeps running; the
		// empty checkPermission lets every other check pass, including the later
		// setSecurityManager(null).
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(Permission perm) {
			}
		});
		try {
			// The SecurityException thrown inside the exit call comes out of performClick and is
			// expected here.
			click(AlertDialog.BUTTON_POSITIVE);
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, exitStatus[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitGameCancelledLeavesTheGameRunning() {
		AppActivity activity = launch("46000");
		pay("exitGame");
		click(AlertDialog.BUTTON_POSITIVE);
		click(AlertDialog.BUTTON_NEGATIVE);

		assertFalse(activity.isFinishing());
	}
}
