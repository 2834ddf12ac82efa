/*
 * Stand-in for Google Play's billing library (a billing service, not rebuilt here). It bills
 * nothing: a purchase answers USER_CANCELED (unpaid) unless a test sets paid; a paid product is
 * kept as owned for queryPurchases while the process lives.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
	public static boolean paid = false;
	private static final List<Purchase> owned = new ArrayList<Purchase>();
	private final PurchasesUpdatedListener listener;

	public static final class SkuType {
		public static final String INAPP = "inapp";
	}

	public static final class BillingResponse {
		public static final int OK = 0;
		public static final int USER_CANCELED = 1;
	}

	public static final class Builder {
		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public void startConnection(BillingClientStateListener stateListener) {
		// Reports OK at once, inside startConnection; the real library connects to the Play
		// service and reports later.
		stateListener.onBillingSetupFinished(BillingResponse.OK);
	}

	/**
	 * The listener runs before this returns, with no purchase screen, unlike the real library's
	 * flow.
	 */
	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		Log.i("BillingClient", "launchBillingFlow " + params.getSku());
		if (!paid) {
			listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
			return BillingResponse.USER_CANCELED;
		}
		Purchase purchase = new Purchase(params.getSku());
		owned.add(purchase);
		listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
		return BillingResponse.OK;
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<Purchase>(owned));
	}
}
