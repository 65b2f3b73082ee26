package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the AdMob banner view, which is not rebuilt here: an empty view that loads no ad
 * and makes no network call.
 */
public class AdView extends View {

    public AdView(Activity activity, AdSize adSize, String adUnitId) {
        super(activity);
    }

    /**
     * Requests no ad, unlike AdMob's loadAd.
     */
    public void loadAd(AdRequest request) {
    }
}
