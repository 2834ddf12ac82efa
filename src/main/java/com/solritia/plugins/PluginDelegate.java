/*
 * Base for one concrete plugin. The adapter forwards lifecycle events and callMethod requests to
 * it, and the plugin reports results back asynchronously through callback, which tags them with
 * its own type and name.
 */
package com.solritia.plugins;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

public abstract class PluginDelegate {	
	protected String _pluginType;
	protected String _pluginName;	
	protected Activity _activity;

	public PluginDelegate(Activity activity) {	
		this._activity = activity;
		
		this.setPluginType("unknown");
		this.setPluginName("unknown");
	}
	
	public void setPluginType(String pluginType) {
		this._pluginType = pluginType;
	}	
	public String getPluginType() {
		return this._pluginType;
	}	
	public void setPluginName(String pluginName) {
		this._pluginName = pluginName;
	}	
	public String getPluginName() {
		return this._pluginName;
	}
	public Activity getActivity() {
		return this._activity;
	}

	
	/**
	 * The native side receives the type and name these getters return at call time. A null
	 * parameters map arrives there as {"null"="null"}.
	 */
	public void callback(String methodName, HashMap<String, String> parameters) {
		PluginManager.callback(this.getPluginType(), this.getPluginName(), methodName, parameters);
	}
	
	public abstract boolean init();
	public abstract void onResume(Context context);
	public abstract void onPause(Context context);
	public abstract void onDestroy(Context context);
	public abstract HashMap<String,String> callMethod(String methodName, HashMap<String,String> parameters);
}
