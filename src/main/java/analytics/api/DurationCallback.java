/*
 * Receives a duration value, an optional JSON payload, or a timeout notice.
 */
package analytics.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface DurationCallback {
    void onDuration(long durationValue);
    void onDataReady(@Nullable JSONObject data);
    void onTimeout();
}
