/*
 * Wraps a MixpanelAPI instance so a user's identity and profile properties are written through its
 * People interface. setUserId identifies the profile first and then records the same id as a "User
 * Id" property through setUserProperty, so both writes land on one profile.
 */
package app.analytics.mixpanel;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MixpanelWrapper {

	private final MixpanelAPI mixpanel;

	static {
		new Companion(null);
	}

	public MixpanelWrapper(MixpanelAPI instance) {
		Intrinsics.checkParameterIsNotNull(instance, "instance");

		this.mixpanel = instance;
	}

	public void setUserId(String userId) {
		// A null userId falls back to the distinct id instead of clearing the identity.
		this.mixpanel.getPeople().identify(userId != null ? userId : this.mixpanel.getDistinctId());
		// A null id is stored as an empty string, because setUserProperty rejects a null value.
		this.setUserProperty("User Id", userId != null ? userId : "");
	}

	public void setUserProperty(String propertyName, Object value) {
		Intrinsics.checkParameterIsNotNull(propertyName, "propertyName");
		Intrinsics.checkParameterIsNotNull(value, "value");

		this.mixpanel.getPeople().set(propertyName, value);
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
