/*
 * Reports user actions in the game app as named events to the Analytics singleton, each with a
 * JSON metadata object. Most handlers first bump a persisted per-event counter through a fresh
 * SessionCounters built from the given context. They then fill the metadata with the caller's
 * values, that count and, for some events, the session number read from Analytics, and finally
 * call trackEvent. The counter is bumped before the event is built, so a count is used up even if
 * building or sending fails. A JSONException from any put is rethrown unchecked through
 * sneakyThrow.
 */
package io.voodoo.smash.data.analytics;

import analytics.core.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless singleton reached through INSTANCE; the private constructor keeps it the only
 * instance.
 */
public final class AnalyticsTracker {
    public static final io.voodoo.smash.data.analytics.AnalyticsTracker INSTANCE = new io.voodoo.smash.data.analytics.AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public final void onHomePageOpened(android.content.Context context) {
        try {
            // The counter is stored per device, so the first home page open ever reports count 1,
            // the second 2, and so on.
            int count = (new SessionCounters(context)).nextHomePageOpenedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("count", count);
            Analytics.getInstance().trackEvent("home_page_opened", metadata);
        } catch (JSONException e) {
            // sneakyThrow is declared to return a RuntimeException only so this line can be
            // written as a throw; the call itself throws the original JSONException.
            throw sneakyThrow(e);
        }
    }

    public final void onBattleStarted(android.content.Context context, java.lang.String game) {
        try {
            int count = (new SessionCounters(context)).nextBattleStartedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("game", game);
            metadata.put("count", count);
            // session_num comes from Analytics, not from SessionCounters, so it follows that
            // library's own session tracking.
            metadata.put("session_num", Analytics.getInstance().getSessionCount(context));
            Analytics.getInstance().trackEvent("battle_started", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Unlike most other handlers, this one keeps no counter and sends no session number.
     */
    public final void onNotificationClicked(android.content.Context context, java.lang.String game, java.lang.Integer roundNumber) {
        try {
            JSONObject metadata = new JSONObject();
            metadata.put("game", game);
            // Android's JSONObject.put removes the key when the value is null, so a null
            // roundNumber leaves round_number out rather than sending JSON null.
            metadata.put("round_number", roundNumber);
            Analytics.getInstance().trackEvent("notification_clicked", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void onRoundFinished(android.content.Context context, java.lang.String game, java.lang.Integer roundNumber, java.lang.Integer score, java.lang.Long length) {
        try {
            int count = (new SessionCounters(context)).nextRoundFinishedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("game", game);
            metadata.put("round_number", roundNumber);
            metadata.put("count", count);
            metadata.put("score", score);
            // score and length are boxed, and a null one is left out of the metadata the same way.
            metadata.put("length", length);
            metadata.put("session_num", Analytics.getInstance().getSessionCount(context));
            Analytics.getInstance().trackEvent("round_finished", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void onRoundStarted(android.content.Context context, java.lang.String game, java.lang.Integer roundNumber, java.lang.String from) {
        try {
            int count = (new SessionCounters(context)).nextRoundStartedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("game", game);
            metadata.put("round_number", roundNumber);
            metadata.put("count", count);
            // from is passed through as given; a null source is omitted like any other null value.
            metadata.put("from", from);
            metadata.put("session_num", Analytics.getInstance().getSessionCount(context));
            Analytics.getInstance().trackEvent("round_started", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void onBattleFinished(android.content.Context context, java.lang.String game, java.lang.Long length, java.lang.Integer result, boolean dropped) {
        try {
            int count = (new SessionCounters(context)).nextBattleFinishedCount();
            String resultAsString;

            // Only the sign of result matters: 3 gives "win", -1 gives "loss", 0 gives "draw", and
            // null gives no result key at all because put drops null values.
            if (result != null) {
                if (result > 0) {
                    resultAsString = "win";
                } else if (result < 0) {
                    resultAsString = "loss";
                } else {
                    resultAsString = "draw";
                }
            } else {
                resultAsString = null;
            }

            JSONObject metadata = new JSONObject();
            metadata.put("game", game);
            metadata.put("count", count);
            metadata.put("length", length);
            metadata.put("result", resultAsString);
            // dropped is a primitive, so it is always sent as true or false.
            metadata.put("dropped", dropped);
            metadata.put("session_num", Analytics.getInstance().getSessionCount(context));
            Analytics.getInstance().trackEvent("battle_finished", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void onGameSelected(android.content.Context context, java.lang.String name, java.lang.String from) {
        try {
            int count = (new SessionCounters(context)).nextGameSelectedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("name", name);
            metadata.put("count", count);
            metadata.put("from", from);
            Analytics.getInstance().trackEvent("game_selected", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void onRevengeClicked(android.content.Context context, java.lang.String game, boolean revengeType) {
        try {
            int count = (new SessionCounters(context)).nextRevengeClickedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("game", game);
            metadata.put("count", count);
            // revenge_type is sent as a boolean value, not as a text label.
            metadata.put("revenge_type", revengeType);
            Analytics.getInstance().trackEvent("revenge_clicked", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void onNewBattleClicked(android.content.Context context) {
        try {
            int count = (new SessionCounters(context)).nextNewBattleClickedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("count", count);
            Analytics.getInstance().trackEvent("new_battle_clicked", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void onPlayClicked(android.content.Context context) {
        try {
            int count = (new SessionCounters(context)).nextPlayClickedCount();
            JSONObject metadata = new JSONObject();
            metadata.put("count", count);
            metadata.put("session_num", Analytics.getInstance().getSessionCount(context));
            Analytics.getInstance().trackEvent("play_clicked", metadata);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows the checked exception unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
