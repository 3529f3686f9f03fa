/*
 * Shows a remote web page in a WebView while a "Loading..." dialog is on screen. onCreate shows
 * the dialog and starts a thread whose only job is to post an empty message to Process_Handler.
 * Because that handler is bound to the main thread, openURL runs there; it attaches the client,
 * loads the page and sets zoom and viewport options. MyWebViewClient keeps link clicks inside the
 * WebView and dismisses the dialog when a page finishes loading. Back starts MainScreen again,
 * since MainScreen finished itself when it opened this screen.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvoto.deepavali.R;

import org.json.JSONArray;

public class OtherApps extends Activity {

    /**
     * Static so the nested client class, the handler and onDestroy all reach the same dialog.
     */
    static ProgressDialog progressDialog;
    String URL;
    private WebView wv;
    JSONArray TermAndConditionJSONArray;
    private static final String LOG_TAG = "OtherApps";
    public static final String PREFS_NAME = "MyPrefsFile";
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try 
        {
        	 super.onCreate(savedInstanceState);
            setContentView(R.layout.otherappslayout);
             URL = "http://otherapps.example/android.php";
            wv = findViewById(R.id.webview);
                   progressDialog  = ProgressDialog.show(OtherApps.this, "", "Loading...");
            //Start the Process Handler Thread
           Thread Process_Thread = new Thread()
               { 
              	    public void run(){
                   Process_Handler.sendEmptyMessage(0);
                }
               };
               Process_Thread.start();
           }
        catch(Throwable t)
             {
            	  Log.e(LOG_TAG, "onCreate-Error:" + t.getMessage(), t);
             }     
    }
    
    
    
    /**
     * Created as a field during construction on the main thread, so its messages are handled on
     * that thread, where WebView calls are allowed.
     */
    private Handler Process_Handler = new Handler() 
      {
        public void handleMessage(Message msg) 
        {
        	 try 
             {
        	          openURL(URL);
             }
        	 catch(Throwable t)
             {
            	  Log.e(LOG_TAG, "Process_Handler -" + t.getMessage(), t);
               // Dismissed here so a failed load does not leave the dialog on screen.
               progressDialog.dismiss();
             }
          }  
    };
    private void openURL(String url)
    { 
          try 
          {
                wv.setWebViewClient(new MyWebViewClient());
                wv.loadUrl(url);
                wv.getSettings().setJavaScriptEnabled(true);
                wv.getSettings().setUserAgentString("Mozilla/5.0 (iPhone; U; CPU like Mac OS X; en) AppleWebKit/420+ (KHTML, like Gecko) Version/3.0 Mobile/1A543a Safari/419.3");
                WebSettings  webSettings  = wv.getSettings();
                webSettings.setUseWideViewPort(true);
                 webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);  // this enables pinch to zoom :)
                // A scale of 1 percent asks for the smallest zoom, so together with the wide
                // viewport the page first appears zoomed out as far as allowed.
                wv.setInitialScale(1);
                wv.requestFocus();
                 
              }
              catch(Throwable t)
              {
                 Log.e(LOG_TAG, "openURL -" + t.getMessage(), t);
              }
    }
     
    
    private class MyWebViewClient extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) 
        {
            // Loading the link in the same view and returning true keeps navigation inside this
            // WebView instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
        
        public void onPageFinished(WebView view, String url)
        {
            Log.i(LOG_TAG, "Finished loading URL: " +url);
            // onPageFinished fires for every page loaded, including later links, so the dialog is
            // dismissed only while it is still showing.
            if (progressDialog.isShowing()) 
            {
           progressDialog.dismiss();
            }
        }
    }
    
    @Override
    public void onDestroy() 
      {
        try
        {
                super.onStop();
                 super.onDestroy();          
                 progressDialog.dismiss();
                 System.gc();
       }
        catch(Throwable t)
        {
           Log.e(LOG_TAG, "onDestroy-Error:" + t.getMessage(), t);
         }
      }
    public void onBackPressed() 
	 {
	 	super.onBackPressed();
	 	 finish();
			startActivity(new Intent(OtherApps.this, MainScreen.class));
	 	
	  	
	 }

  

}
