/*
 * Base for analytics plugins: a subclass reports sign-in, level progress, item and payment events
 * and online config lookups, and callMethod turns a method name plus a string parameter map into
 * one of those typed calls. Each branch copies the keys it needs, defaulting missing ones to empty
 * strings, then parses numeric ones with Integer.parseInt or Double.parseDouble. Map keys differ
 * from parameter names: item is "name", amount is "count", event id and label are "id" and "code".
 * Only the getConfigParams branch can yield a non-null result; other names, including unknown
 * ones, return null.
 */
package com.solritia.plugins.analytics;

import android.app.Activity;

import com.solritia.plugins.PluginDelegate;

import java.util.HashMap;

public abstract class PluginAnalytics extends PluginDelegate {
	
    public PluginAnalytics(Activity activity) {
		super(activity);
        setPluginType("analytics");
        setPluginName("analytics");
	}

	public abstract void signIn(String userId,String channel);
    
    public abstract void signOff();
    
    public abstract void setPlayerLevel(String level);
    
    public abstract void startLevel(String level);
    
    public abstract void failLevel(String level);
    
    public abstract void finishLevel(String level);
    
    public abstract void buy(String item, int amount, double price);
    
    public abstract void use(String item, int amount, double price);
    
    public abstract void bonus(String item, int amount, double price, int trigger);
    
    public abstract void pay(double money, double virtualCurrency, int channel);
    
    public abstract void pay(double money, String item, int amount,double price, int channel);
    
    public abstract void event(String eventId, String label);
    
    /**
     * Whatever this returns, null included, callMethod hands straight back to its caller.
     */
    public abstract HashMap<String,String> getConfigParams(String key);
    
    /**
     * currencyAmount arrives parsed from "count", while paymentType is the raw "channel" string,
     * unlike pay where channel is parsed as an int.
     */
    public abstract void chargeRequst(String orderID, String iapId, int currencyAmount,String currencyType, String paymentType);
    
    public abstract void chargeSuccess(String orderID);
    
    @Override
    public HashMap<String, String> callMethod(String methodName,HashMap<String, String> parameters) {
    	// Stays null in every branch but getConfigParams, so null is the normal answer for
    	// callers.
    	HashMap<String, String> result = null;
    	
    	// methodName must be non-null; parameters must be non-null for every matched branch except
    	// signOff, which reads nothing from it.
    	if (methodName.equals("signIn")) {
    		String uid = "";
    		String channel = "";
    		if (parameters.containsKey("uid")) {
    			uid = parameters.get("uid");
    		}
    		if (parameters.containsKey("channel")) {
    			channel = parameters.get("channel");
    		}
            // An absent uid or channel reaches signIn as an empty string rather than null.
            signIn(uid,channel);
        } else if (methodName.equals("signOff")) {
            signOff();
        } else if (methodName.equals("setPlayerLevel")) {
        	// The four level branches share one shape: a missing "level" becomes the empty string
        	// and is passed on unparsed.
        	String level = "";
    		if (parameters.containsKey("level")) {
    			level = parameters.get("level");
    		}
            setPlayerLevel(level);
        } else if (methodName.equals("startLevel")) {
        	String level = "";
    		if (parameters.containsKey("level")) {
    			level = parameters.get("level");
    		}
            startLevel(level);
        } else if (methodName.equals("failLevel")) {
        	String level = "";
    		if (parameters.containsKey("level")) {
    			level = parameters.get("level");
    		}
            failLevel(level);
        } else if (methodName.equals("finishLevel")) {
        	String level = "";
    		if (parameters.containsKey("level")) {
    			level = parameters.get("level");
    		}
            finishLevel(level);
        } else if (methodName.equals("buy")) {
        	String item = "";
        	String amount = "";
        	String price = "";
    		if (parameters.containsKey("name")) {
    			item = parameters.get("name");
    		}
    		if (parameters.containsKey("count")) {
    			amount = parameters.get("count");
    		}
    		if (parameters.containsKey("price")) {
    			price = parameters.get("price");
    		}
            // A missing or non-numeric "count" or "price" leaves an empty or bad string, so
            // parseInt or parseDouble throws NumberFormatException out of callMethod before buy
            // runs; for example {name=gem, count=3} fails on the price.
            buy(item,Integer.parseInt(amount),Double.parseDouble(price));
        } else if (methodName.equals("use")) {
        	String item = "";
        	String amount = "";
        	String price = "";
    		if (parameters.containsKey("name")) {
    			item = parameters.get("name");
    		}
    		if (parameters.containsKey("count")) {
    			amount = parameters.get("count");
    		}
    		if (parameters.containsKey("price")) {
    			price = parameters.get("price");
    		}
            use(item,Integer.parseInt(amount),Double.parseDouble(price));
        } else if (methodName.equals("bonus")) {
        	String item = "";
        	String amount = "";
        	String price = "";
        	String trigger = "";
    		if (parameters.containsKey("name")) {
    			item = parameters.get("name");
    		}
    		if (parameters.containsKey("count")) {
    			amount = parameters.get("count");
    		}
    		if (parameters.containsKey("price")) {
    			price = parameters.get("price");
    		}
    		if (parameters.containsKey("trigger")) {
    			trigger = parameters.get("trigger");
    		}
            // Adds "trigger" to buy's keys; count, price and trigger must all parse, so {name=gem,
            // count=1, price=0, trigger=2} reports bonus("gem", 1, 0.0, 2) while omitting trigger
            // throws.
            bonus(item,Integer.parseInt(amount),Double.parseDouble(price),Integer.parseInt(trigger));
        } else if (methodName.equals("pay")) {
        	
        	String item = "";
        	String amount = "";
        	String price = "";
        	String channel = "";
        	// For the item overload count and price must parse as well; for example {money=6,
        	// coin=60, channel=2} calls only pay(6.0, 60.0, 2).
        	String money = "";
        	String coin = "";
    		if (parameters.containsKey("name")) {
    			item = parameters.get("name");
    		}
    		if (parameters.containsKey("count")) {
    			amount = parameters.get("count");
    		}
    		if (parameters.containsKey("price")) {
    			price = parameters.get("price");
    		}
    		if (parameters.containsKey("channel")) {
    			channel = parameters.get("channel");
    		}
    		if (parameters.containsKey("money")) {
    			money = parameters.get("money");
    		}
    		if (parameters.containsKey("coin")) {
    			coin = parameters.get("coin");
    		}
    		// A non-empty coin selects the virtual-currency overload and a non-empty name selects
    		// the item overload. When both are set, both run, coin first. When both are empty,
    		// nothing is reported. In either overload money must parse, and channel is parsed as
    		// an int, so it must be present and numeric.
    		if (!coin.equals("")) {
                pay(Double.parseDouble(money),Double.parseDouble(coin),Integer.parseInt(channel));
    		}
    		if (!item.equals("")) {
                pay(Double.parseDouble(money),item,Integer.parseInt(amount),Double.parseDouble(price),Integer.parseInt(channel));
    		}
        }  else if (methodName.equals("event")) {
        	String eventId = "";
        	String label = "";
    		if (parameters.containsKey("id")) {
    			eventId = parameters.get("id");
    		}
    		if (parameters.containsKey("code")) {
    			label = parameters.get("code");
    		}
            // id and code are passed as read and never parsed, so this branch cannot throw on
            // format.
            event(eventId,label);
        } else if(methodName.equals("getConfigParams")) {
        	
        	String key = "";
    		if (parameters.containsKey("key")) {
    			key = parameters.get("key");
    		}
        	
        	// The only branch that sets result, so getConfigParams' return value, null included,
        	// becomes callMethod's.
        	result = getConfigParams(key);
        } else if(methodName.equals("chargeRequst")) {
        	
        	String orderID = "";
        	String iapId = "";
        	String currencyAmount = "";
        	String currencyType = "";
        	String paymentType = "";
        	
    		if (parameters.containsKey("orderid")) {
    			orderID = parameters.get("orderid");
    		}
    		if (parameters.containsKey("iapid")) {
    			iapId = parameters.get("iapid");
    		}
    		if (parameters.containsKey("count")) {
    			currencyAmount = parameters.get("count");
    		}
    		if (parameters.containsKey("type")) {
    			currencyType = parameters.get("type");
    		}
    		if (parameters.containsKey("channel")) {
    			paymentType = parameters.get("channel");
    		}
        	
        	// Only count is parsed here; orderid, iapid, type and channel pass through as strings,
        	// so a missing count throws NumberFormatException.
        	chargeRequst(orderID, iapId, Integer.parseInt(currencyAmount), currencyType, paymentType);
        } else if(methodName.equals("chargeSuccess")) {
        	String orderID = "";
        	
    		if (parameters.containsKey("orderid")) {
    			orderID = parameters.get("orderid");
    		}
        	
        	// An absent orderid is reported as an empty string.
        	chargeSuccess(orderID);
        }
        
        return result;
    }
}
