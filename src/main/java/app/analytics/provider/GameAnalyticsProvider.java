/*
 * Initializes the GameAnalytics SDK for the given activity with the game key and secret from
 * AnalyticsInfo, after turning on its info log. The key is checked before the secret. A missing
 * value throws IllegalArgumentException that names it, and the SDK is initialized only when both
 * values are present.
 */
package app.analytics.provider;

import android.app.Activity;

import analytics.core.AnalyticsInfo;
import analytics.tracker.Tracker;

import kotlin.jvm.internal.Intrinsics;

public final class GameAnalyticsProvider implements AnalyticsProvider {

	private Tracker analytics;

	public GameAnalyticsProvider(Activity activity, AnalyticsInfo analyticsInfo) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(analyticsInfo, "analyticsInfo");

		// Info logging is switched on before the checks, so it stays on even when the constructor
		// then throws.
		com.gameanalytics.sdk.GameAnalytics.setEnabledInfoLog(true);
		String gameKey = analyticsInfo.getGameAnalyticsKey();
		if (gameKey == null) {
			throw new IllegalArgumentException(("Missing gameKey").toString());
		} else {
			String gameSecret = analyticsInfo.getGameAnalyticsSecret();
			if (gameSecret == null) {
				throw new IllegalArgumentException(("Missing gameSecret").toString());
			} else {
				com.gameanalytics.sdk.GameAnalytics.initializeWithGameKey(activity, gameKey, gameSecret);
			}
		}
	}

	@Override
    public Tracker getAnalytics() {
        return this.analytics;
    }
}
