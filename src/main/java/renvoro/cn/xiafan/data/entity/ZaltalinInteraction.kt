/*
 * Holds interaction state for a Zaltalin item: a play record, unlocked episode indexes, favorite
 * and like flags, and four count strings. unlock picks 1-based indexes to open from the item's
 * current index and total, and by default stores them through addUnlockIndexes. checkUnlock and
 * checkUnlockType read that same list. writeToParcel and CREATOR share one fixed field order.
 */
package renvoro.cn.xiafan.data.entity

import android.os.Parcel
import android.os.Parcelable
import app.common.DebugLog
import com.nortara.core.data.entity.UserInfo
import renvoro.cn.xiafan.data.DataSource

data class ZaltalinInteraction(
    val id: String? = null,
    val play_duration: ZaltalinPlayRecord? = null,
    var unlock_indexes: ArrayList<Int>? = null,
    var is_favorite: Boolean = false,
    var is_like: Boolean = false,
    val favorite_desc: String = "0",
    val likes_desc: String = "0",
    val reposts_desc: String = "0",
    val plays_desc: String = "0"
) : Parcelable {
    /**
     * Duplicates are not removed. When the list is still null and indexs is already an ArrayList,
     * that same object is stored rather than copied, so later changes to either show in both.
     */
    fun addUnlockIndexes(indexs: List<Int>) {
        unlock_indexes?.apply {
            addAll(indexs)
        } ?: run {
            unlock_indexes = indexs as? ArrayList<Int> ?: ArrayList(indexs)
        }
    }

    // 0：VIP 或已解锁；1：可广告解锁或无配置；2：不可广告解锁
    fun checkUnlockType(userInfo: UserInfo, index: Int, zaltalin: Zaltalin): Int {
        val appConfig = DataSource.instance.appConfig
        val isUnlock = checkUnlock(index)
        // VIP or already unlocked is checked first and wins over any config. A missing app config
        // counts as ad-unlockable (1).
        return if (userInfo.isVip || isUnlock) {
            0
        } else if (appConfig == null || zaltalin.checkCanAdUnlock(index, appConfig.zaltalin_config)) {
            1
        } else {
            2
        }
    }

    fun unlock(zaltalin: Zaltalin, zaltalinConfig: ZaltalinConfig, size: Int, add: Boolean = true): UnlockResult {
        val maxIndex = zaltalin.getCanAdUnlockMaxIndex(zaltalinConfig)
        val start = zaltalin.index
        val result = UnlockResult()
        // An index past the total returns the fresh result without touching unlock_indexes.
        if (start > zaltalin.total) {
            return result
        }
        DebugLog.error(
            "ZaltalinInteraction", "start is $start, " +
                    "unlock_indexes size is ${unlock_indexes?.size}, max is ${maxIndex}"
        )
        var maxEndIndex = maxIndex
        // Taken when start is past maxIndex and the unlocked count is not exactly start - 1; a
        // null list always counts as a mismatch. Example: maxIndex 10, start 12, unlocked 1..5,
        // size 3, vip-only off: the scan picks 6, 7, 8, and since 12 is missing isForceOrderUnlock
        // is true. With vip-only on, nothing is picked.
        if ((start > maxIndex) && start - 1 != unlock_indexes?.size) {
            //开启仅最大提前解锁集数VIP才可用时，超过 maxIndex 不解锁
            if (!zaltalinConfig.enable_vip_only_max) {
                //未开启则从头找出需要解锁的集数
                for (index in 1 .. zaltalin.total) {
                    if (!checkUnlock(index)) {
                        result.indexs.add(index)
                        if (result.indexs.size >= size) {
                            break
                        }
                    }
                }
                //是否强制提示需要从头顺序解锁
                result.isForceOrderUnlock = !result.indexs.contains(start)
            }
        } else {
            result.isForceOrderUnlock = false
            //从 start 开始查找需要解锁的剧集
            for (index in start .. zaltalin.total) {
               if (checkUnlock(index)) {
                    continue
                }
                if (zaltalinConfig.enable_vip_only_max) {
                    if (index > maxEndIndex) {
                        continue
                    }
                }
                result.indexs.add(index)
                if (result.indexs.size >= size) {
                    break
                }
            }
        }
        DebugLog.error(
            "ZaltalinInteraction", "addUnlockIndexes is ${result.indexs}, start is " +
                    "${start}, isForceOrderUnlock is ${result.isForceOrderUnlock}"
        )
        // With add false, the picks are only returned and unlock_indexes stays unchanged.
        if (add) {
          addUnlockIndexes(result.indexs)
        }
        return result
    }

    fun checkUnlock(index: Int): Boolean {
        return unlock_indexes?.contains(index) ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order and the 0/1 presence markers must match createFromParcel. The play record is
     * written inline, so the reader calls ZaltalinPlayRecord.CREATOR directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        if (play_duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            play_duration.writeToParcel(out, flags)
        }
        val unlockIndexes = unlock_indexes
        if (unlockIndexes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(unlockIndexes.size)
            unlockIndexes.forEach {
                out.writeInt(it)
            }
        }
        out.writeInt(if (is_favorite) 1 else 0)
        out.writeInt(if (is_like) 1 else 0)
        out.writeString(favorite_desc)
        out.writeString(likes_desc)
        out.writeString(reposts_desc)
        out.writeString(plays_desc)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZaltalinInteraction> =
            object : Parcelable.Creator<ZaltalinInteraction> {
                override fun createFromParcel(parcel: Parcel): ZaltalinInteraction {
                    val id = parcel.readString()
                    val hasPlayRecord = parcel.readInt()
                    val playRecord = if (hasPlayRecord == 0) {
                        null
                    } else {
                        ZaltalinPlayRecord.CREATOR.createFromParcel(parcel)
                    }
                    var unlockIndexes: ArrayList<Int>? = null
                    if (parcel.readInt() != 0) {
                        val unlockIndexesLength = parcel.readInt()
                        unlockIndexes = ArrayList(unlockIndexesLength)
                        for (idx in 0 until unlockIndexesLength) {
                            unlockIndexes.add(parcel.readInt())
                        }
                    }
                    // Arguments evaluate left to right, so the two flag ints and four strings are
                    // read in write order. The !! holds because those strings are written
                    // non-null.
                    return ZaltalinInteraction(
                        id,
                        playRecord,
                        unlockIndexes,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ZaltalinInteraction?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
