/*
 * Two-level enum whose value field holds 0 for L0 and 1 for L1.
 */
package analytics.api;

public enum Level {

    L0(0),

    L1(1);

    public final int value;

    Level(int value) {
        this.value = value;
    }
}
