/*
 * Supplies a new DataSource instance on each invocation.
 */
package renvoro.cn.xiafan.data

object DataSourceFactory : () -> DataSource {
    override fun invoke(): DataSource {
        return DataSource()
    }
}
