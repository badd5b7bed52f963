/*
 * Shows the signed-in account and offers to copy a diagnostic ID string, sign out or delete the
 * account. Each view is filled by refreshUserInfo, which runs once at create and again on every
 * refreshUserInfoEvent. Signing out and deleting both send that event and then finish this screen.
 */
package renvoro.cn.xiafan.general

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui2.BaseActivity
import app.config.AppConfig2
import app.databinding.ActivityAccountBinding
import app.common.OaidHelper
import app.dialog.MessageDialog
import com.mivavik.fast.immersive.ImmersiveConfig
import app.ui.collectInLifecycle
import net.ellazo.createCallback
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import com.nortara.core.data.request.ApiRequest
import app.ui.util.copyToClipboard
import app.ui.util.getFormattedString

class AccountActivity : BaseActivity<ActivityAccountBinding>() {
	private val barStyle = ImmersiveConfig.createDefault()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.apply {
			avatarFrame.setOnClickListener(::onCopyIdClick)
			priceText.setOnClickListener(::onSignOutClick)
			descText.setOnClickListener(::onDeleteAccountClick)
		}
		refreshUserInfo()
		// Other screens sending the refresh event redraw this one without being reopened.
		FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) { refreshUserInfo() }
	}

	private fun onCopyIdClick(view: View) {
		// The string joins deviceId, saved OAID, channelKey, versionName and versionCode with
		// underscores, and debug builds append (DEBUG). For example, d, o, c, v and 5 give
		// d_o_c_v_5(DEBUG).
		val copyInfo = getFormattedString(
			R.string.account_user_copy_id,
			"${AppConfig2.deviceId}_${OaidHelper.getSavedOaid()}_${AppConfig2.channelKey}_${AppConfig2.versionName}_${AppConfig2.versionCode}" + if (AppConfig2.isDebugMode) "(DEBUG)" else ""
		)
		copyInfo.copyToClipboard()
		showToast(R.string.account_copy_user_info)
	}

	/**
	 * Only the right button signs out, and it clears the stored state before sending the event so
	 * that listeners reload an empty user.
	 */
	private fun onSignOutClick(view: View) {
		showDialog(MessageDialog(
			getString(R.string.sign_out_tips),
			onLeftCallback = { it.dismiss() },
			onRightCallback = {
				// The login goes too: with it kept, the refresh would read the same user back.
				AppConfig2.saveLoginResponse(null)
				AppConfig2.saveUserInfo(null)
				FlowEventBut.sendRefreshUserInfoEvent()
				finish()
			}
		))
	}

	private fun onDeleteAccountClick(view: View) {
		showDialog(MessageDialog(
			getString(R.string.delete_account_tips),
			onLeftCallback = { },
			onRightCallback = { deleteAccount() }
		))
	}

	/**
	 * Sends an empty ApiRequest. On success it only broadcasts the refresh and closes; on error
	 * nothing happens and the screen stays open.
	 */
	private fun deleteAccount() {
		DataSource.instance.vipAPI.deleteForever(ApiRequest())
			.createCallback(this, onError = { }, onSuccess = {
				FlowEventBut.sendRefreshUserInfoEvent()
				finish()
			})
	}

	/**
	 * Sign-out (priceText) and delete (descText) stay hidden when info is null or the user is a
	 * tourist. For example, a tourist sees the openId but neither action.
	 */
	private fun refreshUserInfo() {
		DataSource.instance.getUserInfo { info ->
			binding.userInfo = info
			binding.versionText.text = AppConfig2.openId
			binding.priceText.isVisible = info != null && !info.isTourist
			binding.descText.isVisible = info != null && !info.isTourist
		}
	}

	override fun getBackView(): View = binding.icon
	override fun getImmersiveConfig(): ImmersiveConfig = barStyle

	override fun createBinding(): ActivityAccountBinding =
		ActivityAccountBinding.inflate(layoutInflater)
}
