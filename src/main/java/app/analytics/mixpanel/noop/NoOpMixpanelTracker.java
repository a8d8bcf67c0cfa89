/*
 * Accepts a MixpanelAPI instance and checks that it is non-null, but stores nothing and does
 * nothing else.
 */
package app.analytics.mixpanel.noop;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpMixpanelTracker {

	public NoOpMixpanelTracker(MixpanelAPI instance) {
		super();

		Intrinsics.checkParameterIsNotNull(instance, "instance");
	}
}
