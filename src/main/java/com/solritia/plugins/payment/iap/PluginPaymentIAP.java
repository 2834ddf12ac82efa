/*
 * The billing client that init creates, with this object as its purchase listener, serves both
 * payment and restore, so init has to run first or they throw NullPointerException. A purchase
 * result comes back through onPurchasesUpdated, while restore answers within its own call. The
 * lifecycle hooks do nothing.
 */
package com.solritia.plugins.payment.iap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solritia.plugins.payment.PluginPayment;

import java.util.HashMap;
import java.util.List;

/**
 * In-app purchase through the platform's billing service, registered as name "iap" under type
 * "payment". A purchase calls back "payment" with {"payment": "true"|"false"}; restore calls back
 * "restore" with each owned product id mapped to "true".
 */
public class PluginPaymentIAP extends PluginPayment implements PurchasesUpdatedListener {

	private static String TAG = "iap";
	private BillingClient _billingClient = null;

	public PluginPaymentIAP(Activity activity) {
		super(activity);
		// The parent already set type "payment"; the name "iap" replaces "payment", and
		// callMethod("payment", "iap", ...) finds the plugin by it.
		setPluginType("payment");
		setPluginName("iap");
	}

	@Override
	public boolean init() {
		_billingClient = BillingClient.newBuilder(_activity).setListener(this).build();
		_billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int responseCode) {
				Log.d(TAG, "billing setup: " + responseCode);
			}

			@Override
			public void onBillingServiceDisconnected() {
				Log.d(TAG, "billing service disconnected");
			}
		});
		return true;
	}

	@Override
	public void payment(String identifier) {
		BillingFlowParams params = BillingFlowParams.newBuilder()
				.setSku(identifier)
				.setType(BillingClient.SkuType.INAPP)
				.build();
		// The int result is dropped; paid or not is decided only in onPurchasesUpdated.
		_billingClient.launchBillingFlow(_activity, params);
	}

	@Override
	public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
		// Any OK with a non-null list counts as paid, whatever products it holds; USER_CANCELED
		// with a null list gives "false".
		boolean paid = responseCode == BillingClient.BillingResponse.OK && purchases != null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("payment", String.valueOf(paid));
		callback("payment", params);
	}

	@Override
	public void restore() {
		Purchase.PurchasesResult result = _billingClient.queryPurchases(BillingClient.SkuType.INAPP);
		HashMap<String, String> params = new HashMap<String, String>();
		// A failed query still calls back, with an empty map, the same as owning nothing; one
		// product id owned twice gives a single key.
		if (result.getResponseCode() == BillingClient.BillingResponse.OK) {
			for (Purchase purchase : result.getPurchasesList()) {
				params.put(purchase.getSku(), "true");
			}
		}
		callback("restore", params);
	}

	@Override
	public void onResume(Context context) {
	}

	@Override
	public void onPause(Context context) {
	}

	@Override
	public void onDestroy(Context context) {
	}
}
