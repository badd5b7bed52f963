package ui.container

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import dialogs.AdState

interface CoreContainer {

    /**
     * The one dialog this container tracks; setAd replaces it, and null means none is tracked.
     */
    val ad: BaseDialog<*>?

    fun runOnNextResume(callback: () -> Unit)

    /**
     * Implementations return the same dialog they were given, after making it the tracked one.
     */
    fun <T : BaseDialog<*>> getOrCreateAdCallback(dialog: T): T

    val containerState: AdState
    val lifecycleOwner: LifecycleOwner

    val fragmentManagerOrNull: FragmentManager?
    fun showDialog(fragment: DialogFragment)
    fun finishPage()

    fun setAd(dialog: BaseDialog<*>?)

    val hostContext: Context?
    val hostActivity: FragmentActivity?

    fun setResult(s: String, i: Int)
    fun showMessage(s: String)


    fun setNavigation(i: Int, i1: Int)

    // 宿主页面正在结束、已销毁或没有可用的FragmentManager时返回true
    fun canGoBack(): Boolean

    fun setStatusBar(i: Int)
}
