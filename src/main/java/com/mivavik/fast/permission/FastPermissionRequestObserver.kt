/*
 * Lifecycle observer that, when the observed fragment is destroyed, detaches itself from that
 * fragment's lifecycle and removes the PermissionRequest cached under the activity's hash code.
 */
package com.mivavik.fast.permission

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class FastPermissionRequestObserver : DefaultLifecycleObserver {

    // 当前的Fragment
    lateinit var fragment: Fragment

    // 当前的FragmentActivity
    lateinit var activity: FragmentActivity

    /**
     * Both fragment and activity must be assigned before destroy, or reading a lateinit field
     * throws UninitializedPropertyAccessException.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        fragment.lifecycle.removeObserver(this)
        // 销毁时同步移除 Map 中以 Activity 为键保存的实例
        PermissionRequest.instances.remove(activity.hashCode())
    }
}
