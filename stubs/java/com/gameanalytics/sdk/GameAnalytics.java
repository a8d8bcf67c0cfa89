package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the GameAnalytics SDK (not served here): it keeps the game key it was initialized
 * with and logs it.
 */
public final class GameAnalytics {
    private static boolean infoLog;
    private static String gameKey;

    public static void setEnabledInfoLog(boolean enabled) {
        infoLog = enabled;
    }

    /**
     * Secret ignored; nothing is sent.
     */
    public static void initializeWithGameKey(Activity activity, String key, String secret) {
        gameKey = key;
        if (infoLog) {
            Log.i("GameAnalytics", "initialized with game key " + key);
        }
    }
}
