/*
 * A ViewPager that decides, from what lies under the finger on the current page, whether it may
 * take a touch for paging. With a ZaltalinPagerAdapter it refuses to intercept over the progress
 * bar, description or title views, and emits a progress-bar touch event when it does so. It also
 * refuses over the controls view's mask when the current player has no draw ad. Every other touch
 * falls back to the default interception, and touches the pager handles itself also go to a lazily
 * built TouchEdgeChecker.
 */
package renvoro.cn.xiafan.zaltalin

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mivavik.fast.core.extensions.FastViewPager
import com.nortara.core.extensions.findHost
import com.nortara.core.extensions.isTouchInView
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.FlowEventBut
import ui.widget.TouchEdgeChecker
import app.ui.util.ZaltalinPagerAdapter

class ZaltalinViewPager(context: Context, attrs: AttributeSet?) : FastViewPager(context, attrs) {
    /**
     * Lazy creation resolves the host at the first touch, when the view is attached; the non-null
     * assertion throws if no host is found then.
     */
    private val touchEdgeChecker: TouchEdgeChecker by lazy {
        TouchEdgeChecker(findHost()!!, onEdgeRight = {
            findHost()?.lifecycleOwner?.lifecycleScope?.launch { FlowEventBut.navNavZaltalinHome.emit(Unit) }
        })
    }
    
    // Touches on the progress bar, description, title or follow bar are left to the page instead of paging
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // With any other adapter type both checks are skipped and the default interception
        // decides.
        if (adapter is ZaltalinPagerAdapter<*>) {
            val zaltalinPlayerView = (adapter as ZaltalinPagerAdapter<*>).currentFragment()?.view
            if (zaltalinPlayerView != null) {
                // any stops at the first view hit; a view missing from the page gives null and
                // counts as not touched.
                val containsProgressBar = listOf(R.id.v_progress_bar, R.id.tv_desc, R.id.tv_title).any {
                    zaltalinPlayerView.findViewById<View>(it)?.isTouchInView(ev) == true
                }
                if (containsProgressBar) {
                    // Without a host or lifecycle owner the event is not emitted, but interception
                    // is still refused.
                    findHost()?.lifecycleOwner?.lifecycleScope?.launch {
                        FlowEventBut.zaltalinProgressBarTouchEvent.emit(Unit)
                    }
                    return false
                }
            }
            val pcv = (adapter as ZaltalinPagerAdapter<*>).currentFragment()?.view?.findViewById<ZaltalinPlayerControlsView>(R.id.pcv)
            // When the current player holds a draw ad, touches on the mask are not held back and
            // can start paging.
            if (pcv != null && !pcv.hasDrawAdInCurrentRawPlayer) {
                val isTouchFollowBar = pcv.binding.maskView.isTouchInView(ev)
                if (isTouchFollowBar) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch is also passed to the edge checker, whose right-edge callback emits the
        // zaltalin-home navigation event.
        touchEdgeChecker.checkInViewPager(this, event)
        return super.onTouchEvent(event)
    }
}
