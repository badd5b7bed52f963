/*
 * Defines an inclusive range over comparable values with default membership and emptiness checks.
 */
package app.range

interface ClosedRange<T: Comparable<T>> {

    val start: T

    val endInclusive: T

    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Empty when start exceeds endInclusive, e.g. 5 to 3.
     */
    fun isEmpty(): Boolean = start > endInclusive

}
