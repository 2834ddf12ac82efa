/*
 * Ads plugin adapter that registers type and name "ads"; its init does no setup and returns true.
 */
package com.solritia.plugins.ads;

import android.app.Activity;

import com.solritia.plugins.PluginAdapter;

public class PluginAdapterAds extends PluginAdapter {

	public PluginAdapterAds(Activity activity) {
		super(activity);
        setPluginType("ads");
        setPluginName("ads");
	}

    @Override
    public boolean init(){
        return true;
    }
}
