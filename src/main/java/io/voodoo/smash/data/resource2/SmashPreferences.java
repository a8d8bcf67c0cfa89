/*
 * Stores small app state in the private SharedPreferences file "Smash": the battle id linked to
 * each thread id, and whether each game's tutorial has been shown.
 */
package io.voodoo.smash.data.resource2;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmashPreferences {
    private final android.content.SharedPreferences prefs;

    static {
        new io.voodoo.smash.data.resource2.SmashPreferences.Companion(null);
    }

    public SmashPreferences(android.app.Application application) {
        this.prefs = application.getSharedPreferences("Smash", Context.MODE_PRIVATE);
    }

    public final java.lang.String getBattleId(java.lang.String threadId) {
        // The thread id itself is the key, and null comes back when no battle id was saved for it.
        return this.prefs.getString(threadId, null);
    }

    public final void saveBattleId(java.lang.String threadId, java.lang.String battleId) {
        this.prefs.edit().putString(threadId, battleId).apply();
    }

    public final void markTutorialShown(java.lang.String gameKey) {
        // Tutorial flags use the key ".TutoShown." plus the game key, so "darts" becomes
        // ".TutoShown.darts"; games never marked read as not shown.
        this.prefs.edit().putBoolean(".TutoShown." + gameKey, true).apply();
    }

    public final boolean isTutorialShown(java.lang.String gameKey) {
        return this.prefs.getBoolean(".TutoShown." + gameKey, false);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
