package renvoro.cn.xiafan.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 播放页点赞区域的容器
 */
class LikeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
