// Stand-in for the Chartboost SDK, which is not rebuilt here: it caches and shows interstitials by
// location, closes one on back, and logs the lifecycle calls that its host activity forwards.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    private static final String TAG = "Chartboost";
    private static final Set<String> cached = new HashSet<>();
    private static String showing;

    private Chartboost() {
    }

    /**
     * Only logs the app id and ignores the signature. The real SDK starts its session with both.
     */
    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        Log.i(TAG, "started for " + appId);
    }

    public static void cacheInterstitial(String location) {
        cached.add(location);
    }

    /** Shows the interstitial of this location only if one is cached; showing uses it up. */
    public static void showInterstitial(String location) {
        if (cached.remove(location)) {
            showing = location;
            Log.i(TAG, "interstitial " + location + " shown");
        }
    }

    /** Closes an interstitial that is on screen and returns true; else returns false. */
    public static boolean onBackPressed() {
        if (showing == null) {
            return false;
        }
        Log.i(TAG, "interstitial " + showing + " closed");
        showing = null;
        return true;
    }

    public static void onCreate(Activity activity) {
        lifecycle("onCreate", activity);
    }

    public static void onStart(Activity activity) {
        lifecycle("onStart", activity);
    }

    public static void onResume(Activity activity) {
        lifecycle("onResume", activity);
    }

    public static void onPause(Activity activity) {
        lifecycle("onPause", activity);
    }

    public static void onStop(Activity activity) {
        lifecycle("onStop", activity);
    }

    public static void onDestroy(Activity activity) {
        lifecycle("onDestroy", activity);
    }

    private static void lifecycle(String event, Activity activity) {
        Log.d(TAG, event + " " + activity.getLocalClassName());
    }
}
