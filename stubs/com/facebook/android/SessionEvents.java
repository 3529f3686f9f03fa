// Stand-in for the Facebook client's session events: tells the added listeners of sign-in and sign-out.
package com.facebook.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the added listeners in static lists shared process-wide and calls each one, in the order
 * added, on every event; nothing here calls onAuthFail.
 */
public class SessionEvents {

    private static final List<AuthListener> authListeners = new ArrayList<AuthListener>();
    private static final List<LogoutListener> logoutListeners = new ArrayList<LogoutListener>();

    public interface AuthListener {
        void onAuthSucceed();

        void onAuthFail(String error);
    }

    public interface LogoutListener {
        void onLogoutBegin();

        void onLogoutFinish();
    }

    public static void addAuthListener(AuthListener listener) {
        authListeners.add(listener);
    }

    public static void addLogoutListener(LogoutListener listener) {
        logoutListeners.add(listener);
    }

    public static void onLoginSuccess() {
        for (AuthListener listener : authListeners) {
            listener.onAuthSucceed();
        }
    }

    public static void onLogoutBegin() {
        for (LogoutListener listener : logoutListeners) {
            listener.onLogoutBegin();
        }
    }

    public static void onLogoutFinish() {
        for (LogoutListener listener : logoutListeners) {
            listener.onLogoutFinish();
        }
    }
}
