/*
 * Button that toggles a Facebook session. A click either signs out and clears the stored session,
 * or signs in and saves it, and announces each step through SessionEvents before relabelling
 * itself. init must run before the first click, since mFb is null until then.
 */
package com.valvoto.kadraya;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.android.Facebook;
import com.facebook.android.SessionEvents;
import com.facebook.android.SessionStore;

public class IknowLoginButton extends Button implements View.OnClickListener {

	private Activity mActivity;
	private Facebook mFb;

	public IknowLoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Activity activity, Facebook fb) {
		mActivity = activity;
		mFb = fb;
		setText(fb.isSessionValid() ? "Logout" : "Login");
		setOnClickListener(this);
	}

	public void onClick(View v) {
		if (mFb.isSessionValid()) {
			SessionEvents.onLogoutBegin();
			mFb.logout();
			SessionStore.clear(mActivity);
			SessionEvents.onLogoutFinish();
		} else {
			mFb.authorize(mActivity, new Facebook.DialogListener() {
				public void onComplete(Bundle values) {
					SessionStore.save(mFb, mActivity);
					SessionEvents.onLoginSuccess();
				}
			});
		}
		// Reads the session again after the action so the label shows its outcome; if authorize
		// completed later, this would still say Login.
		setText(mFb.isSessionValid() ? "Logout" : "Login");
	}
}
