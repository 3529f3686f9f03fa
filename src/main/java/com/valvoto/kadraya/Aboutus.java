/*
 * Shows the about-us layout; back closes it and starts a new MainScreen, so the user lands on the
 * main menu and does not merely return to the previous screen.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valvoto.deepavali.R;

public class Aboutus extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		startActivity(new Intent(Aboutus.this, MainScreen.class));
	}
}
