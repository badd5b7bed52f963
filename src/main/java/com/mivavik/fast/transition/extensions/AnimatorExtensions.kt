package com.mivavik.fast.transition.extensions

import android.animation.Animator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import lifecycle.AdConfigFactory

/**
 * 保存已绑定生命周期、尚未取消的属性动画（[Animator]）引用。
 */
private val activeAnimators: ArrayList<Animator> = arrayListOf()

/**
 * 将 [Animator] 动画对象绑定到生命周期 [lifecycleOwner] 上，实现自动销毁与资源回收。
 * - onPause 时根据设定的策略暂停或取消动画，onDestroy 时取消动画并释放引用，避免内存泄露。
 * - 可通过 [pauseCondition] 决定是否跳过 onPause / onResume 时的内置处理（有些动画在后台依然必须运行）。
 *
 * @param lifecycleOwner 目标生命周期归属容器，用以挂载监听器。
 * @param pauseCondition 可选判断，第二个参数在 onPause 时为 true、onResume 时为 false。当返回 true 时，跳过内置处理；否则应用内置的取消/暂停策略。
 * @param lifecyclePauseAction onPause 时的处理策略，包括：
 *   - [AdConfigFactory.Cancel]：onPause 时移除监听并取消动画。
 *   - [AdConfigFactory.Pause]：onPause 时暂停动画，onResume 时恢复动画。
 * @return 传入的 [Animator] 实例自身，支持链式构建。
 */
fun Animator.bindToLifecycle(
  lifecycleOwner: LifecycleOwner,
  pauseCondition: ((Animator, Boolean) -> Boolean)? = null,
  lifecyclePauseAction: AdConfigFactory = AdConfigFactory.Pause,
): Animator {
  // This holds a strong reference until cancelAction runs on Cancel-pause or onDestroy. With
  // pauseCondition returning true on pause, release happens only at onDestroy.
  activeAnimators.add(this)

  val cancelAction = {
    activeAnimators.remove(this)
    removeAllListeners()
    cancel()
  }

  val lifecycleObserver = object : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
      // A true result skips the built-in handling. For example, an animation that must keep
      // running in the background returns true here.
      if (pauseCondition?.invoke(this@bindToLifecycle, true) == true) return
      if (lifecyclePauseAction == AdConfigFactory.Pause) this@bindToLifecycle.pause()
      else if (lifecyclePauseAction == AdConfigFactory.Cancel) {
        // The observer is removed before cancelling, so the Cancel path runs once and later
        // onResume or onDestroy calls never reach this animator.
        owner.lifecycle.removeObserver(this)
        cancelAction()
      }
    }

    override fun onDestroy(owner: LifecycleOwner) {
      owner.lifecycle.removeObserver(this)
      cancelAction()
    }

    override fun onResume(owner: LifecycleOwner) {
      if (pauseCondition?.invoke(this@bindToLifecycle, false) == true) return
      if (lifecyclePauseAction == AdConfigFactory.Pause) this@bindToLifecycle.resume()
    }
  }

  lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
  return this
}
