/*
 * Shared logic behind both CoreContainer classes, which pass themselves in as container.
 * replaceDialog is the core: it hides the tracked dialog, records the new one with setAd and shows
 * it through showDialog. showDialog refuses when isReleased reports the host as finishing,
 * destroyed or without a FragmentManager. The one-argument toast calls go back through the
 * container's own showToast overloads, adding Toast.LENGTH_SHORT before ToastHelper is reached.
 */
package ui.container

import android.app.Activity
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object DialogHostHelper {

    /**
     * 结束所有Activity。
     *
     */
    fun finishAffinity2(container: CoreContainer) {
        // Fragments are checked first; requireActivity throws if the fragment is not attached to
        // an activity.
        if (container is Fragment) {
            container.requireActivity().finishAffinity()
        } else if (container is Activity) {
            container.finishAffinity()
        }
    }

    fun dismissDialog(container: CoreContainer) {
        // Only an added dialog is dismissed, but the reference is cleared in every case, so a
        // dialog that was never shown does not stay tracked.
        if (container.ad?.isAdded == true) {
            container.ad?.dismissAllowingStateLoss()
        }
        container.setAd(null)
    }

    fun getHostActivity(container: CoreContainer): FragmentActivity? {
        return when (container) {
            is FragmentActivity -> container
            is Fragment -> container.activity
            else -> null
        }
    }

    // 不在主线程时切换到主线程执行
    fun runOnUi(container: CoreContainer, action: () -> Unit) {
        // On the main thread the action runs at once, before this returns. Otherwise it is queued
        // on the lifecycle scope, which drops it if that lifecycle is destroyed first. For
        // BaseDialog the owner is viewLifecycleOwner, which needs the dialog's view to exist.
        if (ThreadUtils.isMainThread()) {
            action()
        } else {
            container.lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                action()
            }
        }
    }


    fun showDialog(container: CoreContainer, fragment: DialogFragment) {
        // 页面已经finish，则不显示弹窗
        if (container.isReleased()) {
            return
        }
        // A fragment that is already added is not shown again. A null manager also returns without
        // showing.
        if (!fragment.isAdded) {
            fragment.show(
                container.fragmentManagerOrNull ?: return,
                null
            )
        }
    }

    fun <T : BaseDialog<*>> replaceDialog(
        container: CoreContainer,
        dialog: T
    ): T {
        // Passing the dialog that is already tracked returns it untouched, so it is not dismissed
        // and shown again.
        if (container.ad == dialog) {
            return dialog
        }

        // 隐藏上一个同级弹窗
        container.hideLoading()

        // The previous dialog must be dismissed and cleared before the new one is set, or
        // hideLoading would dismiss the new one.
        container.setAd(dialog)
        container.ad?.let { container.showDialog(it) }

        return dialog
    }

    fun newDialogState(container: CoreContainer): LoadingDialog {
        return container.attachTask(LoadingDialog())
    }

    fun isReleased(container: CoreContainer): Boolean {
        // Example: a BaseDialog that is not added has a null fragmentManagerOrNull, so this
        // returns true even while its activity is alive.
        return container.hostActivity?.isFinishing == true ||
            container.hostActivity?.isDestroyed == true ||
            container.fragmentManagerOrNull == null ||
            container.fragmentManagerOrNull?.isDestroyed == true
    }


    /**
     * Both containers here route showToast(res) to ToastHelper.showToast with Toast.LENGTH_SHORT.
     */
    fun showToastRes(container: CoreContainer, i: Int) {
        container.showToast(i, Toast.LENGTH_SHORT)
    }

    fun showToastResDuration(container: CoreContainer, i: Int, i1: Int) {
        app.common.ToastHelper.showToast(container.hostContext, i, i1)
    }

    fun showToast(container: CoreContainer, s: String?) {
        container.showToast(s, Toast.LENGTH_SHORT)
    }

    fun showToastDuration(container: CoreContainer, s: String?, i: Int) {
        // String toasts use showToastDelayed, while resource toasts use showToast. hostContext is
        // null for a dialog that is not attached.
        app.common.ToastHelper.showToastDelayed(container.hostContext, s, i)
    }

}
