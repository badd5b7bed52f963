/*
 * Collects written feedback and a contact, reports them through InfocHelper, and offers VIP
 * customer service. Text watchers on both fields keep the submit button enabled only while both
 * fields hold non-blank text. Submitting reports the two texts, shows a toast, clears both fields
 * and hides the keyboard. The online service button and the dialog's left button call loadConfig
 * on the shared CsManager, while the phone button shows a dialog built from the config that
 * withConfig hands back. When analytics are disabled, the description, online service and phone
 * views are hidden; otherwise the phone button follows the user's VIP flag.
 */
package renvoro.cn.xiafan.general

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import app.core.BuildFlags
import app.ui2.BaseActivity
import app.customerservice.CsManager
import app.databinding.ActivityFeedbackBinding
import app.dialog.MessageDialog
import com.mivavik.fast.immersive.ImmersiveConfig
import app.ui.util.getStringRes
import app.ui.util.hideKeyboard
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.infoc.InfocHelper

class FeedbackActivity: BaseActivity<ActivityFeedbackBinding>() {
    /**
     * Created on first access, so no CsManager exists until a service button or the phone dialog
     * is first used.
     */
    private val vipPresenter by lazy { CsManager(this, DataSource.instance.vipAPI) }
    override fun getImmersiveConfig() = ImmersiveConfig.create()

    private fun onSubmitClick(view: View) {
        // 上报反馈
        InfocHelper.reportFeedback(feedback = binding.etContent.text.toString(), contact = binding.etContact.text.toString())

        // 弹出成功提示
        showToast(R.string.feedback_submit_success)

        // 清空界面
        binding.etContent.setText(null)
        // Setting null text fires the watchers, so the submit button becomes disabled again after
        // clearing.
        binding.etContact.setText(null)
        hideKeyboard()
    }

    private fun onOnlineServiceClick(view: View) {
        // Reports only the click, with no feedback or contact text.
        InfocHelper.reportFeedback(click = true)
        vipPresenter.loadConfig()
    }

    private fun onVipPhoneClick(view: View) {
        showVipCustomerService()
    }

    private fun updateSubmitButton() {
        // Whitespace counts as empty, so a field holding only "  " keeps the button disabled.
        binding.tvSubmit.isEnabled = !binding.etContent.text.isNullOrBlank() && !binding.etContact.text.isNullOrBlank()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 输入变化时刷新提交按钮状态
        binding.etContent.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateSubmitButton() }
        })
        binding.etContact.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { updateSubmitButton() }
        })

        // 处理点击事件
        binding.tvSubmit.setOnClickListener { onSubmitClick(it) }
        binding.tvOnlineCs.setOnClickListener { onOnlineServiceClick(it) }
        binding.ivVipPhone.setOnClickListener { onVipPhoneClick(it) }

        // With analytics off, every customer-service entry is hidden and the user info lookup is
        // skipped.
        if (!BuildFlags.isAnalyticsEnabled()) {
            binding.tvDescription.visibility = View.GONE
            binding.tvOnlineCs.visibility = View.GONE
            binding.ivVipPhone.visibility = View.GONE
        } else {
            // 仅VIP用户显示客服电话按钮
            DataSource.instance.getUserInfo { user ->
                binding.ivVipPhone.visibility = if (user?.isVip == true) View.VISIBLE else View.GONE
            }
        }
    }

    override fun getBackView(): View {
        return binding.ivBack
    }

    override fun createBinding(): ActivityFeedbackBinding {
        return ActivityFeedbackBinding.inflate(layoutInflater)
    }

    private fun showVipCustomerService() {
        // The dialog appears only when withConfig invokes this callback with a config.
        vipPresenter.withConfig { config ->
            showDialog(MessageDialog(
                    title = getStringRes(R.string.feedback_vip_phone),
                    content = getString(R.string.feedback_vip_customer_service_text) + config.vip_phone_kefu.phone + "\n（" + config.vip_phone_kefu.worktime + "）",
                    gravity = Gravity.CENTER,
                    dismissOnButtonClick = true,
                    rightText = getStringRes(R.string.feedback_vip_phone_btn_text),
                    leftText = getStringRes(R.string.feedback_vip_phone_online_text),
                    onRightCallback = {
                        InfocHelper.reportFeedback(click = true)
                        vipPresenter.callCustomerService()
                    },
                    onLeftCallback = {
                        InfocHelper.reportFeedback(click = true)
                        vipPresenter.loadConfig()
                    }
            ))
        }
    }
}
