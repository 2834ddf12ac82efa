/*
 * Stand-in for China Telecom's payment SDK (a billing service, not rebuilt here). It bills
 * nothing: pay answers by result, "cancel" (unpaid) unless a test sets "success" or "failed".
 * exit shows a plain dialog whose buttons call the listener; there are no more games to show.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static String result = "cancel";

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> payParams, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + payParams.get("toolsAlias"));
		if (result.equals("success")) {
			listener.paySuccess(payParams);
		} else if (result.equals("failed")) {
			listener.payFailed(payParams, -1);
		} else {
			listener.payCancel(payParams);
		}
	}

	public static void exit(Activity activity, EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("China Telecom: exit the game?")
				.setPositiveButton("Exit", (dialog, which) -> listener.exit())
				.setNegativeButton("Cancel", (dialog, which) -> listener.cancel())
				.show();
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "moreGame: no game list here");
	}
}
