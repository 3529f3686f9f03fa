/*
 * Static bridge to the store's billing service. BillingService sets mService when its bind
 * connects, and isBillingSupported and requestPurchase send request bundles through it.
 * requestPurchase stores the answer in latestPurchase and then signals the handler given to
 * setCompletedHandler. Both that handler and a bound service must be in place before
 * requestPurchase, or it throws NullPointerException.
 */
package com.valvoto.kadraya;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.android.vending.billing.IMarketBillingService;

public class BillingHelper {

	static IMarketBillingService mService;
	private static Handler mCompletedHandler;
	public static Purchase latestPurchase;

	public static class Purchase {
		public final String productId;
		public final String purchaseState;

		Purchase(String productId, String purchaseState) {
			this.productId = productId;
			this.purchaseState = purchaseState;
		}

		public boolean isPurchased() {
			// Any state other than exactly PURCHASED, null included, counts as not bought; for
			// example CANCELED gives false.
			return "PURCHASED".equals(purchaseState);
		}
	}

	public static void setCompletedHandler(Handler handler) {
		mCompletedHandler = handler;
	}

	public static boolean isBillingSupported() {
		// Short-circuits to false when nothing is bound; otherwise only response code 0 counts as
		// supported.
		return mService != null && sendRequest("CHECK_BILLING_SUPPORTED", null, null).getInt("RESPONSE_CODE") == 0;
	}

	public static void requestPurchase(Context context, String itemId) {
		Bundle response = sendRequest("REQUEST_PURCHASE", context.getPackageName(), itemId);
		// Replaces the previous purchase; the empty message 0 carries no data, so receivers read
		// latestPurchase.
		latestPurchase = new Purchase(response.getString("ITEM_ID"), response.getString("PURCHASE_STATE"));
		mCompletedHandler.sendEmptyMessage(0);
	}

	private static Bundle sendRequest(String method, String packageName, String itemId) {
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", method);
		request.putInt("API_VERSION", 1);
		request.putString("PACKAGE_NAME", packageName);
		request.putString("ITEM_ID", itemId);
		return mService.sendBillingRequest(request);
	}
}
