/*
 * Implements Tracker on one MixpanelAPI, forwarding events under their formatted names and keeping
 * Mixpanel's distinct id in step with a MixpanelWrapper's user id. Every id change goes through
 * setDistinctId, which identifies on Mixpanel and then passes the same argument, possibly null, to
 * the wrapper.
 */
package analytics.tracker;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.analytics.mixpanel.MixpanelWrapper;
import app.analytics.mixpanel.noop.NoOpMixpanelTracker;

public final class MixpanelTracker implements Tracker {
    private final MixpanelWrapper peopleTracker;
    private final MixpanelAPI mixpanel;
    // Falls back to the current distinct id when no id is given.
    private final void setDistinctId(String id) {
        MixpanelAPI mixpanel;
        mixpanel = this.mixpanel;
        mixpanel.identify((id != null) ? id : mixpanel.getDistinctId());
        // The wrapper receives the raw argument, so after reset it gets null rather than the
        // fallback id.
        getPeopleTracker().setUserId(id);
    }

    public MixpanelTracker(MixpanelAPI instance) {
        Intrinsics.checkParameterIsNotNull(instance, "instance");
        mixpanel = instance;
        new NoOpMixpanelTracker(mixpanel);
        peopleTracker = new MixpanelWrapper(mixpanel);
    }

    public MixpanelWrapper getPeopleTracker() {
        return peopleTracker;
    }

    @Override
    public void setUserId(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        setDistinctId(userId);
    }

    @Override
    public void reset() {
        // The reset comes first, so setDistinctId(null) identifies with the id Mixpanel holds
        // after clearing.
        mixpanel.reset();
        setDistinctId(null);
    }

    @Override
    public void identify(String userId) {
        Intrinsics.checkParameterIsNotNull(userId, "userId");
        MixpanelAPI mixpanel = this.mixpanel;
        // The alias is taken before identify, while getDistinctId still returns the old id, so the
        // old id is linked to userId.
        mixpanel.alias(userId, mixpanel.getDistinctId());
        setDistinctId(userId);
    }

    @Override
    public void track(String eventName, JSONObject props) {
        Intrinsics.checkParameterIsNotNull(eventName, "eventName");
        Intrinsics.checkParameterIsNotNull(props, "properties");
        mixpanel.track(EventNamesKt.formatForMixpanel(eventName), props);
    }
}
