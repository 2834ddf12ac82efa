/*
 * Base for ad plugins: a subclass supplies start plus show, hide and refresh for four ad kinds
 * (interstitial, banner, splash, video), and callMethod maps a method name string onto those
 * calls. Callers reach a subclass through callMethod, passing parameters as a string map, and only
 * "start" reads that map. Names that match no branch do nothing, and every branch returns null, so
 * callers get no result back from this class. The four key fields and their accessors are separate
 * from start: callMethod never writes them, so a subclass that wants them filled from start has to
 * store the arguments itself.
 */
package com.solritia.plugins.ads;

import android.app.Activity;

import com.solritia.plugins.PluginDelegate;

import java.util.HashMap;

public abstract class PluginAds extends PluginDelegate {
    
	public PluginAds(Activity activity) {
		super(activity);
		setPluginType("ads");
		setPluginName("ads");
	}

	/**
	 * Each key starts null and changes only through its setter or subclass code; start receives
	 * its keys as arguments instead of reading these fields.
	 */
	protected String _interstitialKey = null;               //插暂广告key
    protected String _bannerKey = null;                     //横幅广告key
    protected String _splashKey = null;                     //开屏广告key
    protected String _videoKey = null;                      //视频广告key
    
    public void setInterstitialKey(String key) {
        _interstitialKey = key;
    }
    
    public String getInterstitialKey() {
        return _interstitialKey;
    }
    
    public void setBannerKey(String key) {
        _bannerKey = key;
    }
    
    public String getBannerKey() {
        return _bannerKey;
    }
    
    public void setSplashKey(String key) {
        _splashKey = key;
    }
    
    public String getSplashKey() {
        return _splashKey;
    }
    
    public void setVideoKey(String key) {
        _videoKey = key;
    }
    
    public String getVideoKey() {
        return _videoKey;
    }
    
    //开始广告系统
    public abstract void start(String interstitialKey,String bannerKey,String splashKey,String videoKey);
    
    //显示插页广告
    public abstract void showInterstitialAds();
    
    //隐藏插页广告
    public abstract void hideInterstitialAds();
    
    //刷新插页广告
    public abstract void refreshInterstitialAds();
    
    //显示横幅广告
    public abstract void showBannerAds();
    
    //隐藏横幅广告
    public abstract void hideBannerAds();
    
    //刷新横幅广告
    public abstract void refreshBannerAds();
    
    //显示开屏广告
    public abstract void showSplashAds();
    
    //隐藏开屏广告
    public abstract void hideSplashAds();
    
    //刷新开屏广告
    public abstract void refreshSplashAds();
    
    //显示视频广告
    public abstract void showVideoAds();
    
    //隐藏视频广告
    public abstract void hideVideoAds();
    
    //刷新视频广告
    public abstract void refreshVideoAds();
    
    @Override
    public HashMap<String, String> callMethod(String methodName,HashMap<String, String> params) {
    	
        // Names are matched exactly and case-sensitively; methodName must not be null since equals
        // is called on it, and params is read only in the start branch.
        if (methodName.equals("start")) {
        	
        	// Keys absent from params stay empty strings, so start gets non-null arguments unless
        	// the map itself holds a null value; for example {bannerKey=b1} gives start("", "b1",
        	// "", "").
        	String interstitialKey = "";
        	String bannerKey = "";
        	String splashKey = "";
        	String videoKey = "";
        	if (params.containsKey("interstitialKey")) {
        		interstitialKey = params.get("interstitialKey");
        	}
        	if (params.containsKey("bannerKey")) {
        		bannerKey = params.get("bannerKey");
        	}
        	if (params.containsKey("splashKey")) {
        		splashKey = params.get("splashKey");
        	}
        	if (params.containsKey("videoKey")) {
        		videoKey = params.get("videoKey");
        	}
        	
            start(interstitialKey,bannerKey,splashKey,videoKey);
        } else if (methodName.equals("showInterstitialAds")) {
        	
        	showInterstitialAds();
        } else if (methodName.equals("hideInterstitialAds")) {
        	
        	hideInterstitialAds();
        } else if (methodName.equals("refreshInterstitialAds")) {
        	
        	refreshInterstitialAds();
        } else if (methodName.equals("showBannerAds")) {
        	
        	showBannerAds();
        } else if (methodName.equals("hideBannerAds")) {
        	
        	hideBannerAds();
        } else if (methodName.equals("refreshBannerAds")) {
        	
        	refreshBannerAds();
        } else if (methodName.equals("showSplashAds")) {
        	
        	showSplashAds();
        } else if (methodName.equals("hideSplashAds")) {
        	
        	hideSplashAds();
        } else if (methodName.equals("refreshSplashAds")) {
        	
        	refreshSplashAds();
        } else if (methodName.equals("showVideoAds")) {
        	
        	showVideoAds();
        } else if (methodName.equals("hideVideoAds")) {
        	
        	hideVideoAds();
        } else if (methodName.equals("refreshVideoAds")) {
        	
        	refreshVideoAds();
        }
        
        // Returned for every name, matched or not, so an unknown name fails silently.
        return null;
    }
}
