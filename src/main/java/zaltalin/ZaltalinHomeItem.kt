/*
 * Row model for the home list: a type with an optional index, a mutable recommend state and
 * optional recommend data.
 */
package zaltalin

import renvoro.cn.xiafan.data.entity.Zaltalin

data class ZaltalinHomeItem constructor(
    val type: ZaltalinItemType,
    val zaltalinIndex: Int? = null,
    var recommendState: RecommendState? = null,
    val recommendData: List<Zaltalin>? = null
)
