/*
 * Stand-in for Google Play's billing library (see BillingClient): the connection listener.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
	void onBillingSetupFinished(int responseCode);

	void onBillingServiceDisconnected();
}
