package com.facebook.android;

/**
 * Stand-in: a dialog listener whose error and cancel callbacks do nothing.
 */
public abstract class BaseDialogListener implements Facebook.DialogListener {

    public void onFacebookError(FacebookError error) {
    }

    public void onError(DialogError error) {
    }

    public void onCancel() {
    }
}
