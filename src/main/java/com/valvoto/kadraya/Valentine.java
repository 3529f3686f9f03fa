/*
 * Acts as a splash screen. It shows the main layout, and a background thread waits up to 2500 ms
 * in 100 ms steps; if the activity is still active at the end, it finishes and opens the home
 * screen through an intent action. onDestroy clears _active so the wait loop exits early and no
 * new screen is launched, then detaches background drawables across the view tree.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valvoto.deepavali.R;

public class Valentine extends Activity  {
	 
	 MediaPlayer mp;
	/**
	 * Volatile, so the waiting threads see the false written by onDestroy on the main thread.
	 */
	protected volatile boolean _active = true;		
	protected int _splashTime = 2500;
	 
	
	 
public void onCreate(Bundle savedInstanceState) {
		
	  super.onCreate(savedInstanceState);

	  setContentView(R.layout.main);
	  
	  Thread breakthread = new Thread() {
			public void run() {
				try {
					int waited = 0;
					while (_active && (waited < 900)) {
						sleep(100);
						if (_active) {
							waited += 100;
										}
									}
		
							
										
								} catch (InterruptedException e) {
					// do nothing
								}

									}
								};
			
		
	  Thread splashThread = new Thread() {

		  
			@Override
			public void run() {
				try {
					int waited = 0;
					// With _splashTime at 2500 this loop sleeps up to 25 times; waited grows only
					// while _active is still true.
					while (_active && (waited < _splashTime)) {
						sleep(100);
						if (_active) {
							waited += 100;
										}
									}
		
							}
					  catch (InterruptedException e) {
						  e.printStackTrace();
					
								} finally {
					// This runs in finally, so it happens after an interrupt as well, but the next
					// screen opens only if the activity was not destroyed.
					if (_active) {
					finish();
					// An implicit intent like this resolves only to an activity whose intent
					// filter declares this exact action string.
					startActivity(new Intent( 
						      "com.valvoto.kadraya.MainScreen"));
					}
					
					System.out.println("Welcone to Front");
					      
					

								
								}
							}
						};

						breakthread.start();
						splashThread.start();
	}	
	
@Override
protected void onDestroy()
   {	
		super.onDestroy();
		_active = false;
		System.out.println("Destroy");
		// findViewById returns null if com100 is not in the layout, and unbindDrawables would then
		// fail on its first call.
		unbindDrawables(findViewById(R.id.com100));
		System.gc();
  
	}
	
   /**
    * Walks the tree depth-first, clearing each background's callback, and empties every ViewGroup
    * after its children have been visited.
    */
   private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
		       view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
		    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
		        unbindDrawables(((ViewGroup) view).getChildAt(i));
		    }
		    ((ViewGroup) view).removeAllViews();
		}
		}
			 

  
	
}
