/*
 * Stand-in for the billing statistics library (a billing service, not rebuilt here). It sends
 * nothing: what it is told is logged.
 */
package com.lylib;

import android.content.Context;
import android.util.Log;

public class OBilling {

	public static void init(Context context) {
		Log.i("OBilling", "init");
	}

	public static void startBilling(Context context) {
		Log.i("OBilling", "startBilling");
	}

	public static void rc(int resultCode, String billingIndex) {
		Log.i("OBilling", "rc " + resultCode + " " + billingIndex);
	}
}
