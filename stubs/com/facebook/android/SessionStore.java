// Stand-in for the Facebook client's session store: keeps the token and its expiry in SharedPreferences.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {

    private static final String KEY = "facebook-session";

    public static void save(Facebook session, Context context) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
                .putString("access_token", session.accessToken)
                .putLong("expires_in", session.accessExpires)
                .commit();
    }

    /**
     * Returns nothing here; the Facebook sample's restore returns whether the restored session is
     * valid.
     */
    public static void restore(Facebook session, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
        session.accessToken = prefs.getString("access_token", null);
        session.accessExpires = prefs.getLong("expires_in", 0);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
