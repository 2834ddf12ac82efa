/*
 * Holds one adapter per plugin type in a process-wide singleton and serves as the static entry
 * point for lifecycle events and method calls. init(Activity) stores the Activity, builds the five
 * adapters and registers those whose init() succeeds. The static onResume, onPause, onDestroy and
 * callMethod methods then fan out over the registered adapters. Results return either
 * synchronously, as the map callMethod returns, or later through callback, which queues
 * nativeCallback on the Cocos2d-x GL view. Until init has run, the static methods find no
 * adapters.
 */
package com.solritia.plugins;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.solritia.plugins.ads.PluginAdapterAds;
import com.solritia.plugins.analytics.PluginAdapterAnalytics;
import com.solritia.plugins.payment.PluginAdapterPayment;
import com.solritia.plugins.share.PluginAdapterShare;
import com.solritia.plugins.social.PluginAdapterSocial;
import com.solritia.util.LOG;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class  PluginManager
{
	/**
	 * Static and set only by init. getActivity returns null before init, or after init was given
	 * null.
	 */
	private static Activity _activity;
    /**
     * Keyed by each adapter's getPluginType() at registration, holding one adapter per type.
     */
    private HashMap<String, PluginAdapter> _pluginAdapters;
	/**
	 * volatile makes the double-checked locking in getInstance publish a fully constructed
	 * instance to other threads.
	 */
	private static volatile PluginManager _instance = null;
	
	private PluginManager() {
		this._pluginAdapters = new HashMap();
	    this._pluginAdapters.clear();
	}
	
	public void registerPluginAdapter(PluginAdapter plugin) {
		if (plugin != null) {
			// Registering a second adapter with the same type replaces the first.
			this.unregisterPluginAdapter(plugin);
			this._pluginAdapters.put(plugin.getPluginType(), plugin);
		}
	}
	
	public void unregisterPluginAdapter(PluginAdapter plugin) {
		if (plugin != null) {
			this.unregisterPluginAdapter(plugin.getPluginType());
		}
	}
	
	/**
	 * Matches keys with equals, and a type that is not present leaves the map unchanged. Removal
	 * goes through the iterator so the loop stays valid.
	 */
	public void unregisterPluginAdapter(String pluginType) {
		Iterator<Map.Entry<String, PluginAdapter>> iter = this._pluginAdapters.entrySet().iterator();
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginAdapter> entry = iter.next();   	    
		    String key = entry.getKey();
		    if (key.equals(pluginType)){
		    	iter.remove();
		    }   
		}  			
	}
	
	public void unregisterAllPluginAdapters() {
		Iterator<Map.Entry<String, PluginAdapter>> iter = this._pluginAdapters.entrySet().iterator();   
		while (iter.hasNext()) {   
		    iter.next();  		    
		    iter.remove();
		}
	}	
	
	/**
	 * Returns null when no adapter has this type. The delegate-level methods below then do
	 * nothing.
	 */
	public PluginAdapter getPluginAdapter(String pluginType) {
		Iterator<Map.Entry<String, PluginAdapter>> iter = this._pluginAdapters.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginAdapter> entry = iter.next();   	    
		    String key = entry.getKey();
		    if (key.equals(pluginType)){
		    	return entry.getValue();
		    }   
		}  			
		return null;
	}
	
	/**
	 * Silently ignored when the type has no registered adapter, for example when that adapter's
	 * init() returned false.
	 */
	public void registerPluginDelegate(String pluginType, PluginDelegate plugin) {
		PluginAdapter pluginadapter = this.getPluginAdapter(pluginType);
		if (pluginadapter != null) {
			pluginadapter.registerPlugin(plugin);
		}
	}	
	
	public void unregisterPluginDelegate(String pluginType, PluginDelegate plugin) {
		PluginAdapter pluginadapter = this.getPluginAdapter(pluginType);
		if (pluginadapter != null) {
			pluginadapter.unregisterPlugin(plugin);
		}
	}	
	
	public void unregisterPluginDelegate(String pluginType, String pluginName) {
		PluginAdapter pluginadapter = this.getPluginAdapter(pluginType);
		if (pluginadapter != null) {
			pluginadapter.unregisterPlugin(pluginName);
		}
	}
	
	public void unregisterPluginDelegates(String pluginType) {
		PluginAdapter pluginadapter = this.getPluginAdapter(pluginType);
		if (pluginadapter != null) {
			pluginadapter.unregisterAllPlugins();
		}
	}

	/**
	 * The first check skips the lock once the instance exists. The second check, inside the lock,
	 * stops two threads that both saw null from each creating an instance.
	 */
	public static PluginManager getInstance() {
		if (_instance == null) {
	        synchronized (PluginManager.class) {
	            if (_instance == null) {
	                _instance = new PluginManager();
	            }
	        }
	    }
	    return _instance;	
	}
	
	public static Activity getActivity() {
		return PluginManager._activity;
	}	
	
	/**
	 * Returns false only for a null Activity, in which case no adapter is built. Otherwise it
	 * returns true even if every adapter's init() fails. Calling it again replaces registered
	 * adapters by type, but only for types whose new init() succeeds.
	 */
	public static boolean init(Activity activity) {		
		_activity = activity;		
		
		if (_activity != null) {			
			PluginManager pluginmgr = PluginManager.getInstance();	
			
			// An adapter whose init() returns false is never registered, so its type is simply
			// absent from the map.
			PluginAdapterPayment paymentadapter = new PluginAdapterPayment(_activity);
			if (paymentadapter.init()) {
				pluginmgr.registerPluginAdapter(paymentadapter);    	    	
			}	
				
			PluginAdapterAds adsadapter = new PluginAdapterAds(_activity);
			if (adsadapter.init()) {
				pluginmgr.registerPluginAdapter(adsadapter);    	    	
			}	
		
			PluginAdapterAnalytics analyticsadapter = new PluginAdapterAnalytics(_activity);
			if (analyticsadapter.init()) {
				pluginmgr.registerPluginAdapter(analyticsadapter);    	    	
			}
			
			PluginAdapterShare shareadapter = new PluginAdapterShare(_activity);
			if (shareadapter.init()) {
				pluginmgr.registerPluginAdapter(shareadapter);    	    	
			}
			
			PluginAdapterSocial socialadapter = new PluginAdapterSocial(_activity);
			if (socialadapter.init()) {
				pluginmgr.registerPluginAdapter(socialadapter);    	    	
			}

			return true;	
		}
		return false;
	}
	
	/**
	 * Each adapter forwards to its own delegates, so one call reaches every registered delegate.
	 * The order follows HashMap iteration and is unspecified.
	 */
	public static void onResume(Context context) {		
		PluginManager pluginmgr = PluginManager.getInstance();		
		Iterator<Map.Entry<String, PluginAdapter>> iter = pluginmgr._pluginAdapters.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginAdapter> entry = iter.next();   	    			
		    PluginAdapter pluginadapter = entry.getValue();
		    if (pluginadapter != null) {
		    	pluginadapter.onResume(context);		    	
		    }
		}  	
	}
	
	public static void onPause(Context context) {
		PluginManager pluginmgr = PluginManager.getInstance();		
		Iterator<Map.Entry<String, PluginAdapter>> iter = pluginmgr._pluginAdapters.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginAdapter> entry = iter.next();   	    		
		    PluginAdapter pluginadapter = entry.getValue();
		    if (pluginadapter != null) {
		    	pluginadapter.onPause(context);		    	
		    }
		}  		
	}

	public static void onDestroy(Context context) {
		PluginManager pluginmgr = PluginManager.getInstance();		
		Iterator<Map.Entry<String, PluginAdapter>> iter = pluginmgr._pluginAdapters.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginAdapter> entry = iter.next();   	    			
		    PluginAdapter pluginadapter = entry.getValue();
		    if (pluginadapter != null) {
		    	pluginadapter.onDestroy(context);		    	
		    }
		}  		
	}

	/**
	 * Merges the maps from all adapters the same way PluginAdapter.callMethod merges its
	 * delegates' maps. A key seen later overwrites an earlier one, and the result stays null when
	 * nothing was returned.
	 */
	public static HashMap<String,String> callMethod(String methodName, HashMap<String,String> parameters) {
		PluginManager pluginmgr = PluginManager.getInstance();		
		Iterator<Map.Entry<String, PluginAdapter>> iter = pluginmgr._pluginAdapters.entrySet().iterator();
		HashMap<String,String> results = null;
		
		while (iter.hasNext()) {
			Map.Entry<String, PluginAdapter> entry = iter.next();
			PluginAdapter pluginadapter = entry.getValue();
			if (pluginadapter != null) {
				HashMap<String,String>ret = pluginadapter.callMethod(methodName, parameters);
				// an adapter without delegates returns null
				if (ret == null) {
					continue;
				}
				Iterator<Map.Entry<String, String>> i = ret.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry<String, String> ety = i.next(); 
					if (ety != null) {
						if (results == null) {
							results = new HashMap();
						}    
						results.put(ety.getKey(), ety.getValue());
					}
				}
			}
		}
		return results;		
	}

	/**
	 * Scoped to one type. Returns that adapter's merged delegate results, or null when the type is
	 * not registered.
	 */
	public static HashMap<String,String> callMethod(String pluginType, String methodName, HashMap<String,String> parameters){
		PluginManager pluginmgr = PluginManager.getInstance();
		PluginAdapter pluginadapter = pluginmgr.getPluginAdapter(pluginType);
		if (pluginadapter != null) {
			return pluginadapter.callMethod(methodName, parameters);
		}
		return null;
	}

	/**
	 * Unlike the other overloads, this one never returns null. A missing adapter, a missing
	 * delegate or a null result all become the map {"null"="null"}, while an empty map from the
	 * delegate is returned as is.
	 */
	public static HashMap<String,String> callMethod(String pluginType, String pluginName, String methodName, HashMap<String,String> parameters) {
		LOG.e("callMethod", "pluginType:" + pluginType + "   pluginName:" + pluginName + "    methodName:" + methodName);
		PluginManager pluginmgr = PluginManager.getInstance();
		PluginAdapter pluginadapter = pluginmgr.getPluginAdapter(pluginType);
		HashMap<String,String> ret = null;
		if (pluginadapter != null) {
			ret = pluginadapter.callMethod(pluginName, methodName, parameters);
		}
    	if (ret == null) {
			ret = new HashMap<String,String>();
			ret.put("null", "null");
	    }

	    return ret;
	}

	/**
	 * Returns immediately and the native call happens later. The delegate that calls this cannot
	 * assume the callback has run by the time it returns.
	 */
	public static void callback(String pluginType, String pluginName, String methodName, HashMap<String,String> parameters) {
		 // Uses the same {"null"="null"} placeholder as callMethod, so nativeCallback receives a
		 // map instead of null.
		 if (parameters == null) {
		    parameters = new HashMap<String,String>();
		    parameters.put("null", "null");
		 }
		    
		 // parameters is reassigned above, so the Runnable captures a final copy of it.
			final HashMap<String,String>finalParameters = parameters;
			// GLSurfaceView.queueEvent runs the Runnable on the view's renderer thread, so
			// nativeCallback runs there instead of on the caller's thread.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
					    Log.e("PluginManager", "nativeCallback 11111");
					    PluginManager.nativeCallback(pluginType, pluginName, methodName, finalParameters);
					    Log.e("PluginManager", "nativeCallback 22222");
					}
			});
	}

	/**
	 * Implemented in native code and bound through JNI. In this class it is called only from the
	 * Runnable queued by callback.
	 */
	public static native void nativeCallback(String pluginType, String pluginName, String methodName, HashMap<String,String> parameters);
}
