/*
 * A lifecycle observer whose start, resume, pause, stop and destroy callbacks only run the
 * interface's empty defaults, while onCreate runs its default and then throws NullPointerException
 * when the owner dispatches create.
 */
package renvoro.cn.xiafan.extension

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoClearedValueOrNullObserver : DefaultLifecycleObserver {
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
		super.onCreate(owner)
		throw NullPointerException()
	}

	override fun onDestroy(owner: LifecycleOwner) {
		super.onDestroy(owner)
	}
}
