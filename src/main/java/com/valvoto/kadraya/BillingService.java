/*
 * Binds to the store's billing service when created and publishes its binder in
 * BillingHelper.mService. It clears that field on disconnect and on destroy, and offers no binding
 * of its own.
 */
package com.valvoto.kadraya;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IMarketBillingService;

public class BillingService extends Service implements ServiceConnection {

	@Override
	public void onCreate() {
		super.onCreate();
		Intent bindIntent = new Intent("com.android.vending.billing.MarketBillingService.BIND");
		// An explicit package keeps the intent from being implicit, which bindService rejects from
		// Android 5.0 on.
		bindIntent.setPackage("com.android.vending");
		bindService(bindIntent, this, BIND_AUTO_CREATE);
	}

	public void onServiceConnected(ComponentName name, IBinder service) {
		BillingHelper.mService = IMarketBillingService.Stub.asInterface(service);
	}

	public void onServiceDisconnected(ComponentName name) {
		BillingHelper.mService = null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unbindService(this);
		BillingHelper.mService = null;
		super.onDestroy();
	}
}
