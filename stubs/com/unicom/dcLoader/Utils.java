/*
 * Stand-in for China Unicom's payment SDK (a billing service, not rebuilt here). It bills nothing:
 * pay answers resultCode, 3 (cancelled, unpaid) unless a test sets 1 (paid) or 2 (failed).
 */
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	public static int resultCode = 3;
	private static final Utils instance = new Utils();

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		return instance;
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		Log.i("Utils", "pay " + paycode);
		listener.PayResult(paycode, resultCode, 0, "");
	}
}
