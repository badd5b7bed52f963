/*
 * Forwards info, debug and error messages to Android logging only when DEBUG is true; while it is
 * false, every call does nothing.
 */
package app.common

import android.util.Log

object DebugLog {
    @JvmField
    val DEBUG = false

    @JvmStatic
    fun info(tag: String, msg: String) {
        if (DEBUG) {
            Log.i(tag, msg)
        }
    }

    @JvmStatic
    fun debug(tag: String, msg: String) {
        if (DEBUG) {
            Log.d(tag, msg)
        }
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        if (DEBUG) {
            Log.e(tag, msg)
        }
    }
}
