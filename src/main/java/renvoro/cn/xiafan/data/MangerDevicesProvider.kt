/*
 * Supplies a fixed list of three strings, built as a new list on every call.
 */
package renvoro.cn.xiafan.data

object MangerDevicesProvider: () -> List<String> {
    override fun invoke(): List<String> {
        return listOf<String>(
            "1faac53fe64756caf6e98d9664bf25c96ab440eec2520ffec92caa26a1c8caf3",
            "0a135c60029d37d6",
            "105f2b77e266f8af"
        )
    }
}
