/*
 * Shows a card. Pressing share renders the card view into a bitmap, saves it as card.png in the
 * app's private files folder and opens FacebookActivity with that path in the "file" extra. Back
 * returns to a new MainScreen.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.valvoto.deepavali.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SecondScreen extends Activity implements View.OnClickListener {

	private View card;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondscreen);
		card = findViewById(R.id.card);
		findViewById(R.id.share).setOnClickListener(this);
	}

	public void onClick(View view) {
		// Uses the view's laid-out size; before layout the width or height is 0 and createBitmap
		// throws.
		Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
		card.draw(new Canvas(bitmap));
		// Same name on every share, so each new card overwrites the last.
		File file = new File(getFilesDir(), "card.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("SecondScreen", "Card not saved: " + e.getMessage(), e);
			// On a write failure nothing is started, so FacebookActivity never gets the path of an
			// unsaved card.
			return;
		}
		Intent facebookIntent = new Intent(SecondScreen.this, FacebookActivity.class);
		facebookIntent.putExtra("file", file.getAbsolutePath());
		startActivity(facebookIntent);
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
		startActivity(new Intent(SecondScreen.this, MainScreen.class));
	}
}
