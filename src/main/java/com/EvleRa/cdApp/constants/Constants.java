/*
 * Shared process-wide state and two Context checks: a static list of comments that
 * AddCommentScreen fills and the Songs tab lists on each resume, the screen width in pixels, and
 * whether a network is up. The list is a plain ArrayList with no locking, and it lives as long as
 * the process does.
 */
package com.EvleRa.cdApp.constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.EvleRa.cdApp.dataholder.CommentsData;

import java.util.ArrayList;

/**
 * Values and checks that several screens share.
 */
public class Constants {

    // Comments written on AddCommentScreen, shown on the Songs tab. Kept for the life of the process.
    public static ArrayList<CommentsData> commentsListDatas = new ArrayList<CommentsData>();

    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Whether a network is connected.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo gives null, which counts as offline instead
        // of throwing.
        return info != null && info.isConnected();
    }
}
