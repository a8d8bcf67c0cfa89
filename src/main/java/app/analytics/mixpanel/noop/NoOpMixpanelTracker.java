package app.analytics.mixpanel.noop;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import h.y.d.g_2;

/**
 * Accepts a MixpanelAPI only to check it for null; it keeps no reference and tracks nothing.
 */
public final class NoOpMixpanelTracker {

	public NoOpMixpanelTracker(MixpanelAPI instance) {
		super();

		g_2.b(instance, "instance");
	}
}
