package com.adjust.sdk;

import android.util.Log;

/**
 * Stand-in for the Adjust attribution SDK (not served here): it keeps the configuration and
 * whether the app is in the foreground, and logs what the SDK would send.
 */
public final class Adjust {
    private static AdjustConfig config;
    private static boolean resumed;

    /**
     * Sends nothing, unlike the real SDK.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        Log.i("Adjust", "started for app token " + adjustConfig.appToken + " in " + adjustConfig.environment);
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
