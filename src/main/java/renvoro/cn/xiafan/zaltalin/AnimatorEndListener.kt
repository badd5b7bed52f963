/*
 * An animator listener with an empty end callback, so the end of an animation triggers nothing.
 */
package renvoro.cn.xiafan.zaltalin

import android.animation.Animator
import app.guide.AnimatorUtil

class AnimatorEndListener : AnimatorUtil.AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {}
}
