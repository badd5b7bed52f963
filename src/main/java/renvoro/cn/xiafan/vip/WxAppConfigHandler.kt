/*
 * Runs WeChat login with the config's WeChat app id. After a successful auth, the returned code
 * drives a login-and-user-info flow collected in the activity's lifecycle scope: loading shows the
 * loader, failure hides it, shows a login-failed toast and finishes, and success hides it and
 * finishes. A failed auth finishes the activity at once.
 */
package renvoro.cn.xiafan.vip

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.common.ToastHelper
import app.guide.LoadState
import app.guide.loginByWeChatAndUpdateUserInfo
import kotlinx.coroutines.launch
import pay.WeChatAuthHelper
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.AppConfig

class WxAppConfigHandler(private val activity: VipActivity) : (AppConfig) -> Unit {
    override fun invoke(p1: AppConfig) {
        handleWxAppConfig(p1)
    }

    private fun handleWxAppConfig(appConfig: AppConfig) {
        WeChatAuthHelper.requestLogin(appConfig.wx_appid) { isSuccess, code ->
            if (isSuccess) {
                activity.lifecycleScope.launch {
                    val flow = DataSource.instance.loginByWeChatAndUpdateUserInfo(code)
                    // Collection runs only while the activity is at least CREATED, so it stops
                    // once the activity is destroyed.
                    flow.flowWithLifecycle(activity.lifecycle, Lifecycle.State.CREATED).collect {
                        when (it) {
                            LoadState.LOADING -> {
                                activity.showLoading()
                            }

                            LoadState.FAILURE -> {
                                activity.hideLoading()
                                ToastHelper.showToast(activity, R.string.login_fail, Toast.LENGTH_SHORT)
                                activity.finish()
                            }

                            LoadState.SUCCESS -> {
                                activity.hideLoading()
                                activity.finish()
                            }

                            else -> {
                            }
                        }
                    }
                }
            } else {
                // A denied or failed auth closes the page without showing any error.
                activity.finish()
            }
        }
    }
}
