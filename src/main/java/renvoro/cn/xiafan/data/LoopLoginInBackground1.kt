/*
 * After a two-second pause, calls loopLoginInBackground on the given source.
 */
package renvoro.cn.xiafan.data

internal suspend fun loopLoginInBackground1(source: DataSource) {
    kotlinx.coroutines.delay(2 * 1000)
    source.loopLoginInBackground();
}
