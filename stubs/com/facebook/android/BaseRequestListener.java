package com.facebook.android;

/**
 * Stand-in: the base of request listeners. The stand-in runner reports no errors, so there are no
 * error callbacks to leave empty.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
}
