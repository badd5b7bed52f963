/*
 * Checks the running Android SDK level; isAtLeastO is true on API 26 and later.
 */
package app.common

import android.os.Build

object VersionUtil {

    fun isAtLeastO() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
