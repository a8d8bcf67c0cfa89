/*
 * Keeps running totals of tracked events in the private SharedPreferences file "SmashAnalytics",
 * one int per event key. Each next...Count method reads the stored value, adds one, writes it back
 * with apply and returns the new value. As a result, counts survive app restarts, and the first
 * call for a key returns 1.
 */
package io.voodoo.smash.data.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

final class SessionCounters {
    private final SharedPreferences prefs;

    static {
        new io.voodoo.smash.data.analytics.SessionCounters.Companion(null);
    }

    public SessionCounters(Context context) {
        this.prefs = context.getSharedPreferences("SmashAnalytics", Context.MODE_PRIVATE);
    }

    private final int getCount(String key) {
        // Missing keys read as 0, which is what makes a fresh install start counting at 1.
        return this.prefs.getInt(key, 0);
    }

    private final void setCount(String key, int count) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read sees the new value.
        this.prefs.edit().putInt(key, count).apply();
    }

    private final int incrementCount(String key) {
        int count = this.getCount(key);
        // At Integer.MAX_VALUE this wraps to Integer.MIN_VALUE.
        int newCount = count + 1;
        this.setCount(key, newCount);
        return newCount;
    }

    public final int nextRoundStartedCount() {
        return this.incrementCount("round_started_count");
    }

    public final int nextRoundFinishedCount() {
        return this.incrementCount("round_finished_count");
    }

    public final int nextBattleStartedCount() {
        return this.incrementCount("battle_started_count");
    }

    public final int nextBattleFinishedCount() {
        return this.incrementCount("battle_finished_count");
    }

    public final int nextHomePageOpenedCount() {
        return this.incrementCount("home_page_opened_count");
    }

    public final int nextGameSelectedCount() {
        return this.incrementCount("game_selected_count");
    }

    public final int nextRevengeClickedCount() {
        return this.incrementCount("revenge_clicked_count");
    }

    public final int nextNewBattleClickedCount() {
        return this.incrementCount("new_battle_clicked_count");
    }

    public final int nextPlayClickedCount() {
        return this.incrementCount("play_clicked_count");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
