/*
 * Holds the provider keys read from the analytics-info.json text; each key is looked up once in
 * the constructor and kept in a final field. A missing category, a missing key or an empty value
 * leaves that field null, so callers must null-check each getter. For example,
 * {"adjust":{"app_token":"abc"}} gives an adjustAppToken of "abc" and leaves the other three null.
 */
package analytics.core;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsInfo {
    static {
        new Companion(null);
    }

    private final String json;
    private final String adjustAppToken;
    private final String gameAnalyticsKey;
    private final String gameAnalyticsSecret;
    private final String mixpanelToken;

    /**
     * Each readString call parses the whole text again, so building one object parses it four
     * times.
     */
    public AnalyticsInfo(String json) {
        Intrinsics.checkParameterIsNotNull(json, "info");
        this.json = json;
        adjustAppToken = readString("adjust", "app_token");
        gameAnalyticsKey = readString("game_analytics", "game_key");
        gameAnalyticsSecret = readString("game_analytics", "game_secret");
        mixpanelToken = readString("mixpanel", "token");
    }

    // Returns null when the entry is missing, unreadable or empty.
    private final String readString(String category, String key) {
        try {
            // getJSONObject and getString throw JSONException when the category or key is absent,
            // and the catch turns that into null.
            JSONObject jSONObject = new JSONObject(json).getJSONObject(category);
            String string = jSONObject != null ? jSONObject.getString(key) : null;
            if (string != null) {
                if (string.length() != 0)
                    return string;
            }
            return null;
        } catch (JSONException e) {
            return null;
        }
    }

    public final String getAdjustAppToken() {
        return adjustAppToken;
    }

    public final String getGameAnalyticsKey() {
        return gameAnalyticsKey;
    }

    public final String getGameAnalyticsSecret() {
        return gameAnalyticsSecret;
    }

    public final String getMixpanelToken() {
        return mixpanelToken;
    }

    public static final  class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
