package app.analytics.provider;

import android.content.Context;

import analytics.core.AnalyticsInfo;
import analytics.tracker.MixpanelTracker;
import analytics.tracker.Tracker;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import h.y.d.g_2;

/**
 * Builds a MixpanelTracker over the Mixpanel instance for the given token.
 */
public final class MixpanelAnalyticsProvider implements AnalyticsProvider {

	private final MixpanelAPI mixpanel;
	private final Tracker analytics;

	@Override
	public Tracker getAnalytics() {
		return this.analytics;
	}

	public MixpanelAnalyticsProvider(Context context, AnalyticsInfo analyticsInfo) {
		g_2.b(context, "context");
		g_2.b(analyticsInfo, "analyticsInfo");

		String token = analyticsInfo.getMixpanelToken();
		// A null token throws, so both final fields are set only when construction succeeds.
		if (token == null) {
			throw new IllegalArgumentException(("Missing token").toString());
		} else {
			MixpanelAPI mixpanelApi = MixpanelAPI.getInstance(context, token);
			g_2.a(mixpanelApi, "MixpanelAPI.getInstance(context, token)");
			this.mixpanel = mixpanelApi;
			this.analytics = new MixpanelTracker(this.mixpanel);
		}
	}
}
