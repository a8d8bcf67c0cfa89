/*
 * Routes app analytics calls to a list of providers that are set up from manifest flags and a JSON
 * asset. initialize(context) must run first: it reads analytics-info.json into an AnalyticsInfo,
 * bumps the stored session count and marks the object initialized. Only after that do
 * setupTracking and trackActivity add Adjust, Mixpanel and GameAnalytics providers to the list.
 * trackEvent, identify, setUserId and flushEvents then send each call to every provider whose
 * tracker is present, as long as tracking is enabled. Log lines go through the nested Companion,
 * which writes debug lines only when the shared instance is in debug mode.
 */
package analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.Log;

import app.analytics.provider.AdjustAnalyticsProvider;
import app.analytics.provider.AnalyticsProvider;
import app.analytics.provider.GameAnalyticsProvider;
import app.analytics.provider.MixpanelAnalyticsProvider;

import analytics.tracker.EventNamesKt;
import analytics.tracker.Tracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.json.JSONObject;

public final class Analytics {
    /**
     * Providers in the order they were added: Adjust and Mixpanel from setupTracking,
     * GameAnalytics from trackActivity. Nothing removes entries, so repeating a setup call adds a
     * second provider of that kind, and each event then reaches both.
     */
    private ArrayList<AnalyticsProvider> trackers;
    private boolean debugMode;
    /**
     * Starts true in the constructor. When false, trackEvent, flushEvents, identify and setUserId
     * skip the providers, but the setup methods still add them.
     */
    private boolean trackingEnabled;
    /**
     * Set only after config has been read, so every setup method that runs behind this flag sees a
     * non-null config.
     */
    private boolean initialized;
    public static final Companion companion = new Companion(null);
    /**
     * Shared instance returned by getInstance. Companion.write reads its debug flag, so calling
     * setDebugMode on any other Analytics object does not change logging.
     */
    private static final Analytics INSTANCE = new Analytics();
    public Analytics() {
        trackingEnabled = true;
        trackers = new ArrayList<AnalyticsProvider>();
    }

    /**
     * Parsed analytics-info.json, passed to each provider constructor; null until initialize
     * succeeds.
     */
    private AnalyticsInfo config;
    public final void setTrackingEnabled(boolean value) {
        trackingEnabled = value;
    }

    public final boolean getDebugMode() {
        return debugMode;
    }

    public final void setDebugMode(boolean value) {
        debugMode = value;
    }

    /**
     * Sends the event to every provider with a non-null tracker, then logs it at debug level
     * whether or not tracking is enabled; for example 'level_up' with {} logs 'Event tracked -
     * Level up : {}'.
     */
    public final void trackEvent(String eventName, JSONObject st) {
        Tracker analytics;
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Intrinsics.checkParameterIsNotNull(st, "properties");
        if (trackingEnabled) {
            for (AnalyticsProvider tracker : trackers) {
                // Providers whose getAnalytics() returns null are skipped here and in the other
                // dispatch methods.
                if ((analytics = tracker.getAnalytics()) != null)
                    analytics.track(eventName, st);
            }
        }
        companion.write(("Event tracked - " + EventNamesKt.formatForMixpanel(eventName)) + " : " + st, Log.DEBUG, null);
    }

    /**
     * Calls reset() on each present tracker; for MixpanelTracker this clears Mixpanel state and
     * identifies again with the new distinct id.
     */
    public final void flushEvents() {
        Tracker analytics;
        if (trackingEnabled) {
            Iterator<AnalyticsProvider> iterator = trackers.iterator();
            while (iterator.hasNext()) {
                AnalyticsProvider tracker = iterator.next();
                if ((analytics = tracker.getAnalytics()) != null)
                    analytics.reset();
            }
        }
    }

    /**
     * Passes the id to each tracker's identify. MixpanelTracker aliases it to the current distinct
     * id before switching to it, whereas setUserId below only switches.
     */
    public final void identify(String userId) {
        Tracker analytics;
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        if (trackingEnabled) {
            Iterator<AnalyticsProvider> iterator = trackers.iterator();
            while (iterator.hasNext()) {
                AnalyticsProvider tracker = iterator.next();
                if ((analytics = tracker.getAnalytics()) != null)
                    analytics.identify(userId);
            }
        }
    }

    public final void setUserId(String userId) {
        Tracker analytics;
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        if (trackingEnabled) {
            Iterator<AnalyticsProvider> iterator = trackers.iterator();
            while (iterator.hasNext()) {
                AnalyticsProvider tracker = iterator.next();
                if ((analytics = tracker.getAnalytics()) != null)
                    analytics.setUserId(userId);
            }
        }
    }

    /**
     * Adds a GameAnalytics provider when the manifest meta-data flag game_analytics is true; a
     * missing flag reads as false. An IllegalArgumentException from the provider constructor is
     * logged, and the provider is left out.
     */
    private final void setupGameAnalytics(Activity activity) {
        Bundle metaData = readMetaData(activity);
        if (metaData != null && metaData.getBoolean("game_analytics")) {
            try {
                GameAnalyticsProvider gameAnalyticsProvider = new GameAnalyticsProvider(activity, config);
                trackers.add(gameAnalyticsProvider);
                companion.write("GameAnalytics configured", Log.INFO, null);
            } catch (IllegalArgumentException e) {
                companion.write(("GameAnalytics configuration failed - " + e.getMessage()), Log.ERROR, null);
            }
        }
    }

    private final Bundle fetchMetaData(Context context) throws PackageManager.NameNotFoundException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        // Null when the manifest has no meta-data block: then no provider is set up.
        Bundle bundle = info.metaData;
        return bundle;
    }

    /**
     * Same pattern as setupGameAnalytics, keyed on the mixpanel flag.
     */
    private final void setupMixpanel(Context context) {
        Bundle metaData = readMetaData(context);
        if (metaData != null && metaData.getBoolean("mixpanel")) {
            try {
                MixpanelAnalyticsProvider mixpanelAnalyticsProvider = new MixpanelAnalyticsProvider(context, config);
                trackers.add(mixpanelAnalyticsProvider);
                companion.write("Mixpanel configured", Log.INFO, null);
            } catch (IllegalArgumentException e) {
                companion.write("Mixpanel configuration failed - " + e.getMessage(), Log.ERROR, null);
            }
        }
    }

    /**
     * Same pattern, keyed on the adjust flag; this provider also takes the Application.
     */
    private final void setupAdjust(Application application, Context context) {
        Bundle metaData = readMetaData(context);
        if (metaData != null && metaData.getBoolean("adjust")) {
            try {
                AdjustAnalyticsProvider adjustAnalyticsProvider = new AdjustAnalyticsProvider(application, context, config);
                trackers.add(adjustAnalyticsProvider);
                companion.write("Adjust configured", Log.INFO, null);
            } catch (IllegalArgumentException e) {
                companion.write("Adjust configuration failed - " + e.getMessage(), Log.ERROR, null);
            }
        }
    }

    /**
     * Returns null when the package itself cannot be found or its manifest has no meta-data.
     */
    private final Bundle readMetaData(Context context) {
        // A NameNotFoundException is logged at error level and becomes the null return, so callers
        // need only one null check.
        try {
            return fetchMetaData(context);
        } catch (PackageManager.NameNotFoundException e) {
            Companion.log(companion, "Configuration failed", Log.ERROR, e);
        }
        return null;
    }

    /**
     * Reads the config, then counts a session; calling this twice counts two sessions. Any
     * IOException, including a missing asset, is logged and leaves initialized false, which blocks
     * every later setup call.
     */
    public void initialize(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        try {
            AssetManager assets = context.getAssets();
            InputStream open = assets.open("analytics-info.json");
            Intrinsics.checkExpressionValueIsNotNull(open, "context.assets.open(AnalyticsInfo.FILENAME)");
            Charset charset = Charsets.UTF_8;
            Reader reader = new InputStreamReader(open, charset);
            BufferedReader bufferedReader;
            // An InputStreamReader is never a BufferedReader, so the else branch always runs and
            // wraps it with an 8192-char buffer.
            if (reader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) reader;
            } else {
                bufferedReader = new BufferedReader(reader, 8192);
            }
            BufferedReader it = bufferedReader;
            try {
                config = new AnalyticsInfo(TextStreamsKt.readText(it));
            } catch (Throwable th) {
                CloseableKt.closeFinally(it, th);
                throw th;
            }
            CloseableKt.closeFinally(it, (Throwable) null);
            // Runs only after the config was read, so a missing asset does not count a session.
            SessionCounter sessionCounter = new SessionCounter(context);
            sessionCounter.incrementSessionCount();
            initialized = true;
        } catch (IOException e) {
            companion.write("Missing analytics-info.json", Log.ERROR, null);
        }
    }

    public void setupTracking(Application application, Context context) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (!initialized) {
            // 4 equals Log.INFO, so this warning is printed even without debug mode.
            companion.write("Not initialized, -initialize(context) must be called first",4, (Throwable) null);
        } else {
            setupAdjust(application, context);
            setupMixpanel(context);
        }
    }

    public void trackActivity(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        if (!initialized) {
            companion.write("Not initialized, -initialize(context) must be called first",4, (Throwable) null);
        } else {
            setupGameAnalytics(activity);
        }
    }

    /**
     * A fresh counter reads the stored value when it is built, and apply() has already updated the
     * in-memory preferences. After the first initialize on a new install, this therefore returns
     * 1.
     */
    public int getSessionCount(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SessionCounter sessionCounter = new SessionCounter(context);
        return sessionCounter.getSessionCount();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same shared instance as the static getInstance.
         */
        public Analytics getInstance() {
            return Analytics.getInstance();
        }

        // Debug messages are only written when debug mode is on.
        private final void write(String message, int priority, Throwable t) {
            // Priorities are android.util.Log's; any other value is dropped.
            if (priority != Log.DEBUG) {
                // Info and error lines are written regardless of debug mode, with t attached as
                // the stack trace when non-null.
                if (priority == Log.INFO) {
                    Log.i("Analytics", message, t);
                } else if (priority == Log.ERROR) {
                    Log.e("Analytics", message, t);
                }
            } else if (getInstance().getDebugMode()) {
                Log.d("Analytics", message, t);
            }
        }

        /**
         * Static entry that readMetaData uses to reach the private write through a given
         * Companion.
         */
        public static final  void log(Companion analytics, String message, int priority, Throwable t) {
            analytics.write(message, priority, t);
        }
    }

    public static final Analytics getInstance() {
        return INSTANCE;
    }
}
