/*
 * Two constant switches, both true, each returned unchanged by its static getter.
 */
package app.core;

public final class BuildFlags {

    public static final boolean logEnabled = true;

    public static final boolean analyticsEnabled = true;

    public static final boolean isAnalyticsEnabled() {
        return analyticsEnabled;
    }

    public static final boolean isLogEnabled() {
        return logEnabled;
    }
}
