/*
 * Adapts a no-argument lambda to Runnable; each run invokes the lambda once.
 */
package renvoro.cn.xiafan.zaltalin

import android.view.View

class ActionRunnable(
    private val view: View,
    private val action: () -> Unit
) : Runnable {
    override fun run() {
        action()
    }
}
