/*
 * Runs a one-shot vibration of the given length and amplitude through VibrationEffect on Android O
 * and later, and through a legacy pattern call on older versions.
 */
package app.guide

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import app.common.VersionUtil

object VibrationUtil {
    fun vibrate(milliseconds: Long, amplitude: Int = VibrationEffect.DEFAULT_AMPLITUDE, context: Context) {
        // If the service is null, the safe calls make this a no-op.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (VersionUtil.isAtLeastO()) {
            vibrator?.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude))
        } else {
            vibrator?.vibrate(longArrayOf(0, 0), -1)
        }
    }
}
