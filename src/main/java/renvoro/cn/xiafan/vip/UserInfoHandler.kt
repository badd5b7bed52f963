/*
 * Picks the payment path from loaded user info: a tourist user is sent through WeChat login with
 * loading, reload and pay callbacks, while a null user or any non-tourist goes straight to the
 * payment confirmation check.
 */
package renvoro.cn.xiafan.vip

import app.guide.GuideCenter
import app.vip.ui.ContentType
import com.nortara.core.data.entity.UserInfo

class UserInfoHandler(
    private val activity: VipActivity,
    private val contentType: ContentType,
    private val directPay: Boolean
) :
    Function1<@kotlin.ParameterName(name = "it") UserInfo?, Unit> {
    fun onUserInfoLoaded(it: UserInfo?) {
        if (it?.isTourist == true)
            GuideCenter.loginWithWeChat(
                activity,
                activity,
                LoginAction(activity),
                ReloadAction(activity),
                PayAction(activity, contentType, directPay)
            )
        else
            activity.checkPayConfirm(contentType, directPay)
    }

    override fun invoke(p1: UserInfo?) {
        onUserInfoLoaded(p1)
    }
}
