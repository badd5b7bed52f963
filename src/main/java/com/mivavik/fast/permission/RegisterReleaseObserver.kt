/*
 * On destroy, detaches itself from the stored lifecycle and resets the stored PermissionRequest,
 * nulling all its references. Both lateinit fields must be assigned before then.
 */
package com.mivavik.fast.permission

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * 传入声明周期所有者（Activity、Fragment 本身具有生命周期）
 */
class RegisterReleaseObserver : DefaultLifecycleObserver {

    // 生命周期持有者
    lateinit var lifecycle: Lifecycle

    // 封装请求之后的类
    lateinit var permissionRequest: PermissionRequest


    // 生命周期销毁了，释放一些资源，防止内存泄漏
    override fun onDestroy(owner: LifecycleOwner) {
        // 移除观察者
        lifecycle.removeObserver(this)
        permissionRequest.reset()
    }
}
