/*
 * Carries only the plugin type and name "share"; everything else comes from PluginAdapter.
 */
package com.solritia.plugins.share;

import android.app.Activity;

import com.solritia.plugins.PluginAdapter;

public class PluginAdapterShare extends PluginAdapter {

	public PluginAdapterShare(Activity activity) {
		super(activity);
        setPluginType("share");
        setPluginName("share");
	}

    /**
     * No setup is needed here, so init always reports success.
     */
    @Override
    public boolean init(){
        return true;
    }
}
