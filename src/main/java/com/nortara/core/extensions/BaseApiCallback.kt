package com.nortara.core.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import ui.container.BaseDialog
import ui.container.CoreContainer

/**
 * Retrofit callback that ties a request to a host: dismissing the pending dialog or destroying the
 * host cancels the call, and every outcome ends in release().
 */
open class BaseApiCallback<DataResponse>(
    var call: Call<DataResponse>?,
    var host: CoreContainer?,
    var pendingTask: BaseDialog<*>?,
    var onError: ((Throwable) -> Unit)?,
    var onSuccess: ((DataResponse?) -> Unit)?
) : Callback<DataResponse> {

    private var lifecycleObserver: DefaultLifecycleObserver? = null

    /**
     * Only with a host is the dialog wired to cancel and the observer added; with no host the call
     * is never cancelled automatically.
     */
    init {
        host?.run {
            pendingTask?.let {
                it.addDismissAction {
                    cancelRequest()
                }
                this.attachTask(it)
            }

            lifecycleObserver = object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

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

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    cancelRequest()
                }

            }.also {
                lifecycleOwner?.lifecycle?.addObserver(it)
            }
        }
    }

    override fun onResponse(call: Call<DataResponse>, response: Response<DataResponse>) {
        // Runs for any HTTP response, error codes included; body() is null on non-2xx, so
        // onSuccess must accept null.
        onSuccess?.invoke(response.body())
        release()
    }

    override fun onFailure(call: Call<DataResponse>, t: Throwable) {
        onError?.invoke(t)
        release()
    }

    open fun cancelRequest() {
        call?.cancel()
        // release() dismisses the dialog, whose dismiss action calls cancelRequest() again; the
        // second pass is harmless because call is already null by then.
        release()
    }

    open fun release() {
        // Allowing state loss avoids an exception when the host has already saved its state.
        pendingTask?.dismissAllowingStateLoss()
        pendingTask = null

        if (lifecycleObserver != null)
            host?.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver!!)
        lifecycleObserver = null

        // Dropping the host and callbacks stops a late response from reaching a destroyed screen.
        host = null
        onSuccess = null
        onError = null
        call = null
    }
}
