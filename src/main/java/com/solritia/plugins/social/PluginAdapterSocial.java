/*
 * Carries only the plugin type and name "social"; everything else comes from PluginAdapter.
 */
package com.solritia.plugins.social;

import android.app.Activity;

import com.solritia.plugins.PluginAdapter;

public class PluginAdapterSocial extends PluginAdapter {

	public PluginAdapterSocial(Activity activity) {
		super(activity);
        setPluginType("social");
        setPluginName("social");
	}

    /**
     * No setup is needed here, so init always reports success.
     */
    @Override
    public boolean init(){
        return true;
    }
}
