/*
 * Load-state retry callback that ignores the view and runs the activity's load again.
 */
package renvoro.cn.xiafan.zaltalin

import renvoro.cn.xiafan.view.LoadStateView

class RetryClickHandler(private val activity: DouyinHotActivity) : (LoadStateView) -> Unit {
    override fun invoke(view: LoadStateView) {
        activity.loadZaltalin()
    }
}
