package com.facebook.android;

/**
 * Stand-in: an error from a Facebook dialog, carrying its message.
 */
public class DialogError extends Throwable {

    public DialogError(String message) {
        super(message);
    }
}
