/*
 * String constants that name plugin types. "unknown" matches the default that adapters and
 * delegates set in their constructors.
 */
package com.solritia.plugins;

public class PluginType {
    public static final String kPluginUnknown = "unknown";
    public static final String kPluginPayment = "payment";
    public static final String kPluginAds = "ads";
    public static final String kPluginAnalytics = "analytics";
    public static final String kPluginShare = "share";//分享
    public static final String kPluginSocial = "social";//社交
}
