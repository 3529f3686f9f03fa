/*
 * Robolectric tests that drive each screen through its views and check the intents, views and
 * static state that result. They cover the splash handing off to MainScreen, the main menu's panel
 * and buttons, and buying the full version with and without a billing service bound. They also
 * cover the other-apps web page, sharing a card, and Facebook sign-in, upload and sign-out. The
 * helpers build activities through setup, run the main looper while waiting, and capture standard
 * output where the code writes to it.
 */
package com.valvoto.kadraya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.vending.billing.MarketBillingStandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.valvoto.deepavali.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 100 rounds, 50 ms apart (about 5 s); each round runs queued main-looper tasks so
		// posted work and handler messages are delivered, and the final assert fails if the
		// condition still does not hold.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private String startedActivity() {
		// Takes the next intent off the shadow's queue, so successive calls read successive
		// launches; with none queued this throws NullPointerException.
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so views are laid out and
		// click handlers are wired before the test uses them.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Opens the buy panel and presses the view with id 1002, returning what was printed meanwhile.
	 * storeBound decides whether the bind finds MarketBillingStandIn or nothing, so both billing
	 * paths can run. The panel must be gone in either case.
	 */
	private String clickBuyNow(boolean storeBound) {
		if (storeBound) {
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
					new Intent("com.android.vending.billing.MarketBillingService.BIND").setPackage("com.android.vending"),
					new ComponentName("com.android.vending", "MarketBillingService"), new MarketBillingStandIn());
		}
		MainScreen main = start(MainScreen.class, null);
		// Creating the service performs its bind now, so mService is set before the click whenever
		// the store was registered.
		Robolectric.buildService(BillingService.class, shadowOf(app).getNextStartedService()).create();
		main.findViewById(R.id.ib3).performClick();
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer; the finally block restores System.out
		// even if the click throws.
		System.setOut(new PrintStream(printed, true));
		try {
			main.findViewById(1002).performClick();
			// Idling delivers the message that requestPurchase sends to the completed handler, so
			// the handler's output is captured too.
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.setOut(stdout);
		}
		assertEquals(View.GONE, main.buyscreen.getVisibility());
		return printed.toString();
	}

	@Test
	public void splashStartsTheIntentThatResolvesToMainScreen() throws Exception {
		Activity splash = start(Valentine.class, null);
		// Waits for both the finish and the launch, since either may happen in a posted task
		// rather than during setup.
		waitFor(() -> splash.isFinishing() && shadowOf(app).peekNextStartedActivity() != null);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(MainScreen.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);

		// A second splash is finished and destroyed at once; after 3 s and an idle, no launch may
		// follow, so its hand-off must not fire once it is gone.
		ActivityController<Valentine> left = Robolectric.buildActivity(Valentine.class).setup();
		left.get().finish();
		left.pause().stop().destroy();
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void mainMenuOpensPanelAndScreens() {
		MainScreen main = start(MainScreen.class, null);
		// Both close controls, ids 999 and 1001, are tried on a freshly opened panel, and each
		// must hide it.
		for (int close : new int[] {999, 1001}) {
			main.findViewById(R.id.ib3).performClick();
			assertEquals(View.VISIBLE, main.buyscreen.getVisibility());
			main.findViewById(close).performClick();
			assertEquals(View.GONE, main.buyscreen.getVisibility());
		}
		// Drops launches queued by the earlier steps, so startedActivity reads only the ones that
		// follow.
		shadowOf(app).clearNextStartedActivities();
		main.findViewById(R.id.ib1).performClick();
		assertEquals(SecondScreen.class.getName(), startedActivity());
		main.findViewById(R.id.ib2).performClick();
		assertEquals(Aboutus.class.getName(), startedActivity());
		main.findViewById(R.id.ib4).performClick();
		assertEquals(OtherApps.class.getName(), startedActivity());
	}

	@Test
	public void buyNowAsksTheStoreAndHandlerReportsUnpaidPurchase() {
		// MarketBillingStandIn answers every purchase with CANCELED, so the item id comes back,
		// isPurchased is false and the handler prints that status.
		String printed = clickBuyNow(true);
		assertEquals("deepavali_fullversion", BillingHelper.latestPurchase.productId);
		assertFalse(BillingHelper.latestPurchase.isPurchased());
		assertTrue(printed, printed.contains("Transaction status: CANCELED"));
		assertTrue(printed, printed.contains("Item purchased is: deepavali_fullversion"));
	}

	@Test
	public void buyNowWithoutStoreAsksNothing() {
		// latestPurchase is static, so it is reset here to let the null check prove that this
		// click set nothing.
		BillingHelper.latestPurchase = null;
		String printed = clickBuyNow(false);
		assertFalse(BillingHelper.isBillingSupported());
		assertNull(BillingHelper.latestPurchase);
		assertTrue(printed, printed.contains("Can't purchase on this device"));
	}

	@Test
	public void otherAppsLoadsPageDismissesDialogAndGoesBack() throws Exception {
		OtherApps other = start(OtherApps.class, null);
		WebView web = other.findViewById(R.id.webview);
		waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
		assertEquals("http://otherapps.example/android.php", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The progress dialog stays up until the client's onPageFinished runs; calling it by hand
		// simulates the page finishing.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		other.onBackPressed();
		assertEquals(MainScreen.class.getName(), startedActivity());
	}

	/**
	 * NATIVE graphics gives the card a real size and pixels, so the share click yields a PNG that
	 * decodes with a width above 0.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cardSharesPngToFacebookAndScreensGoBack() throws Exception {
		SecondScreen second = start(SecondScreen.class, null);
		second.findViewById(R.id.share).performClick();
		Intent facebook = shadowOf(app).getNextStartedActivity();
		assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
		byte[] png = Files.readAllBytes(new File(facebook.getStringExtra("file")).toPath());
		assertTrue(BitmapFactory.decodeByteArray(png, 0, png.length).getWidth() > 0);
		second.onBackPressed();
		assertEquals(MainScreen.class.getName(), startedActivity());
		// Aboutus is checked here as well because it has the same back-to-MainScreen behaviour.
		start(Aboutus.class, null).onBackPressed();
		assertEquals(MainScreen.class.getName(), startedActivity());
	}

	@Test
	public void facebookSignsInUploadsAndSignsOut() throws Exception {
		// Three known bytes let the upload be compared byte for byte with the file that the
		// returned src names.
		File card = File.createTempFile("card", ".png");
		Files.write(card.toPath(), new byte[] {1, 2, 3});
		Intent intent = new Intent(app, FacebookActivity.class).putExtra("file", card.getPath());
		FacebookActivity facebook = start(FacebookActivity.class, intent);
		TextView txt = facebook.findViewById(R.id.txt);
		View upload = facebook.findViewById(R.id.uploadButton);
		assertEquals(View.INVISIBLE, upload.getVisibility());
		facebook.findViewById(R.id.login).performClick();
		assertEquals("You have logged in! ", txt.getText().toString());
		assertEquals(View.VISIBLE, upload.getVisibility());
		upload.performClick();
		// The upload answers on a background thread, so the text is polled; its second line holds
		// the stored photo's path.
		waitFor(() -> txt.getText().toString().contains("photo has been uploaded at"));
		String src = txt.getText().toString().split("\n")[1];
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(src).toPath()));

		// A new instance must restore the saved session, so upload shows at once and the same
		// button now signs out.
		FacebookActivity reopened = start(FacebookActivity.class, intent);
		assertEquals(View.VISIBLE, reopened.findViewById(R.id.uploadButton).getVisibility());
		reopened.findViewById(R.id.login).performClick();
		assertEquals("You have logged out! ", ((TextView) reopened.findViewById(R.id.txt)).getText().toString());
		assertEquals(View.INVISIBLE, reopened.findViewById(R.id.uploadButton).getVisibility());
		reopened.findViewById(R.id.button1).performClick();
		assertTrue(reopened.isFinishing());
	}
}
