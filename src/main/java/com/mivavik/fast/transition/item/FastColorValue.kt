package com.mivavik.fast.transition.item

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

/**
 * ARGB 颜色数据类，按通道保存颜色值，支持通道差值计算与 Parcelable 序列化。
 * @param red 红色通道
 * @param blue 蓝色通道
 * @param green 绿色通道
 * @param alpha 透明度通道
 */
data class FastColorValue(
  val red: Int, val blue: Int, val green: Int, val alpha: Int
) : Parcelable {
  /**
   * Each channel is taken from the packed int. For example, 0x80FF0000 gives red 255, blue 0,
   * green 0, alpha 128.
   */
  constructor(argb: Int) : this(
    Color.red(argb),
    Color.blue(argb),
    Color.green(argb),
    Color.alpha(argb)
  )

  /**
   * 返回两组 [FastColorValue] 各颜色通道相减后的结果。
   * @param target 减数颜色
   * @return 各通道相减后的颜色
   */
  operator fun minus(target: FastColorValue) = FastColorValue(
    this.red - target.red,
    this.blue - target.blue,
    this.green - target.green,
    this.alpha - target.alpha
  )

  /**
   * 将各通道转换为标准 ARGB 颜色数字。
   * @return 综合 ARGB 数字 Integer
   */
  fun toArgb(): Int = Color.argb(alpha, red, green, blue)

  companion object {
    /**
     * Android Parcelable 序列化绑定操作组件 (Bundle Intent传递支持)。
     */
    @JvmField val CREATOR: Parcelable.Creator<FastColorValue> =
      object : Parcelable.Creator<FastColorValue> {
        override fun createFromParcel(parcel: Parcel): FastColorValue {
          // Arguments are read in constructor order (red, blue, green, alpha), which must match
          // the write order in writeToParcel.
          return FastColorValue(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<FastColorValue?> {
          return arrayOfNulls(size)
        }
      }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(red)
    out.writeInt(blue)
    out.writeInt(green)
    out.writeInt(alpha)
  }
}
