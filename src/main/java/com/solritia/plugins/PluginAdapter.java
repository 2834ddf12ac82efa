/*
 * Groups the delegates of one kind in a map keyed by each delegate's name, and forwards to them
 * the lifecycle events and method calls that the manager passes down. A call either goes to every
 * delegate, with their result maps merged, or goes to one delegate found by name. Subclasses
 * supply init(). PluginManager keys this adapter by getPluginType(), so the type has to be set
 * before the adapter is registered.
 */
package com.solritia.plugins;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PluginAdapter
{
	protected String _pluginType;
	protected String _pluginName;
	/**
	 * Keyed by getPluginName() as read at registration time, so renaming a delegate later leaves
	 * it under its old key.
	 */
	protected HashMap<String, PluginDelegate> _plugins;
	protected Activity _activity;
	
	public PluginAdapter(Activity activity) {
		this._plugins = new HashMap<String,PluginDelegate>();
		this._activity = activity;
		
		// Both getters return "unknown" until a subclass sets real values.
		this.setPluginType("unknown");
		this.setPluginName("unknown");
		this._plugins.clear();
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

	public void registerPlugin(PluginDelegate plugin) {
		// A delegate whose name is already present replaces the earlier one, so each name maps to
		// at most one delegate.
		this.unregisterPlugin(plugin);
		this._plugins.put(plugin.getPluginName(), plugin);
	}
	
	public void unregisterPlugin(PluginDelegate plugin) {
		this.unregisterPlugin(plugin.getPluginName());
	}
	
	/**
	 * Matches by key with equals. A name that is not present leaves the map unchanged. Removing
	 * through the iterator keeps the loop valid while entries are deleted.
	 */
	public void unregisterPlugin(String pluginName) {
		Iterator<Map.Entry<String, PluginDelegate>> iter = this._plugins.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginDelegate> entry = iter.next();   	    
		    String key = entry.getKey();
		    if (key.equals(pluginName)){
		    	iter.remove();
		    }   
		}  		
	}
	
	public void unregisterAllPlugins() {
		Iterator<Map.Entry<String, PluginDelegate>> iter = this._plugins.entrySet().iterator();   
		while (iter.hasNext()) {   
		    iter.next();  		    
		    iter.remove();
		}  		
	}
	
	/**
	 * Returns the delegate stored under pluginName, or null when no key matches.
	 */
	public PluginDelegate getPlugin(String pluginName) {
		Iterator<Map.Entry<String, PluginDelegate>> iter = this._plugins.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginDelegate> entry = iter.next();   	    
		    String key = entry.getKey();
		    if (key.equals(pluginName)){
		    	return entry.getValue();
		    }   
		}  		
		return null;
	}
	
	/**
	 * Delegates are called in HashMap iteration order, which is unspecified, and null values are
	 * skipped. onPause and onDestroy below follow the same pattern.
	 */
	public void onResume(Context context) {
		Iterator<Map.Entry<String, PluginDelegate>> iter = this._plugins.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginDelegate> entry = iter.next();   	    			
		    PluginDelegate plugin = entry.getValue();
		    if (plugin != null) {
		    	plugin.onResume(context);		    	
		    }
		}  		
	}
	
	public void onPause(Context context) {
		Iterator<Map.Entry<String, PluginDelegate>> iter = this._plugins.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginDelegate> entry = iter.next();   	    			
		    PluginDelegate plugin = entry.getValue();
		    if (plugin != null) {
		    	plugin.onPause(context);	
		    }
		}  		
	}	

	public void onDestroy(Context context) {
		Iterator<Map.Entry<String, PluginDelegate>> iter = this._plugins.entrySet().iterator();   
		while (iter.hasNext()) {   
		    Map.Entry<String,PluginDelegate> entry = iter.next();   	    			
		    PluginDelegate plugin = entry.getValue();
		    if (plugin != null) {
		    	plugin.onDestroy(context);	
		    }
		}  		
	}
	
	/**
	 * PluginManager.init registers the adapter only when this returns true.
	 */
	public abstract boolean init();
	
	/**
	 * Every delegate is called, and the returned maps are merged into one. When two delegates
	 * return the same key, the one iterated later wins, and that order is unspecified. A delegate
	 * that returns null adds nothing. The result is null when there are no delegates or none of
	 * them returns anything.
	 */
	public  HashMap<String,String> callMethod(String methodName, HashMap<String,String> parameters) {		
		Iterator<Map.Entry<String, PluginDelegate>> iter = _plugins.entrySet().iterator();
		HashMap<String,String> results = null;
		
		while (iter.hasNext()) {
			Map.Entry<String, PluginDelegate> entry = iter.next();
			PluginDelegate plugin = entry.getValue();
			if (plugin != null) {
				// The same parameters map object is handed to every delegate, so changes one
				// delegate makes to it are seen by the delegates called after it.
				HashMap<String,String>ret = plugin.callMethod(methodName, parameters);
				if (ret == null) {
					continue;
				}
				Iterator<Map.Entry<String, String>> i = ret.entrySet().iterator();
				while (i.hasNext()) {
					Map.Entry<String, String> ety = i.next(); 
					if (ety != null) {
						// Because results is created lazily, a delegate that returns an empty map
						// adds nothing. For example, delegates returning {} and null give null
						// overall.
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
	 * Routes the call to the single delegate named pluginName and returns its map unmerged. The
	 * result is null when no delegate has that name.
	 */
	public HashMap<String,String> callMethod(String pluginName, String methodName, HashMap<String,String> parameters) {	
		PluginDelegate plugin = this.getPlugin(pluginName);
		if (plugin != null) {
			return plugin.callMethod(methodName, parameters);
		}
		
		return null;
	}
}
