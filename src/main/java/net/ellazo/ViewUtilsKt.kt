package net.ellazo

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.common.ViewRectHelper
import com.nortara.core.extensions.bindToLifecycle

/**
 * 给 View 所在的父布局添加 ExpandedTouchDelegate，扩大 View 的可点击区域
 *
 * **特点**:
 * - 支持多个 View 共享同一个父布局的 TouchDelegate
 * - 点击区域在 View 下一次 post 时按当前位置计算一次
 *
 * **实现原理**: 利用 Android 系统的 TouchDelegate 机制，在父布局的 TouchDelegate 中维护
 * 每个需要扩展点击区域的 View 的边界，根据触摸点坐标将事件分发给对应的 View。
 *
 * **使用示例**:
 * ```kotlin
 * // 扩大多个 TextView 的点击区域（同一个父布局）
 * findViewById<TextView>(R.id.tab1).expandClickArea(20, 10)
 * findViewById<TextView>(R.id.tab2).expandClickArea(20, 10)
 * ```
 */
@SuppressLint("RestrictedApi")
fun View.expandClickArea(horizontal: Int, vertical: Int) {
    val parent = parent as? ViewGroup ?: return
    // Only the first call installs the delegate; later views on the same parent reuse it. If the
    // parent already has a different delegate, updateTouchArea's cast fails and the area is
    // silently not registered.
    if (parent.touchDelegate == null) {
        parent.touchDelegate = ExpandedTouchDelegate(delegateView = this)
    }
    // Posting waits for layout so the rect reflects the view's measured position. It is computed
    // once and is not refreshed if the view moves.
    post { updateTouchArea(parent, this, horizontal, vertical) }
}

/**
 * 更新指定 View 的触摸区域
 */
private fun updateTouchArea(parent: ViewGroup, view: View, horizontal: Int, vertical: Int) {
    val rect = Rect()
    ViewRectHelper.getDescendantRect(parent, view, rect)
    // Negative inset grows the rect: a 100x40 view with (20, 10) becomes 140x60.
    rect.inset(-horizontal, -vertical)
    (parent.touchDelegate as? ExpandedTouchDelegate)?.touchAreas?.put(view, rect)
}

/**
 * ExpandedTouchDelegate: 管理多个 View 的扩展点击区域
 *
 * **功能**:
 * - 维护一个 View 列表及其对应的扩展点击区域
 * - 根据触摸事件的坐标将事件分发给对应的 View
 *
 * **实现细节**:
 * - 根据 ACTION_DOWN 时的坐标选择目标 View
 * - 保存目标 View，后续事件发送到同一个 View，ACTION_CANCEL 时清除
 * - 把事件坐标移到目标 View 的中心，再调用目标 View 的 dispatchTouchEvent
 */
private class ExpandedTouchDelegate(rect: Rect? = null, delegateView: View) : TouchDelegate(rect, delegateView) {
    /** 存储 View 和其对应的触摸区域映射 */
    val touchAreas = mutableMapOf<View, Rect>()

    /** 当前正在触摸的 View，由 ACTION_DOWN 设置 */
    var touchedView: View? = null

    /**
     * 查找包含指定坐标的 View
     *
     * 按插入顺序遍历所有注册的 View 及其扩展区域，返回第一个包含该坐标的 View。
     *
     * @param x 触摸点的 X 坐标（相对于父布局）
     * @param y 触摸点的 Y 坐标（相对于父布局）
     * @return 包含该坐标的第一个 View，如果没有则返回 null
     */
    fun findTouchedView(x: Int, y: Int): View? {
        // Areas can overlap; the first registered view wins.
        return touchAreas.entries.firstOrNull { (_, rect) ->
            rect.contains(x, y)
        }?.key
    }

    /**
     * 重写 onTouchEvent 方法，将事件分发给对应的 View
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 根据触摸点坐标选择目标 View，后续事件保持使用同一个 View
                touchedView = findTouchedView(x, y)
            }
            MotionEvent.ACTION_CANCEL -> {
                // 手势取消，清理状态
                touchedView = null
            }
        }

        // When DOWN hit no area, touchedView is null and every later event of that gesture is
        // ignored. The target is not cleared on ACTION_UP, so it stays set until the next DOWN.
        return touchedView?.let { targetView ->
            // 把事件坐标移到目标 View 的中心
            event.setLocation(
                targetView.width / 2f,
                targetView.height / 2f
            )
            // The event is moved to the target's centre so it always lands inside the view and
            // counts as a tap there.
            targetView.dispatchTouchEvent(event)
        } ?: false
    }
}

/**
 * 质感脉动动画
 *
 * 在起始缩放与结束缩放之间无限循环缩放，适用于需要传递"按下感"或"互动反馈"的元素。
 *
 * @param owner 可选的 LifecycleOwner（如 Activity、Fragment），提供时动画绑定到它的生命周期
 * @param startScale 起始缩放比例（默认 1.0f）
 * @param endScale 结束缩放比例（默认 0.9f，即缩小 10%）
 *
 * 用法示例：
 * ```kotlin
 * viewHolder.itemView.pulseAnimation(lifecycleOwner)
 * ```
 */
fun View.pulseAnimation(
    owner: LifecycleOwner? = null,
    startScale: Float = 1f,
    endScale: Float = 0.9f
) {
    val animatorSet = AnimatorSet()

    // 如果提供了 owner，绑定到生命周期
    owner?.let { animatorSet.bindToLifecycle(it.lifecycle) }

    // scaleX 动画：起始 -> 结束 -> 起始，无限循环
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", startScale, endScale, startScale).apply {
        repeatCount = ValueAnimator.INFINITE
    }

    // scaleY 动画：与 scaleX 同步
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", startScale, endScale, startScale).apply {
        repeatCount = ValueAnimator.INFINITE
    }

    // 同步执行两个动画
    animatorSet.apply {
        play(scaleXAnimator).with(scaleYAnimator)
        // Duration is set on the set, which overrides both animators: each shrink-and-return cycle
        // takes 1000 ms.
        duration = 1000

        start()
    }
}
