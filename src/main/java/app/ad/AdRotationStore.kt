/*
 * Every caller gets the same mutable map, so a position written by one caller is seen by all.
 */
package app.ad

/**
 * Rotation position of each alternating id list, kept in memory for the life of the process.
 */
object AdRotationStore {
    private val indexMap = HashMap<Int, Int>()

    fun indexMap(): MutableMap<Int, Int> = indexMap
}
