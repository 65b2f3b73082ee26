package com.EvleRa.cdApps.Try.launcherActivity.albumId_24;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public final static boolean DEBUG = true;
}
