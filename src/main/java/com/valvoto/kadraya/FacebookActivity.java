/*
 * Uploads one picture file as a photo through the Facebook SDK; the file's path arrives in the
 * launching intent's "file" extra. onCreate restores any saved session and registers auth and
 * logout listeners, which update the status text and show or hide the upload button. It then hands
 * the client to the login button. A click on upload reads the whole file into bytes, builds a
 * request bundle with a method name and caption, and posts it through the async runner.
 * SampleUploadListener is called back from the runner's worker thread, so it hops to the UI thread
 * to show the photo's "src" address.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;
import com.facebook.android.Util;
import com.valvoto.deepavali.R;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookActivity extends Activity implements View.OnClickListener{

	Bundle extras;
	String filePath;
	private AsyncFacebookRunner mAsyncRunner;
    private Facebook facebookClient;
    // Your Facebook Application ID must be set before running this example
    public static final String APP_API_ID = "YOUR_FACEBOOK_APP_ID";
    private Button cancel;
    private IknowLoginButton mLoginButton;
    private TextView mText;
    private Button mUploadButton;
    byte[] pictureBytes;
    Bundle uploadParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // getExtras() returns null when the intent carries no extras, so this screen must be
        // started with a "file" string extra or onCreate fails here.
        extras=getIntent().getExtras();
		 filePath=extras.getString("file");
		 
        setContentView(R.layout.facebookactivity);

    System.out.println("Welcome to facebook10");

        
    
        mLoginButton = findViewById(R.id.login);
        mUploadButton = findViewById(R.id.uploadButton);
        mText = findViewById(R.id.txt);
        cancel=findViewById(R.id.button1);
    	cancel.setOnClickListener(this);
        mUploadButton.setOnClickListener(this);
        facebookClient = new Facebook(APP_API_ID);
        mAsyncRunner = new AsyncFacebookRunner(facebookClient);
         
        System.out.println("Welcome to facebook");
               // The saved session is restored before the login button is set up and before
               // isSessionValid() is checked, so a user who is already logged in sees the upload
               // button straight away.
               SessionStore.restore(facebookClient,this);
               SessionEvents.addAuthListener(new SampleAuthListener());
               SessionEvents.addLogoutListener(new SampleLogoutListener());
               mLoginButton.init(this, facebookClient);

               // The button stays hidden until a session is valid; SampleAuthListener shows it
               // after a later login and SampleLogoutListener hides it again.
               mUploadButton.setVisibility(facebookClient.isSessionValid() ? View.VISIBLE :
                   View.INVISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Login through the SDK can return here via an activity result, and forwarding it is what
        // completes authorization and fires the auth listeners.
        facebookClient.authorizeCallback(requestCode, resultCode, data);
    }
    
    public class SampleAuthListener implements SessionEvents.AuthListener {

        public void onAuthSucceed() {
            mText.setText("You have logged in! ");
            mUploadButton.setVisibility(View.VISIBLE);
        }

        public void onAuthFail(String error) {
            mText.setText("Login Failed: " + error);
        }
    }

    public class SampleLogoutListener implements SessionEvents.LogoutListener {

        public void onLogoutBegin() {
            mText.setText("Logging out...");
        }
        
        public void onLogoutFinish() {
            mText.setText("You have logged out! ");
            mUploadButton.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Receives the upload reply on the runner's thread, not the UI thread.
     */
    public class SampleUploadListener extends BaseRequestListener {

        public void onComplete(final String response) {
           
            try {
                // process the response here
            	 Log.d("Facebook-Example", "Response: " + response);
                JSONObject json = Util.parseJson(response);
                // If the reply has no "src" key, JSONException is thrown and only logged below, so
                // the text view keeps its previous message.
                final String src = json.getString("src");
                
                // Views may only be touched on the UI thread, hence the hop before setText.
                FacebookActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        mText.setText("Hello there, photo has been uploaded at \n" + src);
                    }
                });                
            } catch (JSONException e) {
                Log.w("Facebook-Example", "JSON Error in response");
            } catch (FacebookError e) {
                e.printStackTrace();
            }
        }
    }

    public void onError(DialogError e) {
         System.out.println("Error: " + e.getMessage());

    }

	public void onFacebookError(FacebookError e) {
		 System.out.println("Error: " + e.getMessage());

	}

	public void onCancel() {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.uploadButton:
			try{
    		FileInputStream in= new FileInputStream(filePath);
    		BufferedInputStream buf = new BufferedInputStream(in,1070);
    		// The buffer is sized from available() and filled by a single read call, giving one
    		// byte array for the whole picture.
    		pictureBytes = new byte[buf.available()];
    		buf.read(pictureBytes);
    		buf.close();
    		
        uploadParams = new Bundle();
        // The picture bytes and caption go into the same bundle, together with a "method" value
        // naming the REST upload call.
        uploadParams.putString("method", "photos.upload");
        uploadParams.putByteArray("picture", pictureBytes);
        uploadParams.putString("caption", "Kad Raya");
        try 
		{ 
					// The graph path is null, so the request is driven by the bundle's "method"
					// parameter; the reply goes to SampleUploadListener and request errors are
					// only logged.
					mAsyncRunner.request(null, uploadParams, "POST",  new SampleUploadListener());
			}catch (Exception e) {
				Log.e("Facebook", "Error: " + e.getMessage());
			}
			}catch (Exception e){
				// A missing or unreadable file, or a null path, ends up here and its message is
				// shown to the user.
				System.out.println(e.getMessage());
				mText.setText("Upload failed: " + e.getMessage());
			}
		break;
		
		case R.id.button1:
	   	   // Closes this screen without uploading.
	   	   finish();
			break;
	
	}
	
	}
}
