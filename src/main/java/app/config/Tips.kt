/*
 * Holds string resource ids, not text; the caller resolves them when showing.
 */
package app.config

import renvoro.cn.xiafan.R

/**
 * Messages shown through CoreContainer.showToast.
 */
object Tips {
    val WECHAT_NOT_INSTALLED = R.string.not_install_we_chat
}
