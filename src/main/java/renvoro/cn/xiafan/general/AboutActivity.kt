package renvoro.cn.xiafan.general

import android.os.Bundle
import android.view.View
import app.ui2.BaseActivity
import com.nortara.core.update.AppUpdateData
import com.nortara.core.update.AppUpdateUtil
import app.config.AppConfig2
import app.databinding.ActivityAboutBinding
import app.dialog.AppUpdateDialog
import app.dialog.MessageDialog
import com.mivavik.fast.immersive.ImmersiveConfig
import app.guide.Navigator
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.UserTerms
import ui.container.LoadingDialog
import app.ui.util.getFormattedString
import app.ui.util.getStringRes

class AboutActivity : BaseActivity<ActivityAboutBinding>() {
	private val barStyle = ImmersiveConfig.createDefault()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding.apply {
			versionText.text = getFormattedString(R.string.copyright, AppConfig2.getCopyrightYearRange("2023"))
			// The suffix is joined with no space, so a debug build shows the version name directly
			// followed by (DEBUG); release builds show the bare version name.
			subtitleText.text = AppConfig2.versionName + if (AppConfig2.isDebugMode) "(DEBUG)" else ""
			// Views and handlers pair as written: nameText starts the update check, descText opens
			// the privacy policy, contactText the service terms, privacyText the VIP terms, and
			// termsText gets a handler that does nothing.
			nameText.setOnClickListener(::onUpdateClick)
			descText.setOnClickListener(::onPrivacyPolicyClick)
			contactText.setOnClickListener(::onServiceTermsClick)
			termsText.setOnClickListener(::onNoOpClick)
			privacyText.setOnClickListener(::onVipTermsClick)
		}
	}

	private fun onUpdateClick(view: View) {
		checkForUpdate()
	}

	private fun onPrivacyPolicyClick(view: View) {
		Navigator.openTerms(this, UserTerms.PrivacyPolicy)
	}

	private fun onServiceTermsClick(view: View) {
		Navigator.openTerms(this, UserTerms.ServiceTerms)
	}

	private fun onNoOpClick(view: View) {}

	private fun onVipTermsClick(view: View) {
		Navigator.openTerms(this, UserTerms.VipTerms)
	}

	/**
	 * Hands the business API, this activity and a new LoadingDialog to AppUpdateUtil. The first
	 * lambda only toasts that this is the latest version. The second receives AppUpdateData and
	 * shows a non-cancelable prompt with its update_content, and only its right button opens
	 * AppUpdateDialog with that same data.
	 */
	private fun checkForUpdate() {
		AppUpdateUtil.checkUpdate(
			DataSource.instance.businessAPI,
			this,
			LoadingDialog(),
			{ showToast(R.string.current_is_last_version) },
			{ data: AppUpdateData ->
				showDialog(
					MessageDialog(
						data.update_content,
						title = getStringRes(R.string.new_version_found),
						cancelable = false,
						leftText = getStringRes(R.string.not_updated),
						rightText = getStringRes(R.string.update_app_now),
						onRightCallback = { showDialog(AppUpdateDialog(data)) }
					))
			}
		)
	}

	override fun getBackView(): View = binding.logoImage
	override fun getImmersiveConfig(): ImmersiveConfig = barStyle

	override fun createBinding(): ActivityAboutBinding =
		ActivityAboutBinding.inflate(layoutInflater)
}
