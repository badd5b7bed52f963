/*
 * Values 0 to 3 are distinct, so each view type maps to one row kind.
 */
package zaltalin

/**
 * Row kind of the zaltalin home list; value is the adapter view type.
 */
enum class ZaltalinItemType(val value: Int) {
    Header(0),
    ZaltalinTitle(1),
    Zaltalin(2),
    Recommend(3)
}
