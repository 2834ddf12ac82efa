/*
 * The switch is one static field for the whole process, false at start, so d stays silent until
 * setDebugState(true) is called.
 */
package com.solritia.util;

import android.util.Log;

/**
 * Logging switch for the game's Java side: d writes only while debug is on, e always writes.
 */
public class LOG {
	private static boolean _debug = false;

	public static void setDebugState(boolean debug) {
		_debug = debug;
	}

	public static void d(String tag, String msg) {
		if (_debug) {
			Log.d(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
