package com.facebook.android;

import android.util.Log;

/**
 * Stand-in for the Facebook session notices: each is written to the log under "SessionEvents".
 */
public class SessionEvents {
    private static final String TAG = "SessionEvents";

    /**
     * Only logs; the real class notifies auth listeners.
     */
    public static void onLoginSuccess() {
        Log.i(TAG, "login success");
    }

    public static void onLoginError(String error) {
        Log.i(TAG, "login error: " + error);
    }
}
