// Stand-in for the app store's billing service: billing is supported, and every purchase is answered unpaid.
package com.android.vending.billing;

import android.os.Bundle;

public class MarketBillingStandIn extends IMarketBillingService.Stub {

    public Bundle sendBillingRequest(Bundle request) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        if ("REQUEST_PURCHASE".equals(request.getString("BILLING_REQUEST"))) {
            response.putString("ITEM_ID", request.getString("ITEM_ID"));
            response.putString("PURCHASE_STATE", "CANCELED");
        }
        return response;
    }
}
