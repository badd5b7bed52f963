package renvoro.cn.xiafan.distribution.bean.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 分销
@Parcelize
data class LotteryActivityInfo(
    val lottery_activity_id: Long?,
    val lottery_product_start_time: Long?,
    val lottery_product_end_time: Long?
) : Parcelable
