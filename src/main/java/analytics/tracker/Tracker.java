/*
 * Common contract that Analytics calls on each back end for identity changes, resets and named
 * events with JSON properties.
 */
package analytics.tracker;

import org.json.JSONObject;

public interface Tracker {
    public void identify(String userId);
    public void setUserId(String userId);
    public void reset();
    public void track(String eventName, JSONObject properties);
}
