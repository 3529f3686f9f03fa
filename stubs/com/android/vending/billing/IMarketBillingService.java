// Stand-in for the app store's billing service interface (its AIDL, written out by hand).
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IMarketBillingService extends IInterface {

    Bundle sendBillingRequest(Bundle bundle);

    abstract class Stub extends Binder implements IMarketBillingService {
        private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Unlike AIDL-generated code, remote binders get no proxy here; they yield null.
         */
        public static IMarketBillingService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            return (IMarketBillingService) obj.queryLocalInterface(DESCRIPTOR);
        }

        public IBinder asBinder() {
            return this;
        }
    }
}
