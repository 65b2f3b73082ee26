package com.facebook.android;

/**
 * Stand-in: an error answered by the Facebook service, carrying its message.
 */
public class FacebookError extends RuntimeException {

    public FacebookError(String message) {
        super(message);
    }
}
