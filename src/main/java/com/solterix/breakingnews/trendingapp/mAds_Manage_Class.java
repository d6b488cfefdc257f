package com.solterix.breakingnews.trendingapp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * The full-screen ad flow. A screen sets mAppConstant.IdentifyActivity, calls mShowFullscreen and
 * continues when the broadcast "<package>.<IdentifyActivity>_event" arrives. There is no ad network
 * here (stand-in): the ad "closes" at once, so only the rotation advances and the event is sent.
 */
public class mAds_Manage_Class {

    private static final String TAG = "mAds_Manage_Class";

    /**
     * Takes the next ad type from the stored rotation, then sends the screen's event.
     */
    public static void mShowFullscreen(Activity activity) {
        Log.e(TAG, "mShowFullscreen: " + mAppConstant.mGetNextAds(activity));
        activity.sendBroadcast(new Intent(activity.getPackageName() + "." + mAppConstant.IdentifyActivity + "_event"));
    }

    /**
     * Moves on without an ad: sends "<package>.<IdentifyActivity>".
     */
    public static void transActMethod(Activity activity) {
        activity.sendBroadcast(new Intent(activity.getPackageName() + "." + mAppConstant.IdentifyActivity));
    }

    /**
     * Native ad slot (stand-in): there is no ad network, so nothing is shown.
     */
    public static void mShowAdmobNative(Activity activity) {
        Log.e(TAG, "mShowAdmobNative: " + activity.getLocalClassName());
    }

    /**
     * Preload of the next turn's ad (stand-in): only names the type the rotation will give next.
     */
    public static void mPreloadNextTurnAds(Activity activity) {
        Log.e(TAG, "mPreloadNextTurnAds: " + mAppConstant.mGetNextLoadAds(activity));
    }
}
