/*
 * Failure path of the config fetch: cancels the timeout job and, unless the timeout already
 * reported, hands the caller the last cached or a default config.
 */
package renvoro.cn.xiafan.data

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import renvoro.cn.xiafan.data.entity.AppConfig

class AppConfigTimeoutHandler(
    private val timeoutJob: Ref.ObjectRef<Job?>,
    private val isTimeout: Ref.BooleanRef,
    private val onCompleted: ((AppConfig) -> Unit)?,
    private val source: DataSource
) : ((Throwable?) -> Unit) {
    override fun invoke(e: Throwable?) {
        timeoutJob.element?.cancel()
        if (!isTimeout.element) {
            onCompleted?.invoke(source.lastAppConfig ?: AppConfig())
        }
    }
}
