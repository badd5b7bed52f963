package renvoro.cn.xiafan.data

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import renvoro.cn.xiafan.data.entity.AppConfig
import ui.container.CoreContainer

/**
 * Races the real request: after timeout ms the flag is set so a later result handler stays silent.
 */
suspend fun DataSource.awaitAppConfigTimeout(
    timeout: Long,
    isTimeout: Ref.BooleanRef,
    coreContainer: CoreContainer?,
    onCompleted: ((AppConfig) -> Unit)?
) {
    delay(timeout)

    isTimeout.element = true
    if (coreContainer?.isDestroyed() == true) {
        return
    }
    // Falls back to the last known config, or a default one, so the callback never gets null.
    onCompleted?.invoke(this.lastAppConfig ?: AppConfig())
}
