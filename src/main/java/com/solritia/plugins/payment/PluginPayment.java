/*
 * Subclasses implement payment and restore, and may rename themselves after this constructor sets
 * both type and name to "payment", as the IAP plugin does with "iap".
 */
package com.solritia.plugins.payment;

import android.app.Activity;

import com.solritia.plugins.PluginDelegate;

import java.util.HashMap;

/**
 * Base for payment plugins. callMethod routes "payment" and "restore" to the abstract hooks;
 * results go back to the game through callback.
 */
public abstract class PluginPayment extends PluginDelegate {

	public PluginPayment(Activity activity) {
		super(activity);
		setPluginType("payment");
		setPluginName("payment");
	}

	//购买商品
	public abstract void payment(String identifier);

	//恢复已购商品
	public abstract void restore();

	/**
	 * Unknown method names fall through silently. This method always returns null: payment
	 * results arrive later through callback.
	 */
	@Override
	public HashMap<String, String> callMethod(String methodName, HashMap<String, String> params) {
		// A null methodName throws NullPointerException here, and a null params map throws at
		// containsKey, so a "payment" call needs a map, even an empty one.
		if (methodName.equals("payment")) {
			// A missing identifier reaches payment as "".
			String identifier = "";
			if (params.containsKey("identifier")) {
				// A key present with a null value passes null, not "", on to payment.
				identifier = params.get("identifier");
			}
			payment(identifier);
		} else if (methodName.equals("restore")) {
			restore();
		}
		return null;
	}
}
