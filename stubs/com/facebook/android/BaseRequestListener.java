// Stand-in for the Facebook client's request listener: subclasses take the answer in onComplete.
package com.facebook.android;

public abstract class BaseRequestListener {

    public abstract void onComplete(String response);
}
