/*
 * Stand-in for UMeng's game analytics agent (UMeng's service can't be reached here). It sends
 * nothing: each call is recorded in reports, as its name and arguments, and logged.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class UMGameAgent {
	/**
	 * UMeng's own agent has no such list. Here every call appends its name and arguments, and
	 * nothing shown ever removes them.
	 */
	public static final List<String> reports = new ArrayList<String>();

	private static void report(String name, Object... args) {
		// For example, buy("gem", 2, 1.5) records "buy [gem, 2, 1.5]", and init records "init []".
		String entry = name + " " + Arrays.toString(args);
		reports.add(entry);
		Log.i("UMGameAgent", entry);
	}

	public static void init(Context context) {
		report("init");
	}

	public static void setDebugMode(boolean debug) {
		report("setDebugMode", debug);
	}

	public static void updateOnlineConfig(Context context) {
		report("updateOnlineConfig");
	}

	public static void onResume(Context context) {
		report("onResume");
	}

	public static void onPause(Context context) {
		report("onPause");
	}

	public static void onProfileSignIn(String uid, String provider) {
		report("onProfileSignIn", uid, provider);
	}

	public static void onProfileSignOff() {
		report("onProfileSignOff");
	}

	public static void setPlayerLevel(String level) {
		report("setPlayerLevel", level);
	}

	public static void startLevel(String level) {
		report("startLevel", level);
	}

	public static void failLevel(String level) {
		report("failLevel", level);
	}

	public static void finishLevel(String level) {
		report("finishLevel", level);
	}

	public static void buy(String item, int amount, double price) {
		report("buy", item, amount, price);
	}

	public static void use(String item, int amount, double price) {
		report("use", item, amount, price);
	}

	public static void bonus(String item, int amount, double price, int trigger) {
		report("bonus", item, amount, price, trigger);
	}

	public static void pay(double money, double coin, int source) {
		report("pay", money, coin, source);
	}

	public static void pay(double money, String item, int amount, double price, int source) {
		report("pay", money, item, amount, price, source);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		report("onEvent", eventId, attributes);
	}
}
