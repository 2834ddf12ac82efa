/*
 * Stand-in for Xiaomi's game center SDK (a billing and sign-in service, not rebuilt here).
 * getInstance answers only after Init. No account can sign in: miLogin answers -102 (failed).
 * miUniPay bills nothing and answers payCode, -18004 (cancelled, unpaid) unless a test sets 0
 * (paid). miAppExit shows a plain dialog: its exit button answers 10001, cancel 10002.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	public static int payCode = -18004;
	private static MiCommplatform instance = null;

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform();
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		listener.finishLoginProcess(-102, null);
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
		Log.i("MiCommplatform", "miUniPay " + buyInfo.getProductCode());
		listener.finishPayProcess(payCode);
	}

	public void miAppExit(Activity activity, OnExitListner listener) {
		new AlertDialog.Builder(activity).setMessage("Xiaomi: exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.onExit(10001))
				.setNegativeButton("Cancel", (dialog, which) -> listener.onExit(10002))
				.show();
	}
}
