/*
 * Notifies the start, end and update of a session, each time with optional JSON session data that
 * may be null.
 */
package analytics.api;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * session 回调。
 */
public interface SessionCallback {

    void onSessionStart(@Nullable JSONObject sessionData);

    void onSessionEnd(@Nullable JSONObject sessionData);

    void onSessionUpdate(@Nullable JSONObject sessionData);

}
