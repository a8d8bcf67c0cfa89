/*
 * Forwards activity lifecycle events to the Adjust SDK. A resume or pause of any activity in the
 * application calls Adjust.onResume or Adjust.onPause, and the other callbacks only check their
 * arguments for null. AdjustAnalyticsProvider registers an instance after Adjust.onCreate, so
 * these calls reach an SDK that is already configured.
 */
package app.analytics.provider;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	public ActivityLifecycleTracker() {
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
	}

	@Override
	public void onActivityPaused(Activity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");

		com.adjust.sdk.Adjust.onPause();
	}

	@Override
	public void onActivityResumed(Activity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");

		// Runs on every activity resume, so a switch from one activity to another calls onPause
		// for the first and then onResume for the second.
		com.adjust.sdk.Adjust.onResume();
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(outState, "outState");
	}

	@Override
	public void onActivityStarted(Activity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
	}

	@Override
	public void onActivityStopped(Activity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
	}
}
