/*
 * Base fragment that serves as a CoreContainer host and tracks first-resume and first-visible
 * state for pages in a ViewPager. Lifecycle and visibility events go out to a list of
 * FragmentVisibilityListener objects, walked newest first, skipping duplicates by hashCode.
 * onResume and a debounced setUserVisibleHint share isFirstResume and isUserVisibleReady, so
 * onFirstResumeInViewPage runs from whichever of them comes second. onDestroyView resets both
 * flags. Dialog, toast and loading calls delegate to DialogHostHelper with this fragment as host.
 */
package com.nortara.core.base

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.nortara.core.extensions.logDebug
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.container.BaseDialog
import ui.container.CoreContainer
import ui.container.DialogHostHelper
import ui.container.FragmentVisibilityListener

/**
 * Fragment基类
 */
abstract class BaseFragment : Fragment(), CoreContainer {

    /**
     * Backing value for the ad property; only setAd changes it.
     */
    private var currentDialog: BaseDialog<*>? = null

    /**
     * Pending 100 ms visibility check started by setUserVisibleHint. Each new visible hint cancels
     * and replaces it, and it sets itself back to null when done.
     */
    var loadJob: Job? = null

    /**
     * True until the first onResume after the view is created or recreated.
     */
    var isFirstResume = true
        private set

    /**
     * True until a visible hint has survived the 100 ms delay; false means the page has already
     * been seen in its pager.
     */
    var isUserVisibleReady = true
        private set

    /**
     * The list is allocated on first access through getCallbacks.
     */
    private val callbacks = lazy { arrayListOf<FragmentVisibilityListener>() }

    fun getCallbacks(): ArrayList<FragmentVisibilityListener> = callbacks.value

    fun removeCallback(callback: FragmentVisibilityListener) {
        getCallbacks().remove(callback)
    }

    /**
     * 清除所有事件监听
     */
    fun removeCallback() {
        getCallbacks().clear()
    }

    fun addCallback(callback: FragmentVisibilityListener) {
        getCallbacks().add(callback)
    }

    /**
     * [event]会发送给当前Fragment绑定的所有事件监听器
     * 具备禁止事件分发重复的保护机制
     */
    fun dispatchEvent(event: Any?) {
        getCallbacks().run {
            val size = size
            val handledCodes = mutableListOf<Int>()
            // Walking from the end lets a listener remove itself during dispatch without shifting
            // the listeners still to be visited. getOrNull covers a list that shrank by more than
            // one.
            for (index in (size - 1).downTo(0)) {
                val callback = getOrNull(index) ?: continue
                val code = callback.hashCode()
                // Listeners with equal hashCode get the event once. With [A, B, A2] where A2
                // hashes like A, A2 at index 2 is called and A is skipped.
                if (code in handledCodes) continue
                handledCodes.add(code)
                callback.dispatchEvent(event)
            }
        }
    }

    /**
     * 倒序遍历事件监听器，相同hashCode的监听器只处理一次
     */
    private inline fun forEachCallback(action: (FragmentVisibilityListener) -> Unit) {
        // Same walk as dispatchEvent, used by the lifecycle overrides below.
        getCallbacks().run {
            val size = size
            val handledCodes = mutableListOf<Int>()
            for (index in (size - 1).downTo(0)) {
                val callback = getOrNull(index) ?: continue
                val code = callback.hashCode()
                if (code in handledCodes) continue
                handledCodes.add(code)
                action(callback)
            }
        }
    }

    /**
     * [action]只在用户可见的Fragment中执行
     * 在其他所有情况都会在用户看到该Fragment时执行一次
     */
    fun runWhenVisible(action: () -> Unit) {
        // Runs now if already visible; otherwise registers a listener that runs the action once
        // on the next visible hint and then removes itself.
        if (userVisibleHint) {
            action()
            return
        }
        // This listener removes itself from inside forEachCallback, which the reverse walk
        // tolerates.
        addCallback(object : FragmentVisibilityListener {
            override fun setUserVisibleHint(isVisibleToUser: Boolean) {
                if (isVisibleToUser) {
                    action()
                    removeCallback(this)
                }
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An observer added after the activity is already created still receives onCreate when it
        // is added, so onActivityReady runs in both cases.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // Removing the observer first limits onActivityReady to one call per attach.
                owner.lifecycle.removeObserver(this)
                onActivityReady()
            }
        })
    }

    /**
     * Activity 创建完成的回调
     */
    protected open fun onActivityReady() {

    }

    /**
     * 第一次进入页面的是回调
     */
    protected open fun onFirstResume() {

    }

    /**
     * ViewPage中的页面第一次可见时的回调
     */
    protected open fun onFirstResumeInViewPage() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Listeners survive onDestroyView and are cleared only when the fragment itself is
        // destroyed.
        removeCallback()
    }

    override fun onDestroyView() {
        logDebug("BaseFragment:onDestroyView")
        // Resetting both flags makes a fragment whose view is recreated run onFirstResume and the
        // in-pager first-visible hook again.
        isFirstResume = true
        isUserVisibleReady = true
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        forEachCallback { it.onHiddenChanged(hidden) }
    }

    override fun onPause() {
        super.onPause()
        forEachCallback { it.onPause() }
    }

    override fun onResume() {
        super.onResume()
        forEachCallback { it.onResume() }
        if (isFirstResume) {
            isFirstResume = false
            onFirstResume()
            logDebug("BaseFragment:onFirstResume in ${javaClass.simpleName}")
            // If isUserVisibleReady is already false, the delayed visible check ran before this
            // first resume, so the in-pager hook fires here; otherwise setUserVisibleHint fires it
            // later.
            if (!isUserVisibleReady) {
                onFirstResumeInViewPage()
                logDebug("BaseFragment:onFirstResumeInViewPage onResume in ${javaClass.simpleName}")
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //此处添加页面逻辑,所有的页面都应该基于View创建和销毁生命周期，而不是Fragment生命周期
    }

    /**
     * Uses the view lifecycle, so observers added by hosted code such as SplashAdLoader end with
     * the view rather than the fragment.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        logDebug("BaseFragment:setUserVisibleHint=$isVisibleToUser in ${this::class.java.simpleName}")
        // Only visible hints before the first confirmed visibility start a job; once
        // isUserVisibleReady is false, later hints skip it.
        if (isVisibleToUser && isUserVisibleReady) {
            loadJob?.cancel()
            loadJob = lifecycleScope.launch {
                // The delay absorbs quick visible and hidden toggles. The hint and attachment are
                // checked again after it, because either may have changed.
                delay(100)
                if (userVisibleHint && !isDetached && isUserVisibleReady) {
                    isUserVisibleReady = false
                    // If onResume has not run yet, onResume fires the hook instead, so it runs
                    // once per view.
                    if (!isFirstResume) onFirstResumeInViewPage()
                }
                loadJob = null
            }
        }
        // Listeners receive every hint, visible or not, without the debounce.
        forEachCallback { it.setUserVisibleHint(isVisibleToUser) }
    }

    //<editor-fold desc="Host">
    override val hostContext get() = context

    override val fragmentManagerOrNull: FragmentManager?
        get() {
            // Returns null before the fragment is added, because childFragmentManager needs a
            // host.
            return if (!isAdded) null else childFragmentManager
        }

    override val ad: BaseDialog<*>?
        get() = currentDialog

    /**
     * Only stores the dialog exposed through ad; nothing is shown or dismissed here.
     */
    override fun setAd(dialog: BaseDialog<*>?) {
        this.currentDialog = dialog
    }

    override val hostActivity get() = DialogHostHelper.getHostActivity(this)

    override fun runWhenReady(callback: () -> Unit) {
        DialogHostHelper.runOnUi(this, callback)
    }

    override fun <T : BaseDialog<*>> attachTask(dialog: T): T {
        return DialogHostHelper.replaceDialog(this, dialog)
    }

    override fun showLoading() = DialogHostHelper.newDialogState(this)

    override fun hideLoading() {
        DialogHostHelper.dismissDialog(this)
    }

    override fun showDialog(fragment: DialogFragment) {
        DialogHostHelper.showDialog(this, fragment)
    }

    override fun showToast(s: String?, i: Int) {
        DialogHostHelper.showToastDuration(this, s, i)
    }

    override fun showToast(s: String?) {
        DialogHostHelper.showToast(this, s)
    }

    override fun showToast(i: Int, i1: Int) {
        DialogHostHelper.showToastResDuration(this, i, i1)
    }

    override fun showToast(i: Int) {
        DialogHostHelper.showToastRes(this, i)
    }

    override fun isReleased(): Boolean {
        return DialogHostHelper.isReleased(this)
    }
    //</editor-fold>
}
