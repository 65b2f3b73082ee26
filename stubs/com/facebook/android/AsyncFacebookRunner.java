package com.facebook.android;

import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook request runner, which is not rebuilt here. It answers a request for a
 * post id with that post, as kept by the Facebook stand-in, and writes the answer to the log under
 * the tag "AsyncFacebookRunner".
 */
public class AsyncFacebookRunner {
    private static final String TAG = "AsyncFacebookRunner";
    private final Facebook facebook;

    public AsyncFacebookRunner(Facebook facebook) {
        this.facebook = facebook;
    }

    /**
     * Answers at once on the caller's thread from stored posts; the real runner calls the Graph
     * API on a background thread.
     */
    public void request(String postId, RequestListener listener) {
        Bundle post = facebook.posts.get(postId);
        JSONObject response = new JSONObject();
        try {
            response.put("id", postId);
            if (post != null) {
                response.put("message", post.getString("name"));
                response.put("link", post.getString("link"));
            }
        } catch (JSONException e) {
            throw new FacebookError(e.getMessage());
        }
        Log.i(TAG, response.toString());
        listener.onComplete(response.toString(), null);
    }

    public interface RequestListener {
        void onComplete(String response, Object state);
    }
}
