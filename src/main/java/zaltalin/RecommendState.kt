/*
 * Three states, Loading, Shrink and Expand, for the recommend area.
 */
package zaltalin

enum class RecommendState {
    Loading,
    Shrink,
    Expand
}
