package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;

/**
 * Stand-in for the Facebook sign-in and posting service, which is not rebuilt here. Signing in
 * succeeds at once; a post is kept in memory under a post id of its own, and nothing goes to a
 * network.
 */
public class Facebook {
    private static final String TAG = "Facebook";

    // The posts made through dialog(), by post id; AsyncFacebookRunner reads them back.
    final HashMap<String, Bundle> posts = new HashMap<String, Bundle>();
    private boolean sessionValid = false;

    public Facebook(String appId) {
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    /**
     * Signs in at once without the login dialog that the real SDK shows.
     */
    public void authorize(Activity activity, DialogListener listener) {
        sessionValid = true;
        Log.i(TAG, "authorize");
        listener.onComplete(new Bundle());
    }

    /**
     * Keeps the post that params describe (its name and link) and answers with its post_id.
     */
    public void dialog(Context context, String action, Bundle params, DialogListener listener) {
        // Stores the post instead of showing the real SDK's feed dialog.
        String postId = "post" + (posts.size() + 1);
        posts.put(postId, new Bundle(params));
        Bundle values = new Bundle();
        values.putString("post_id", postId);
        listener.onComplete(values);
    }

    public interface DialogListener {
        void onComplete(Bundle values);

        void onFacebookError(FacebookError error);

        void onError(DialogError error);

        void onCancel();
    }
}
