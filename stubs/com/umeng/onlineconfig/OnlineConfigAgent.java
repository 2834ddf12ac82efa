/*
 * Stand-in for UMeng's online config (its server can't be reached here). Parameters come from a
 * local store on the device, the SharedPreferences file STORE, which the device or a test fills;
 * a key it does not hold answers "".
 */
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {
	public static final String STORE = "umeng_online_config";
	private static final OnlineConfigAgent instance = new OnlineConfigAgent();

	public static OnlineConfigAgent getInstance() {
		return instance;
	}

	public void updateOnlineConfig(Context context) {
		Log.i("OnlineConfigAgent", "no config server here: parameters come from " + STORE);
	}

	public String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(STORE, Context.MODE_PRIVATE).getString(key, "");
	}
}
