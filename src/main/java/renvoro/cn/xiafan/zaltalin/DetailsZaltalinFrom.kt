/*
 * Parcelable, so it can travel in an intent or bundle. Each constant ties an entry point in the
 * app to the DPDramaEnterFrom value held in fromValue.
 */
package renvoro.cn.xiafan.zaltalin

import android.os.Parcelable
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams.DPDramaEnterFrom
import kotlinx.parcelize.Parcelize

/**
 * Where the details player was opened from, with the matching drama SDK entry.
 */
@Parcelize
enum class DetailsZaltalinFrom(val fromValue: DPDramaEnterFrom) : Parcelable {
    Recommend(DPDramaEnterFrom.RECOMMEND),
    Default(DPDramaEnterFrom.DEFAULT),
    HistoryRecord(DPDramaEnterFrom.HISTORY),
    Favorite(DPDramaEnterFrom.FAVORITE),
    ZaltalinHome(DPDramaEnterFrom.DRAMA_HOME)
}
