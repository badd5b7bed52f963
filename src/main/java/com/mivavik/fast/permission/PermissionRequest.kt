/*
 * Holds one permission request's fragment, activity, lifecycle, launcher and result callback. A
 * shared companion cache stores requests under Int keys, and requestAction can be replaced.
 * Observers in this package clear the private callback through setCallback. reset nulls every
 * field.
 */
package com.mivavik.fast.permission

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/**
 * Activity,Fragment 都具有生命同期
 */
class PermissionRequest {

    private var fragment: Fragment? = null

    // 未设置时从 Fragment 获取所属的 Activity
    private var activity: FragmentActivity? = null
        get() {
            // The first read after fragment is set copies fragment.activity into the field, so
            // later reads keep that activity. While neither is set, it returns null.
            if (field == null) {
                field = fragment?.activity
            }
            return field
        }

    private var lifecycle: Lifecycle? = null

    private var launcher: ActivityResultLauncher<Array<String>>? = null

    private var callback: ((Map<String, Boolean>) -> Unit)? = null


    /**
     * 所有生命周期等于 null, 方便内收要释放内存的资源
     */
    fun reset() {
        launcher = null
        callback = null
        activity = null
        fragment = null
        lifecycle = null
    }


    companion object {

        /**
         * Built on first access by CacheFactory as an empty HashMap. FastPermissionRequestObserver
         * removes entries by activity hash code.
         */
        val instances by lazy(CacheFactory)

        var requestAction: (FragmentActivity, String, Int, () -> Unit, Int, () -> Unit) -> Unit =
            DefaultRequestAction

        /**
         * Lets code outside the class set the private callback. Passing null clears it.
         */
        fun setCallback(request: PermissionRequest, callback: ((Map<String, Boolean>) -> Unit)?) {
            request.callback = callback
        }

    }

    object CacheFactory : () -> HashMap<Int, PermissionRequest> {
        override fun invoke(): HashMap<Int, PermissionRequest> {
            return hashMapOf()
        }
    }

    object DefaultRequestAction :
        (FragmentActivity, String, Int, () -> Unit, Int, () -> Unit) -> Unit {
        override operator fun invoke(
            fragmentActivity: FragmentActivity,
            permission: String,
            requestCode: Int,
            onGranted: () -> Unit,
            flags: Int,
            onDenied: () -> Unit
        ) {

        }
    }
}
