package renvoro.cn.xiafan.data.entity

data class ZaltalinUserStrategy(
    val type: Int,
    val start: Int,
    val end: Int,
    val config: ZaltalinConfig
) {
    val rawType: ZaltalinUserStrategyType?
        get() {
            // Returns null when type matches no ZaltalinUserStrategyType value.
            return ZaltalinUserStrategyType.values().find { it.value == type }
        }
}
