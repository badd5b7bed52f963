package renvoro.cn.xiafan.data.entity

import com.nortara.core.extensions.logDebug

/**
 * 广告策略配置
 *
 * @param type 广告类型
 * @param enabled 开关
 * @param enabled_vip vip用户开关
 * @param probability 随机概率 %
 * @param delay 广告出现时间限制（分钟）
 * @param ids 按时间广告id
 * @param intervals 轮播展示次数
 */
data class AdStrategy(
    val type:String?,
    val enabled: Boolean = false,
    val enabled_vip: Boolean = false,
    val probability: Int = 100,
    val delay: Int = 0,
    val ids:List<AdIdConfig>? = null,
    val intervals:Int? = null
) {

    /**
     * 根据距 ad_first_time 的分钟数获取当前时刻应该展示的广告id配置；
     * 超过最大结束时间时按最大结束时间取余循环
     * */
    fun getCurrentIdConfig(): AdIdConfig? {

        // 筛选当前时间段内的广告配置
        val calculate:(Long)->AdIdConfig? = { minutesDiffer ->
            ids?.find { !(it.start_time > -1 && minutesDiffer < it.start_time || it.end_time > -1 && minutesDiffer >= it.end_time) }
        }
        // 距首次广告时间的分钟数
        val minutesDiffer = getMinutesDifferSinceAdFirstTime(type)
        // An id entry matches when it has no lower bound (-1) or minutes >= start_time, and no
        // upper bound (-1) or minutes < end_time; the first match in list order wins.
        var currentId: AdIdConfig? = calculate(minutesDiffer)
        // 没找到：可能需要轮询播放
        if (currentId == null){
            val maxEndTime = ids?.maxOfOrNull { it.end_time }
            // Loops only once the largest end_time has passed; with max 60 and 130 minutes
            // elapsed, 10 is looked up. An entry with end_time -1 leaves the maximum unchanged
            // unless all are -1, which disables looping.
            if (maxEndTime != null && maxEndTime>0 && maxEndTime<=minutesDiffer){
                val loopMinutes = minutesDiffer % maxEndTime
                currentId = calculate(loopMinutes)
                logDebug("AdStrategy type: loop differ:${minutesDiffer % maxEndTime}")
            }
        }
        logDebug("AdStrategy type:${type} , minutesDiffer:${minutesDiffer} , currentId:${currentId}")
        return currentId
    }

}
