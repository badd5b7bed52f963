/*
 * Holds one list row: its type and the Zaltalin or ad view it shows; dismissed and timestamp stay
 * outside the data-class equality.
 */
package app.model

import android.view.View
import renvoro.cn.xiafan.data.entity.Zaltalin

data class MainZaltalinItem(
    var type: ItemType,
    var zaltalin: Zaltalin? = null,
    var adKey: Int? = null,
    var adView: View? = null,
) {
    val viewType = type.viewType
    var dismissed = false
    var timestamp = 0L
}
