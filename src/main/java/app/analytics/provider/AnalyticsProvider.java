package app.analytics.provider;

import analytics.tracker.Tracker;

public interface AnalyticsProvider {

	Tracker getAnalytics();

	/**
	 * Initializing this constant runs begin(), which also forces Holder to load with the
	 * interface.
	 */
	boolean begin = begin();

	// Reads Holder so that it gets initialized together with this interface.
	static boolean begin() {
		Holder holder = Holder.INSTANCE;
		return true;
	}

	final class Holder {
		static final Holder INSTANCE = new Holder();

		private Holder() {
		}
	}
}
