package renvoro.cn.xiafan.data.entity

import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * ad_first_time 相关
 * */

fun getAdFirstTime(type: String):Long{
    return MMKV.defaultMMKV().getLong("adFirstTime_$type", 0L)
}

/**
 * 当前时间 与 ad_first_time 时间差 小时
 * 未记录或时间异常时返回 0，每个 type 单独计时
 * */
fun getHourDifferSinceAdFirstTime(type: String?):Long{
    if (type == null) return 0L
    val adFirstTime = getAdFirstTime(type)
    // Zero means never recorded, as saveAdFirstTime stores only positive times.
    if (adFirstTime<= 0L) return 0L
    val currentTime = System.currentTimeMillis()
    // A clock set back before the stored time yields 0 instead of a negative difference.
    if (currentTime<=adFirstTime) return 0L
    return max(0L, TimeUnit.MILLISECONDS.toHours(currentTime - adFirstTime))
}

/**
 * 当前时间 与 ad_first_time 时间差 分钟
 * */
fun getMinutesDifferSinceAdFirstTime(type: String?):Long{
    if (type == null) return 0L
    val adFirstTime = getAdFirstTime(type)
    if (adFirstTime<= 0L) return 0L
    val currentTime = System.currentTimeMillis()
    if (currentTime<=adFirstTime) return 0L
    // toMinutes truncates, so 119 seconds counts as 1 minute.
    return max(0L, TimeUnit.MILLISECONDS.toMinutes(currentTime - adFirstTime))
}

/**
 * 每个类型只计时一次
 * */
fun saveAdFirstTime(type: String?){
    if (type == null || type.isBlank()) return
    // Keeps the first recorded time so later calls do not restart the per-type countdown.
    if (getAdFirstTime(type)>0) return // 仅在未记录时保存时间
    MMKV.defaultMMKV().encode("adFirstTime_$type", System.currentTimeMillis())
}
