package com.google.ads;

/**
 * Stand-in for the AdMob banner sizes; only the banner size is used.
 */
public class AdSize {
    /**
     * Has no width or height, unlike the AdMob class.
     */
    public static final AdSize BANNER = new AdSize();
}
