package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook helper that reads a response.
 */
public class Util {

    /**
     * Unlike the SDK's parseJson, an error field in the response raises no FacebookError.
     */
    public static JSONObject parseJson(String response) throws JSONException {
        return new JSONObject(response);
    }
}
