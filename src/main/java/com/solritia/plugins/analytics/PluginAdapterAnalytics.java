/*
 * Analytics plugin adapter that registers type and name "analytics"; its init does no setup and
 * returns true.
 */
package com.solritia.plugins.analytics;

import android.app.Activity;

import com.solritia.plugins.PluginAdapter;

public class PluginAdapterAnalytics extends PluginAdapter {

	public PluginAdapterAnalytics(Activity activity) {
		super(activity);
        setPluginType("analytics");
        setPluginName("analytics");
	}

    @Override
    public boolean init(){
        return true;
    }
}
