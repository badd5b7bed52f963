/*
 * Holds one fixed user-facing message as a compile-time constant string.
 */
package app.config

/**
 * Messages for pages that cannot be opened.
 */
object PageContainer {
    const val NO_CONFIG = "暂无客服配置，请稍后再试"
}
