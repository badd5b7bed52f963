/*
 * Receives a long duration together with a non-null message string.
 */
package analytics.api;

import androidx.annotation.NonNull;

public interface KeyedCallback {
    void onKeyedEvent(long duration, @NonNull String message);
}
