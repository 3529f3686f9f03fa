/*
 * Robolectric run of the app's launch. It registers MarketBillingStandIn for the store's bind
 * intent, starts the Valentine splash and waits for the activity that the splash launches. It then
 * builds that activity and the next started service, and draws the window to target/AppStart.png,
 * so the first real screen can be inspected.
 */
package com.valvoto.kadraya;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.android.vending.billing.MarketBillingStandIn;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent bind = new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending");
		// Registered before any activity starts, so the bind made in BillingService.onCreate finds
		// this binder; the action and package must match exactly.
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", "MarketBillingService"), new MarketBillingStandIn());
		Robolectric.buildActivity(Valentine.class).setup();
		Intent next;
		// Checks every 100 ms until the splash has started an activity, with no time limit.
		while ((next = shadowOf(app).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		// Resolving through the package manager works whether or not the intent names an explicit
		// component.
		String name = app.getPackageManager().resolveActivity(next, 0).activityInfo.name;
		Activity shown = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
		Intent service = shadowOf(app).getNextStartedService();
		// Only created, not started, which is enough because the billing bind happens in onCreate.
		Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create();
		System.out.println("Shown: " + shown.getClass().getName());
		View window = shown.getWindow().getDecorView();
		// NATIVE graphics mode makes draw yield real pixels at the window's laid-out size.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/AppStart.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
