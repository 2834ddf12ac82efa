/*
 * Replaces the static nativeCallback wherever Robolectric applies this shadow, turning each
 * callback into one log line of type, name, method and parameters, such as "payment iap payment
 * {payment=true}".
 */
package com.solritia.plugins;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;

/**
 * Stands in for the game's native half, which implements PluginManager.nativeCallback: it logs
 * what the game would receive, under the tag "nativeCallback".
 */
@Implements(PluginManager.class)
public class ShadowPluginManager {

	@Implementation
	protected static void nativeCallback(String pluginType, String pluginName, String methodName, HashMap<String, String> parameters) {
		Log.i("nativeCallback", pluginType + " " + pluginName + " " + methodName + " " + parameters);
	}
}
