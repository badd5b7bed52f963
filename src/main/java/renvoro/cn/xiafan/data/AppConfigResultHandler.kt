/*
 * Receives a fetched app config, cancels the pending timeout job, caches a non-null result and
 * reports once unless the timeout already fired.
 */
package renvoro.cn.xiafan.data

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import renvoro.cn.xiafan.data.entity.AppConfig

class AppConfigResultHandler(
    private val timeoutJob: Ref.ObjectRef<Job?>,
    private val source: DataSource,
    private val isTimeout: Ref.BooleanRef,
    private val onCompleted: ((AppConfig) -> Unit)?
) : ((AppConfig?) -> Unit) {
    override fun invoke(result: AppConfig?) {
        timeoutJob.element?.cancel()
        result?.let {
            source.appConfig = result
            source.lastAppConfig = source.appConfig
        }
        if (!isTimeout.element) {
            // Falls back to the last cached config, then a default AppConfig, so the callback
            // never receives null.
            onCompleted?.invoke(source.appConfig ?: source.lastAppConfig ?: AppConfig())
        }
    }
}
