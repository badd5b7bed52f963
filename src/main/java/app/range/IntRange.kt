/*
 * Inclusive integer range with step 1 that maps ClosedRange's start and endInclusive onto first
 * and last.
 */
package app.range

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {
    override val start: Int get() = first
    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value  && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal, e.g. 1..0 equals 5..3, so hashCode returns -1 for every empty
     * range.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = first.toString() + ".." + last

    companion object {
        /**
         * Empty because first 1 exceeds last 0.
         */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
