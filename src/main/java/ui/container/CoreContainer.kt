/*
 * Contract for a page that hosts dialogs and toasts. ad and setAd track one current dialog, and
 * attachTask replaces it. The context, manager and release members give DialogHostHelper what it
 * needs from either an activity or a dialog.
 */
package ui.container

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

interface CoreContainer {

    val ad: BaseDialog<*>?

    fun runWhenReady(callback: () -> Unit)

    /**
     * Returns the same dialog it was given, so callers can configure and attach it in one
     * expression.
     */
    fun <T : BaseDialog<*>> attachTask(dialog: T): T

    fun showLoading(): LoadingDialog
    val lifecycleOwner: LifecycleOwner

    val fragmentManagerOrNull: FragmentManager?
    fun showDialog(fragment: DialogFragment)
    fun hideLoading()

    fun setAd(dialog: BaseDialog<*>?)

    val hostContext: Context?
    val hostActivity: FragmentActivity?

    fun showToast(s: String?, i: Int)
    fun showToast(s: String?)


    fun showToast(i: Int, i1: Int)

    // 宿主页面正在结束、已销毁或没有可用的FragmentManager时返回true
    fun isReleased(): Boolean

    fun showToast(i: Int)
}
