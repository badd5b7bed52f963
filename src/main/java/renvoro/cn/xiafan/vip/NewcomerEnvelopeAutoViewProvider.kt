/*
 * Returns the newcomer envelope auto-view flag, or null when no app config is loaded.
 */
package renvoro.cn.xiafan.vip

import renvoro.cn.xiafan.data.DataSource

object NewcomerEnvelopeAutoViewProvider : () -> Boolean? {
    override fun invoke(): Boolean? {
        return DataSource.instance.appConfig?.newcomer_envelope_auto_view
    }
}
