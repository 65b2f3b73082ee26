/*
 * Ad calls only write a log line, where the real SDK shows ads; ShareTest counts these lines.
 */
package com.airpush.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Airpush ad service, which is not rebuilt here. It shows no ad and makes no
 * network call; each request is only written to the log under the tag "Airpush".
 */
public class Airpush {
    private static final String TAG = "Airpush";

    public Airpush(Context context) {
    }

    public void startPushNotification(boolean testMode) {
        Log.i(TAG, "startPushNotification " + testMode);
    }

    public void startDialogAd() {
        Log.i(TAG, "startDialogAd");
    }

    public void startAppWall() {
        Log.i(TAG, "startAppWall");
    }

    public void startIconAd() {
        Log.i(TAG, "startIconAd");
    }

    public void startLandingPageAd() {
        Log.i(TAG, "startLandingPageAd");
    }

    public void startSmartWallAd() {
        Log.i(TAG, "startSmartWallAd");
    }
}
