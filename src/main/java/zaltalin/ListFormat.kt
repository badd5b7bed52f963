/*
 * Renders an Int list in corner brackets, e.g. [1, 2] becomes 【1, 2】.
 */
package zaltalin

fun List<Int>.formatIntList(): String {
    val result = toString().replace("[", "【").replace("]", "】")
    return result
}
