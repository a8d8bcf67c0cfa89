/*
 * Builds a Tracker backed by Mixpanel. It obtains the MixpanelAPI instance for the token in
 * AnalyticsInfo and wraps it in the MixpanelTracker that getAnalytics returns. A missing token
 * throws IllegalArgumentException, so a constructed provider always has both fields set.
 */
package app.analytics.provider;

import android.content.Context;

import analytics.core.AnalyticsInfo;
import analytics.tracker.MixpanelTracker;
import analytics.tracker.Tracker;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import kotlin.jvm.internal.Intrinsics;

public final class MixpanelAnalyticsProvider implements AnalyticsProvider {

	private final MixpanelAPI mixpanel;
	private final Tracker analytics;

	@Override
	public Tracker getAnalytics() {
		return this.analytics;
	}

	public MixpanelAnalyticsProvider(Context context, AnalyticsInfo analyticsInfo) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(analyticsInfo, "analyticsInfo");

		String token = analyticsInfo.getMixpanelToken();
		if (token == null) {
			throw new IllegalArgumentException(("Missing token").toString());
		} else {
			MixpanelAPI mixpanelApi = MixpanelAPI.getInstance(context, token);
			// The result is null-checked at once, so a failed lookup shows up here and not later
			// inside the tracker.
			Intrinsics.checkExpressionValueIsNotNull(mixpanelApi, "MixpanelAPI.getInstance(context, token)");
			this.mixpanel = mixpanelApi;
			this.analytics = new MixpanelTracker(this.mixpanel);
		}
	}
}
