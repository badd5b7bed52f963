/*
 * Supplies an optional identifier string; the result may be null.
 */
package analytics.api;

import androidx.annotation.Nullable;

public interface IdProvider {

    @Nullable
    String getProviderId();
}
