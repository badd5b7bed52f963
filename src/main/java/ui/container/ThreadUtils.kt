/*
 * Compares the calling thread's looper with the main looper; a thread without a looper gets false.
 */
package ui.container

import android.os.Looper

object ThreadUtils {

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
