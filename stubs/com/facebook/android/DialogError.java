// Stand-in for the Facebook client's dialog error.
package com.facebook.android;

public class DialogError extends Exception {
}
