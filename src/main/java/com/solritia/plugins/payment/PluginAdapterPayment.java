/*
 * Carries only the plugin type and name "payment"; all other behaviour comes from PluginAdapter.
 */
package com.solritia.plugins.payment;

import android.app.Activity;

import com.solritia.plugins.PluginAdapter;

public class PluginAdapterPayment extends PluginAdapter {

	public PluginAdapterPayment(Activity activity) {
		super(activity);
        setPluginType("payment");
        setPluginName("payment");
	}

    /**
     * No setup is needed here, so init always reports success.
     */
    @Override
    public boolean init(){
        return true;
    }
}
