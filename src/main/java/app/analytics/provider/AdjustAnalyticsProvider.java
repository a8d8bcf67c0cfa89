/*
 * Configures and starts the Adjust SDK with the app token from AnalyticsInfo, in production mode
 * and with verbose logging. It then registers an ActivityLifecycleTracker so that later activity
 * resumes and pauses reach Adjust. If no token is present, construction throws
 * IllegalArgumentException before anything is initialized.
 */
package app.analytics.provider;

import android.app.Application;
import android.content.Context;

import analytics.core.AnalyticsInfo;
import analytics.tracker.Tracker;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustAnalyticsProvider implements AnalyticsProvider {

	private Tracker analytics;

	public AdjustAnalyticsProvider(Application application, Context context, AnalyticsInfo analyticsInfo) {
		Intrinsics.checkParameterIsNotNull(application, "application");
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(analyticsInfo, "analyticsInfo");

		String appToken = analyticsInfo.getAdjustAppToken();
		if (appToken == null) {
			throw new IllegalArgumentException(("Missing appToken").toString());
		} else {
			// The third argument is the Adjust environment name, fixed here to production instead
			// of a sandbox setting.
			AdjustConfig config = new AdjustConfig(context, appToken, "production");
			config.setLogLevel(LogLevel.VERBOSE);
			Adjust.onCreate(config);
			application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
		}
	}

	@Override
    public Tracker getAnalytics() {
        return this.analytics;
    }

}
