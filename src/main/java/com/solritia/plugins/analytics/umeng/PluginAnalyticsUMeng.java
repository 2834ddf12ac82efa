/*
 * Analytics plugin that forwards each report to the UMeng game agent after logging its arguments,
 * and adds a "getChannel" method that reads the UMENG_CHANNEL metadata value. callMethod handles
 * "getChannel" itself and hands every other name to the base dispatcher. init has to run before
 * the reporting methods, since it initializes the agent against _activity and refreshes online
 * config; onResume and onPause forward lifecycle events to the agent. getConfigParams and
 * getChannel wrap one string in a one-entry map or return null, and the two charge methods only
 * write to the log.
 */
package com.solritia.plugins.analytics.umeng;

import android.app.Activity;
import android.content.Context;

import com.solritia.plugins.analytics.PluginAnalytics;
import com.solritia.util.LOG;
import com.solritia.util.MetaData;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

public class PluginAnalyticsUMeng extends PluginAnalytics {

	public PluginAnalyticsUMeng(Activity activity) {
		super(activity);
        setPluginType("analytics");
        setPluginName("umeng");
        
	}

	@Override
	public boolean init(){
		// Initializes the agent with the activity, turns on its debug mode, then requests online
		// config through both UMGameAgent and OnlineConfigAgent; getConfigParams later reads
		// through OnlineConfigAgent.
		UMGameAgent.init(_activity);
		UMGameAgent.setDebugMode(true);
		UMGameAgent.updateOnlineConfig(_activity);
		OnlineConfigAgent.getInstance().updateOnlineConfig(_activity);
        return true;
    }
	
	@Override
    public HashMap<String, String> callMethod(String methodName,
			HashMap<String, String> map) {
		HashMap<String, String> result;
		// Checked before delegating, so "getChannel" never reaches the base dispatcher, where it
		// would match no branch and return null.
		if (methodName.equals("getChannel")) {
			result = getChannel();
		} else {
			result = super.callMethod(methodName, map);
		}
		return result;
	}

	@Override
	public void onResume(Context context) {
		UMGameAgent.onResume(context);
	}

	@Override
	public void onPause(Context context) {
		UMGameAgent.onPause(context);
	}

	/**
	 * Does nothing on destroy; no agent call is made.
	 */
	@Override
	public void onDestroy(Context context) {

	}
	
	@Override
	public void signIn(String uid, String channel) {
		LOG.d("PluginAnalyticsUMeng", String.format("signIn  uid: %s  channel: %s",uid,channel));
		UMGameAgent.onProfileSignIn(uid, channel);
	}

	@Override
	public void signOff() {
		LOG.d("PluginAnalyticsUMeng", "signOff");
		UMGameAgent.onProfileSignOff();
	}

	@Override
	public void setPlayerLevel(String level) {
		LOG.d("PluginAnalyticsUMeng", String.format("setPlayerLevel  level: %s",level));
		UMGameAgent.setPlayerLevel(level);
	}

	@Override
	public void startLevel(String level) {
		LOG.d("PluginAnalyticsUMeng", String.format("startLevel  level: %s",level));
		UMGameAgent.startLevel(level);
	}

	@Override
	public void failLevel(String level) {
		LOG.d("PluginAnalyticsUMeng", String.format("failLevel  level: %s",level));
		UMGameAgent.failLevel(level);
	}

	@Override
	public void finishLevel(String level) {
		LOG.d("PluginAnalyticsUMeng", String.format("finishLevel  level: %s",level));
		UMGameAgent.finishLevel(level);
	}

	@Override
	public void buy(String item, int amount, double price) {
		LOG.d("PluginAnalyticsUMeng", String.format("buy name %s  count  %d  price  %f",item,amount,price));
		UMGameAgent.buy(item, amount, price);
	}

	@Override
	public void use(String item, int amount, double price) {
		LOG.d("PluginAnalyticsUMeng", String.format("use  name %s  count  %d  price  %f",item,amount,price));
		UMGameAgent.use(item, amount, price);
	}

	@Override
	public void bonus(String item, int amount, double price, int trigger) {
		LOG.d("PluginAnalyticsUMeng", String.format("bonus  name %s  count  %d  price  %f  trigger  %d",item,amount,price,trigger));
		UMGameAgent.bonus(item, amount, price, trigger);
	}

	@Override
	public void pay(double money, double virtualCurrency, int channel) {
		LOG.d("PluginAnalyticsUMeng", String.format("pay  money %f  count  %d  price  %f",money,channel,virtualCurrency));
		UMGameAgent.pay(money, virtualCurrency, channel);
	}

	@Override
	public void pay(double money, String item, int amount,
			double price, int channel) {
		LOG.d("PluginAnalyticsUMeng", String.format("pay money %f name %s  count  %d  price  %f  channel  %d",money,item,amount,price,channel));
		UMGameAgent.pay(money, item, amount, price, channel);
	}

	@Override
	public void event(String eventId, String label) {
		LOG.d("PluginAnalyticsUMeng", String.format("event  id %s  code  %s",eventId,label));
		// The label goes into a one-entry attribute map under "code", the same key callMethod read
		// it from, and the event is sent against _activity.
		Map<String, String> map = new HashMap<String, String>();
		map.put("code", label);
		UMGameAgent.onEvent(_activity, eventId, map);
	}

	@Override
	public HashMap<String,String> getConfigParams(String key) {
		
		LOG.d("PluginAnalyticsUMeng", String.format("getConfigParams  key: %s",key));

		String ret = OnlineConfigAgent.getInstance()  
                .getConfigParams(_activity, key);
		
		HashMap<String,String> result = null;
		
		// Null and empty values both yield a null map, so callers cannot tell an unset key from an
		// empty one; a value v for key k gives {k=v}.
		if (ret != null && !ret.equals("")) {
			LOG.d("PluginAnalyticsUMeng", String.format("getConfigParams  key: %s  params: %s",key,ret));
			result = new HashMap<String, String>();
			result.put(key, ret);
		}

		return result;
	}

	@Override
	public void chargeRequst(String orderID, String iapId,
			int currencyAmount, String currencyType, String paymentType) {
		// Logs the request only; no agent call is made.
		LOG.d("PluginAnalyticsUMeng", String.format("chargeRequst  orderid: %s  iapid: %s  amount:  %d  type: %s  channel: %s",orderID,iapId,currencyAmount,currencyType,paymentType));
	}

	@Override
	public void chargeSuccess(String orderID) {
		// Logs the order id only; no agent call is made.
		LOG.d("PluginAnalyticsUMeng", String.format("chargeRequst  orderid: %s",orderID));
	}
	
	public HashMap<String,String> getChannel() {
		// Unlike getConfigParams, an empty channel string still produces a map, and the value is
		// stored under the literal key "key" rather than the metadata name.
		String ret = MetaData.getMetaData(_activity,"UMENG_CHANNEL");
		HashMap<String,String> result = null;
		if (ret != null) {
			LOG.e("UMENG_CHANNEL",ret);
			result = new HashMap<String, String>();
			result.put("key", ret);
		}
		return result;
	}
}
