package com.twitter.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Twitter sign-in and posting service, which is not rebuilt here. Signing in
 * succeeds at once and nothing goes to a network: each post is written to the log under the tag
 * "TwitterShareModule".
 */
public class TwitterShareModule {
    private static final String TAG = "TwitterShareModule";
    private boolean validLogin = false;
    private String path;

    public TwitterShareModule(Context context) {
    }

    public boolean isValidLogin() {
        return validLogin;
    }

    // The text of the next post.
    public void setPath(String path) {
        this.path = path;
    }

    public void authorize() {
        validLogin = true;
        Log.i(TAG, "authorize");
        postImage();
    }

    public void postImage() {
        Log.i(TAG, "post: " + path);
    }
}
