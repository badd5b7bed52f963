/*
 * Handles the result of a user-info refresh: it does nothing once the activity is released, drops
 * the retain dialog on success, then either prompts to bind WeChat or finishes the activity.
 */
package renvoro.cn.xiafan.vip

import app.config.AppConfig2
import app.core.BuildFlags
import app.dialog.MessageDialog
import app.guide.isWeChatInstalled
import app.ui.util.getStringRes
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.data.response.UserInfoResponse
import net.ellazo.ApiResult
import renvoro.cn.xiafan.R

class RefreshUserInfoCallback(private val activity: VipActivity) :
    Function2<@kotlin.ParameterName(name = "success") Boolean, @kotlin.ParameterName(
        name = "result"
    ) ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?, Unit> {
    override fun invoke(
        success: Boolean,
        result: ApiResult<ApiResponse<UserInfoResponse>, UserInfoResponse>?
    ) {
        if (activity.isReleased()) return
        if (success) {
            activity.retainDialogData?.dismiss()
            activity.retainDialogData = null
        }
        // The prompt needs success, WeChat installed, a current login_frm other than 1 (a null
        // user counts) and the build flag; it cannot be cancelled, its left button finishes and
        // its right fetches config again. Any other case, failure included, finishes.
        if (success && isWeChatInstalled(activity) && (AppConfig2.currentUserInfo?.login_frm != 1) && BuildFlags.isLogEnabled())
            activity.showDialog(
                MessageDialog(
                    content = getStringRes(R.string.wechat_bind_desc),
                    title = getStringRes(R.string.def_alert_title),
                    cancelable = false,
                    onLeftCallback = FinishDialogListener(activity),
                    rightText = getStringRes(R.string.login),
                    onRightCallback = RetryDialogListener(activity)
                )
            )
        else
            activity.finish()
    }
}
