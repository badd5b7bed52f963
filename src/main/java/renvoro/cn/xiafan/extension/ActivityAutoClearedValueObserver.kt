/*
 * Ties a ClearableValue to an owner's lifecycle: on create it fills value from the optional
 * initializer, and on destroy it passes the current value to the optional onRelease and then sets
 * value to null.
 */
package renvoro.cn.xiafan.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ext.ClearableValue

class ActivityAutoClearedValueObserver : DefaultLifecycleObserver {

	/**
	 * Must be assigned before the owner dispatches create, because onCreate reads this lateinit
	 * field first.
	 */
	lateinit var clearableValue: ClearableValue<Any>

	override fun onStart(owner: LifecycleOwner) {
		super.onStart(owner)
	}

	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
	}

	override fun onPause(owner: LifecycleOwner) {
		super.onPause(owner)
	}

	override fun onStop(owner: LifecycleOwner) {
		super.onStop(owner)
	}

	override fun onCreate(owner: LifecycleOwner) {
		super.onCreate(owner) // 初始化数据
		clearableValue.value = clearableValue.initializer?.invoke()
	}

	override fun onDestroy(owner: LifecycleOwner) {
		// 处理释放前要处理的事情
		clearableValue.onRelease?.invoke(clearableValue.value)
		clearableValue.value = null
	}
}
