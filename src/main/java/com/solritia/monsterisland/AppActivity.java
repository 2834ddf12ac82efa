/*
 * Starts the Cocos2d-x game Activity, collects device identifiers, and registers analytics and
 * payment plugins with PluginManager. onCreate runs in a fixed order: it starts the billing
 * library, turns debug logging off, caches the IMEI, logs a JSON device summary and then registers
 * the plugins. getIMEI and getDeviceInfo read the phone id only when checkPermission reports that
 * READ_PHONE_STATE is granted. The lifecycle overrides pass resume, pause and destroy to
 * PluginManager after the Cocos2d-x handling has run.
 */
package com.solritia.monsterisland;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solritia.game.PayCommon.PaymentCommon;
import com.solritia.plugins.PluginManager;
import com.solritia.plugins.analytics.umeng.PluginAnalyticsUMeng;
import com.solritia.plugins.payment.iap.PluginPaymentIAP;
import com.solritia.util.LOG;
import com.lylib.OBilling;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity{
	/**
	 * Static, so the cached id is shared by every instance and kept across calls.
	 */
	protected static String _mIMEI = null;
	
	public static String getIMEI(Activity activity) {       
		// The id is read only while the cache is null, so after a missing Activity, a denied
		// permission or a null result, a later call tries again.
		if(_mIMEI==null&&activity!=null&&checkPermission(activity, android.Manifest.permission.READ_PHONE_STATE))
		{
	        TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
	        _mIMEI = telephonyManager.getDeviceId();
		}
		return _mIMEI;
	} 
	
	public static boolean checkPermission(Context context, String permission) {
        boolean result = false;

        // From Android 6 the grant held by the running process is checked; earlier versions ask
        // PackageManager about this package's name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                  result = true;
             } else {
                 result = false;
             }
        } else {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            } else {
                 result = false;
            }
        }

        return result;
   }
	
	public static String getDeviceInfo(Context context) {
        try{
            JSONObject json = new JSONObject();
            TelephonyManager tm = (TelephonyManager)
            		context.getSystemService(Context.TELEPHONY_SERVICE);

            String device_id = null;
            // Without the permission device_id stays null, so the fallbacks below take over.
            if(checkPermission(context, android.Manifest.permission.READ_PHONE_STATE)){
                device_id = tm.getDeviceId();
            }
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String mac = wifiInfo.getMacAddress();
            json.put("mac", mac);

            // Fall back to the MAC address, then to the Android id; since Android 6 the MAC
            // address reads as the same dummy on every device
            if( TextUtils.isEmpty(device_id) && !"02:00:00:00:00:00".equals(mac) ){
                device_id = mac;
            }

            if( TextUtils.isEmpty(device_id) ){
                device_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            // Any exception in the steps above, for example a null system service, makes the
            // method return null instead of JSON.
            return json.toString();
        }catch(Exception e){
            e.printStackTrace();
        }

        return null;
    }
	
	public void initPlugins() {
		PluginManager.init(this);

		PluginAnalyticsUMeng analyticsPlugin = new PluginAnalyticsUMeng(this);
		// Each plugin is registered only when its init returns true, so a plugin that fails to
		// start is left out.
		if (analyticsPlugin.init()) {
			PluginManager.getInstance().registerPluginDelegate("analytics", analyticsPlugin);
		}
		PluginPaymentIAP iapPlugin = new PluginPaymentIAP(this);
		if(iapPlugin.init()){
			PluginManager.getInstance().registerPluginDelegate("payment", iapPlugin);
		}
		// Registered under the same "payment" name as the IAP plugin, and after it.
		PaymentCommon payCommon = new PaymentCommon(this);
		if(payCommon.init()){
			PluginManager.getInstance().registerPluginDelegate("payment", payCommon);
		}
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate; the logging state is set before the first LOG.d call and
		// before any plugin is created.
		OBilling.init(this);	
		LOG.setDebugState(false);
		getIMEI(this);
		String device = getDeviceInfo(this);
		LOG.d("DEVICE",device);
		initPlugins();
	}
	
	@Override
    public void onResume() {
		super.onResume();
		// In each lifecycle method the superclass runs first, then the plugins are told.
		PluginManager.onResume(this);
	}
	
    @Override
    public void onPause() {
    	super.onPause();
    	PluginManager.onPause(this);
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
		PluginManager.onDestroy(this);
    }
}
