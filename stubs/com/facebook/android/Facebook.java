// Stand-in for Facebook's client: it keeps a session on this device, grants sign-in at once,
// and stores uploaded photos in a folder under the system temp folder instead of on Facebook's servers.
package com.facebook.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

public class Facebook {

    /**
     * Only onComplete here; the SDK's listener also has onFacebookError, onError and onCancel.
     */
    public interface DialogListener {
        void onComplete(Bundle values);
    }

    private final String appId;
    String accessToken;
    long accessExpires;

    public Facebook(String appId) {
        this.appId = appId;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < accessExpires;
    }

    public void authorize(Activity activity, DialogListener listener) {
        accessToken = appId + "|" + UUID.randomUUID();
        accessExpires = System.currentTimeMillis() + 60 * 60 * 1000L;
        Bundle values = new Bundle();
        values.putString("access_token", accessToken);
        listener.onComplete(values);
    }

    /**
     * Empty here, whereas the SDK finishes a single sign-on login from this activity result.
     */
    public void authorizeCallback(int requestCode, int resultCode, Intent data) {
    }

    public void logout() {
        accessToken = null;
        accessExpires = 0;
    }

    public String request(String graphPath, Bundle params, String httpMethod) {
        byte[] picture = params.getByteArray("picture");
        if (!isSessionValid()) {
            return error("No valid session");
        }
        if (!"photos.upload".equals(params.getString("method")) || picture == null) {
            return error("Unsupported request");
        }
        File folder = new File(System.getProperty("java.io.tmpdir"), "facebook-photos");
        folder.mkdirs();
        try {
            File photo = File.createTempFile("photo", ".png", folder);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(picture);
            }
            return "{\"src\":" + JSONObject.quote(photo.getAbsolutePath()) + "}";
        } catch (IOException e) {
            return error(e.toString());
        }
    }

    private static String error(String message) {
        return "{\"error\":{\"message\":" + JSONObject.quote(message) + "}}";
    }
}
