package com.google.ads;

/**
 * Stand-in for an AdMob ad request; it carries nothing to a server.
 */
public class AdRequest {
    public static final String TEST_EMULATOR = "TEST_EMULATOR";

    /**
     * The device is ignored here, while the AdMob class records it.
     */
    public void addTestDevice(String device) {
    }
}
