/*
 * Keeps a session count in the private "Analytics" shared preferences under a single key. The
 * count is read once when the counter is built, so getSessionCount returns that snapshot and does
 * not see increments made later through the same object.
 */
package analytics.core;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

final class SessionCounter {
    private final int sessionCount;
    private final SharedPreferences prefs;
    public SessionCounter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        prefs = context.getSharedPreferences("Analytics", Context.MODE_PRIVATE);
        sessionCount = readCount("session_number_count");
    }

    private final int readCount(String key) {
        return prefs.getInt(key, 0);
    }

    private final void writeCount(String key, int count) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putInt(key, count).apply();
    }

    /**
     * Reads the stored value again rather than the snapshot, so each increment builds on the
     * latest write; with nothing stored, 0 becomes 1.
     */
    private final int incrementCount(String key) {
        int count = readCount(key) + 1;
        writeCount(key, count);
        return count;
    }

    public final int incrementSessionCount() {
        return incrementCount("session_number_count");
    }

    public final int getSessionCount() {
        return sessionCount;
    }

    static {
        new Companion(null);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
