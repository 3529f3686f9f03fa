// Stand-in for the Facebook client's error: an error answer from the server.
package com.facebook.android;

public class FacebookError extends RuntimeException {

    public FacebookError(String message) {
        super(message);
    }
}
