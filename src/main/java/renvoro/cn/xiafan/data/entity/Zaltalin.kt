/*
 * Models a short drama as an id, a title, the current episode index and the total episode count,
 * and builds it from either a loosely typed map or an SDK DPDrama. The ad-unlock limit comes from
 * a ZaltalinConfig and is cached in a private field on first use, so later calls ignore the config
 * they are given. Display getters turn the index, total, finished state, type and views into
 * Chinese labels, some of them through string resources. writeToParcel and CREATOR must handle the
 * same fields in the same order.
 */
package renvoro.cn.xiafan.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.bytedance.sdk.dp.DPDrama
import kotlin.math.roundToInt
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import app.ui.util.getFormattedString

/**
 * 短剧
 */
data class Zaltalin(
    val id: Long,
    val title: String,
    var index: Int,
    val total: Int,
    val duration: Int? = null,
    val desc: String? = null,
    val cover: String? = null,
    val type: String? = null,
    val finished: Boolean = true,
    var tag: String? = null,
    var introduction: String? = null,
    var views: String? = null
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, copy and the parcel, and a
     * parcelled copy computes the limit again.
     */
    private var canAdUnlockMaxIndex: Int? = null
    fun getCanAdUnlockMaxIndex(config: ZaltalinConfig?): Int {
        var maxIndex = canAdUnlockMaxIndex
        if (maxIndex != null) return maxIndex
        // This case returns without caching, so a later call that passes a config can still
        // compute and store a limit.
        if (config == null || (config.ad_unlock_max_index == null && config.ad_unlock_max_percentage == null)) {
            return Int.MAX_VALUE
        }
        // Example: total 80 and percentage 25 give 80 / 100f * 25 = 20. A percentage above 100 is
        // capped at 100, so this never exceeds total. A null or non-positive percentage gives 0.
        val maxIndexByPercentage = config.ad_unlock_max_percentage.let {
            if (it == null || it <= 0) 0
            else (total / 100f * minOf(100, it)).roundToInt()
        }
        // The smaller limit wins: a percentage limit of 20 and an index limit of 15 give 15, and a
        // missing index limit leaves the percentage limit alone.
        maxIndex = minOf(maxIndexByPercentage, config.ad_unlock_max_index ?: Int.MAX_VALUE)
        canAdUnlockMaxIndex = maxIndex
        return maxIndex
    }

    fun checkCanAdUnlock(episodeIndex: Int = index, config: ZaltalinConfig?): Boolean {
        // -1 allows every episode and 0 allows none. Int.MAX_VALUE falls to the else branch, so
        // every episode passes that way too. Any other value allows episodes up to and including
        // it.
        return when (val maxIndex = getCanAdUnlockMaxIndex(config)) {
            -1 -> true
            0 -> false
            else -> episodeIndex <= maxIndex
        }
    }

    val showEpisode: String
        get() {
            return getFormattedString(R.string.this_episode, index)
        }

    val showTotalEpisode: String
        get() {
            return getFormattedString(R.string.total_episode, total)
        }

    /**
     * 获取继续观看文字
     */
    fun getContinueWatch(): String {
        return ("第${index}集\n上次观看")
    }

    fun getNextIndex(): Int {
        val i = index + 1
        // Wraps to the first episode after the last one, so index 10 of 10 gives 1.
        return if (i <= total) i else 1
    }

    fun getShowDesc(): String {
        return "第${index}集 | $desc"
    }

    fun getShowListTitle(): String {
        return "《$title》· $showTotal"
    }

    fun getShowPlayAndTotal(): String {
        return "观看到第${index}集 共${total}集"
    }

    /**
     * 观看记录
     */
    fun getShowPlayRecord(): String{
        return "观看到第${index}集"
    }

    fun getShowTitle(): String {
        // The id is appended only on manager devices.
        return "@$title" + if (DataSource.instance.isManagerDevice) "(ID:$id)" else ""
    }

    val showTotal: String
        get() {
            return "${if (finished) "已完结" else "未完结"}共${total}集"
        }

    val subLongTitle: String
        get() = subTitle + if (views.isNullOrBlank()) "" else " · ${views}播放"

    val subTitle: String
        get() = "$type · 共${total}集"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Zaltalin> {
            override fun createFromParcel(parcel: Parcel): Zaltalin {
                // Reads in exactly the order writeToParcel writes. A null title makes !! throw,
                // and duration is read only when the flag before it is nonzero.
                return Zaltalin(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Zaltalin?> {
                return arrayOfNulls(size)
            }
        }

        fun create(map: Map<String, Any>?): Zaltalin? {
            // Safe casts mean a missing key or a wrong type for drama_id, title or total returns
            // null. For example, a drama_id stored as Int rather than Long returns null. A missing
            // index defaults to 1.
            val id = (map?.get("drama_id") as? Long) ?: return null
            val title = map?.get("title")?.toString() ?: return null
            val index = (map?.get("index") as? Int) ?: 1
            val total = (map?.get("total") as? Int) ?: return null
            return Zaltalin(
                id,
                title,
                index,
                total,
                map?.get("video_duration") as? Int,
                map?.get("desc") as? String,
                map?.get("cover_image") as? String,
                map?.get("type") as? String,
                (map?.get("status") as? Int) == 0
            )
        }

        /**
         * An explicit index overrides the drama's own index. duration is left null.
         */
        fun create(dpDrama: DPDrama, index: Int? = null): Zaltalin {
            return Zaltalin(
                dpDrama.id,
                dpDrama.title,
                index ?: dpDrama.index,
                dpDrama.total,
                desc = dpDrama.desc,
                cover = dpDrama.coverImage,
                type = dpDrama.type,
                finished = dpDrama.status == 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeInt(index)
        out.writeInt(total)
        // duration is written as flag 1 followed by its value, or as flag 0 alone, which matches
        // the reader's flag check.
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(duration)
        }
        out.writeString(desc)
        out.writeString(cover)
        out.writeString(type)
        out.writeInt(if (finished) 1 else 0)
        out.writeString(tag)
        out.writeString(introduction)
        out.writeString(views)
    }
}
