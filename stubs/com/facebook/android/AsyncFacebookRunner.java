// Stand-in for Facebook's asynchronous request runner: runs the stand-in client's request off the calling thread.
package com.facebook.android;

import android.os.Bundle;

public class AsyncFacebookRunner {

    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    public void request(final String graphPath, final Bundle params, final String httpMethod,
            final BaseRequestListener listener) {
        new Thread() {
            public void run() {
                listener.onComplete(facebook.request(graphPath, params, httpMethod));
            }
        }.start();
    }
}
