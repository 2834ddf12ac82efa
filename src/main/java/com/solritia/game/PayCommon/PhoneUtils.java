/*
 * Sorts the SIM by its operator code into three carrier constants, or 0 for anything else; logD
 * writes only while LOG's debug switch is on.
 */
package com.solritia.game.PayCommon;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.solritia.util.LOG;

public class PhoneUtils {
	public static final int SIM_TYPE_CNMOBILE = 1;	//中国移动
	public static final int SIM_TYPE_CNUION = 2;	//中国联通
	public static final int SIM_TYPE_CNTELT = 3;	//中国电信

	/**
	 * The SIM's carrier from its operator code (MCC+MNC), or 0 for any other or no SIM.
	 */
	public static int getSimType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into the text "null", so it reaches default (0)
		// instead of throwing; an empty operator, as with no SIM, also gives 0, while "46001"
		// gives 2.
		switch (String.valueOf(tm.getSimOperator())) {
			case "46000":
			case "46002":
			case "46004":
			case "46007":
			case "46008":
				return SIM_TYPE_CNMOBILE;
			case "46001":
			case "46006":
			case "46009":
				return SIM_TYPE_CNUION;
			case "46003":
			case "46005":
			case "46011":
				return SIM_TYPE_CNTELT;
			default:
				return 0;
		}
	}

	public static void logD(String tag, String msg) {
		LOG.d(tag, msg);
	}
}
