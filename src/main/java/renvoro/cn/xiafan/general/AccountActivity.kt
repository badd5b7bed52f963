package renvoro.cn.xiafan.general

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import base.BaseActivity
import config.AppConfig
import app.databinding.ActivityAccountBinding
import app.common.OaidHelper
import app.dialog.MessageDialog
import ext.collectInLifecycle
import com.mivavik.fast.immersive.ImmersiveConfig
import net.subscribe
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.requestDeleteAccount
import util.copyToClipboard
import util.getFormattedString

class AccountActivity : BaseActivity<ActivityAccountBinding>() {
	private val barStyle = ImmersiveConfig.createDefault()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.apply {
			avatarFrame.setOnClickListener(::onCopyIdClick)
			tvSignOut.setOnClickListener(::onSignOutClick)
			tvLogout.setOnClickListener(::onDeleteAccountClick)
		}
		// The user info is loaded once now, and then again on each refresh event while the
		// lifecycle allows.
		refreshUserInfo()
		FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) { refreshUserInfo() }
	}

	private fun onCopyIdClick(view: View) {
		val copyInfo = getFormattedString(
			R.string.account_user_copy_id,
			"${AppConfig.deviceId}_${OaidHelper.getSavedOaid()}_${AppConfig.channelKey}_${AppConfig.getVersionName()}_${AppConfig.versionCode}" + if (AppConfig.isDebugMode) "(DEBUG)" else ""
		)
		copyToClipboard(copyInfo)
		showToast(R.string.account_copy_user_info)
	}

	private fun onSignOutClick(view: View) {
		showDialog(MessageDialog(
			getString(R.string.sign_out_tips),
			onLeftCallback = { it.dismiss() },
			onRightCallback = {
				AppConfig.saveUserInfo(null)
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

	private fun deleteAccount() {
		requestDeleteAccount(DataSource.instance.vipAPI)
			.subscribe(this, onFailed = { }, onSuccess = {
				FlowEventBut.sendRefreshUserInfoEvent()
				finish()
			})
	}

	private fun refreshUserInfo() {
		DataSource.instance.getUserInfo { info ->
			binding.userInfo = info
			binding.versionText.text = AppConfig.getOpenId()
			// Sign-out and delete are hidden when there is no user or the user is a tourist.
			binding.tvSignOut.isVisible = info != null && !info.isTourist
			binding.tvLogout.isVisible = info != null && !info.isTourist
		}
	}

	override fun getBackView(): View = binding.ivBack
	override fun getImmersiveConfig(): ImmersiveConfig = barStyle

	override fun createBinding(): ActivityAccountBinding =
		ActivityAccountBinding.inflate(layoutInflater)
}
