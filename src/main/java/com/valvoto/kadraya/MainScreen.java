/*
 * Sets up the app's home screen. onCreate starts the billing service and hands BillingHelper a
 * handler that runs when a purchase completes. It then builds a hidden purchase panel in code,
 * sized as percentages of the screen, lays it over the inflated layout, and stacks four rows below
 * a top margin. All clicks go through one onClick keyed by view id. The panel's close and "Not
 * Now" buttons hide it, while "Buy Now" hides it and asks BillingHelper to buy the full version.
 * The image buttons either open another screen (closing this one first) or show the panel.
 * Pressing back ends the whole process.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.valvoto.deepavali.R;

public class MainScreen extends Activity implements View.OnClickListener {

	RelativeLayout buyscreen;
	
	/**
	 * Runs on the main thread when BillingHelper reports a finished transaction, and reads the
	 * shared BillingHelper.latestPurchase, so that field must be filled before the message is
	 * sent.
	 */
	public Handler mTransactionHandler = new Handler() { 
		  public void handleMessage(Message msg)
		  { 
			  System.out.print("Transaction complete"); 
		      System.out.print("Transaction status: "+BillingHelper.latestPurchase.purchaseState); 
		      System.out.print("Item purchased is: "+BillingHelper.latestPurchase.productId); 
		      if(BillingHelper.latestPurchase.isPurchased())
		      {
		    	  
		      }
		  } 
		};
	
	   private static final String INAPP_RESPONSE_CODE = null;
	  private static final String INAPP_REQUEST_ID = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Need handles to window manager and layout to set screen layout
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreen);
		System.gc();
		System.out.println("welcome valentine");
		// Only a NullPointerException is caught; if startService throws it, the completion handler
		// below is never registered.
		try {
			  startService(new Intent(MainScreen.this, BillingService.class));
	            BillingHelper.setCompletedHandler(mTransactionHandler);
		}catch (NullPointerException ex){
			System.out.print("excption in Store");
		}
		// Sizes use integer maths with the multiply done first; on an 800x480 screen rlupgap =
		// 800*3/100 = 24, buyheight = 600 and buywidth = 480*80/100 = 384.
		int rlupgap=getWindowHeight()*3/100;
		int buyheight=getWindowHeight()*75/100;
		int buywidth=getWindowWidth()*80/100;

		// The panel starts GONE and becomes visible only when ib3 is clicked.
		buyscreen=new RelativeLayout(this);
		  LayoutParams buyparams= new LayoutParams(buywidth, buyheight);
		  buyparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		  buyscreen.setLayoutParams(buyparams);
		  buyscreen.setVisibility(View.GONE);
		  buyscreen.setBackgroundColor(Color.BLACK);
		  
		  ImageButton closebutton=new ImageButton(this);
		  LayoutParams closeparams= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		  closeparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		  closeparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		  closebutton.setLayoutParams(closeparams);
		  // The hand-picked ids 999 to 1002 are what onClick switches on, and 1000 and 1001 are
		  // also anchors for the RelativeLayout rules below, so they must stay distinct.
		  closebutton.setId(999);
		  closebutton.setImageResource(R.drawable.closeicon);
		  closebutton.setOnClickListener(this);
		  closebutton.setBackgroundColor(Color.TRANSPARENT);
		  
		  int textwidth=getWindowWidth()*65/100;
		  TextView text= new TextView(this);
		  LayoutParams textparams= new LayoutParams(textwidth, LayoutParams.WRAP_CONTENT);
		  textparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		  text.setLayoutParams(textparams);
		text.setTextColor(Color.WHITE);
		 text.setText("By purchasing the full version, you can get a little more unique cards for friends and family members. With this full version, more frames, and icons can be used.");
		  text.setId(1000);
		  
		  
		  // On a 480-wide screen cancelside = 480*2/100 = 9 (9.6 truncated) and fullside = 96.
		  int cancelside=getWindowWidth()*2/100;
		  int fullside=getWindowWidth()*20/100;
		  Button buycancel=new Button(this);
		  LayoutParams buycancelparams= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		  // Both buttons sit below the text (id 1000) and share the rlupgap top margin; "Buy Now"
		  // is also placed right of "Not Now" (id 1001).
		  buycancelparams.addRule(RelativeLayout.BELOW, 1000);
		  buycancelparams.setMargins(cancelside, rlupgap, 0, 0);
		  buycancel.setLayoutParams(buycancelparams);
		  buycancel.setText("  Not Now  ");
		  buycancel.setId(1001);
		  buycancel.setOnClickListener(this);
		  
		  Button buyfull=new Button(this);
		  LayoutParams buyfullparams= new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		  buyfullparams.addRule(RelativeLayout.BELOW, 1000);
		  buyfullparams.addRule(RelativeLayout.RIGHT_OF, 1001);
		  buyfullparams.setMargins(fullside, rlupgap, 0, 0);
		  buyfull.setLayoutParams(buyfullparams);
		  buyfull.setText("  Buy Now  ");
			buyfull.setOnClickListener(this);
			buyfull.setId(1002);
		  
			
		  buyscreen.addView(closebutton);
		  buyscreen.addView(text);
		  buyscreen.addView(buycancel);
		  buyscreen.addView(buyfull);
		  
		  // The panel is added after the layout's own children, so when visible it is drawn on top
		  // of them.
		  RelativeLayout mainrl=findViewById(R.id.mainrl);
			mainrl.addView(buyscreen);
			
		  
		  // The first row's top margin is 19% of the height, for example 152 px on an 800 px
		  // screen; new layout params replace the ones from the XML.
		  int rl1upside=getWindowHeight()*19/100;
		  RelativeLayout rl1=findViewById(R.id.rl1);
			LayoutParams rl1params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rl1params.addRule( RelativeLayout.ALIGN_PARENT_LEFT); 
			rl1params.setMargins(0, rl1upside, 0, 0);
			rl1.setLayoutParams(rl1params);
			
			ImageButton ibutton1=findViewById(R.id.ib1);
			ibutton1.setOnClickListener(this);
			
			RelativeLayout rl2=findViewById(R.id.rl2);
			LayoutParams rl2params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Each row is anchored below the previous one (rl1, rl2, rl3, rl4), with an rlupgap
			// gap between them.
			rl2params.addRule( RelativeLayout.BELOW, R.id.rl1); 
			rl2params.addRule( RelativeLayout.ALIGN_PARENT_LEFT); 
			rl2params.setMargins(0, rlupgap, 0, 0);
			rl2.setLayoutParams(rl2params);
			
			RelativeLayout rl3=findViewById(R.id.rl3);
			LayoutParams rl3params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rl3params.addRule( RelativeLayout.BELOW, R.id.rl2);
			rl3params.addRule( RelativeLayout.ALIGN_PARENT_LEFT);
			rl3params.setMargins(0, rlupgap, 0, 0);
			rl3.setLayoutParams(rl3params);
			
			RelativeLayout rl4=findViewById(R.id.rl4);
			LayoutParams rl4params=new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rl4params.addRule( RelativeLayout.BELOW, R.id.rl3);
			rl4params.addRule( RelativeLayout.ALIGN_PARENT_LEFT);
			rl4params.setMargins(0, rlupgap, 0, 0);
			rl4.setLayoutParams(rl4params);


		      
		      ImageButton ibutton2=findViewById(R.id.ib2);
		      ibutton2.setOnClickListener(this);
		      
		      
		      ImageButton ibutton3=findViewById(R.id.ib3);
		      ibutton3.setOnClickListener(this);
		      
		      ImageButton ibutton4=findViewById(R.id.ib4);
			  ibutton4.setOnClickListener(this);
			  
			 
	      
	}

	
	public void onClick(View view) {
		switch (view.getId()) {
		  case 999:
			  buyscreen.setVisibility(View.GONE);
			  break;
			  
		  case 1001:
			  buyscreen.setVisibility(View.GONE);
			  break;
			
		  case 1002:
 	    	   
       	    buyscreen.setVisibility(View.GONE);
       	  // The purchase result does not come back here; it arrives later through
       	  // mTransactionHandler.
       	  if (BillingHelper.isBillingSupported()) { 
               BillingHelper.requestPurchase(this, "deepavali_fullversion"); 
             } 
           else 
           { 
               System.out.println("Can't purchase on this device");
             }
      	  	break;
      	  	
		  case R.id.ib1:
			  // finish() takes this screen off the back stack, and the next screen still opens
			  // because startActivity runs in the same call; the other screens must relaunch
			  // MainScreen to come back.
			  finish();
				startActivity(new Intent(MainScreen.this, SecondScreen.class));
				break;
				
			case R.id.ib2:
				 finish();
					startActivity(new Intent(MainScreen.this, Aboutus.class));
					break;
					
			case R.id.ib3:
				    buyscreen.setVisibility(View.VISIBLE);
				
					break;
					
			case R.id.ib4:
				finish();
				startActivity(new Intent(MainScreen.this, OtherApps.class));
						
					break;		    
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {

     if (keyCode == KeyEvent.KEYCODE_BACK) { 

	    	 	// This ends the entire app process rather than just this activity, and returning
	    	 	// true consumes the key.
	    	 	System.exit(0);

             return true; 
     } 

     return super.onKeyDown(keyCode, event); 
 }

/**
 * Raw pixel size of the default display; every percentage-based size in onCreate comes from these
 * two methods.
 */
public int getWindowHeight()
{
	return getWindowManager().getDefaultDisplay().getHeight();
}

public int getWindowWidth()
{
	return getWindowManager().getDefaultDisplay().getWidth();
}

}
