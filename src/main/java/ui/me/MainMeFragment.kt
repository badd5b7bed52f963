/*
 * Shows the current user's VIP status, avatar and name, plus a feed ad, and sends taps on its
 * views to navigation screens, a login flow or a clipboard copy. Click listeners and a
 * subscription to the refresh-user-info event are set up once, on the first resume inside the view
 * pager, and each emission re-renders both the user info and the ad. Resuming, or becoming visible
 * again after the first resume, runs an automatic login through DataSource, which re-renders the
 * user info only on success. Rendering reads AppConfig2.currentUserInfo at call time rather than
 * caching it.
 */
package ui.me

import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.ad.AdPlacement
import ui.container.BaseBindingFragment
import app.common.OaidHelper
import app.common.ToastHelper
import app.config.AppConfig2
import app.core.BuildFlags
import app.databinding.FragmentMainMeBinding
import app.guide.GuideCenter
import app.guide.Navigator
import app.ad.AdHost
import app.model.HomeViewModel
import app.ui.collectInLifecycle
import app.ui.setUserAvatar
import app.ui.util.copyToClipboard
import app.ui.util.getFormattedString
import app.ui.util.getStringRes
import app.vip.ui.ContentType
import com.nortara.core.data.entity.UserVipType
import com.nortara.core.extensions.formatSeconds
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut

class MainMeFragment : BaseBindingFragment<FragmentMainMeBinding>() {

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater): FragmentMainMeBinding {
        val binding = FragmentMainMeBinding.inflate(inflater)
        // Set before returning so the layout's binding expressions can read the model as
        // playerState.
        binding.playerState = viewModel
        return binding
    }

    override fun onFirstResumeInViewPage() {
        super.onFirstResumeInViewPage()

        // Listeners are attached here, not in createBinding, so they are set only on the first
        // resume; every handler ignores the view passed to it.
        binding.rootLayoutFragmentMainMe.setOnClickListener { onAvatarClick(it) }
        binding.bottomDivider.setOnClickListener { openMinePage(it) }
        binding.bioText.setOnClickListener { onVipClick(it) }
        binding.bannerImage.setOnClickListener { onCopyUserIdClick(it) }
        binding.commentCountText.setOnClickListener { onFeedbackClick(it) }
        binding.followCountText.setOnClickListener { onMessageClick(it) }
        binding.fansCountText.setOnClickListener { onSettingsClick(it) }
        binding.workCountText.setOnClickListener { onCouponClick(it) }
        binding.nameText.setOnClickListener { onHelpClick(it) }
        binding.versionText.setOnClickListener { onServiceClick(it) }

        // Each emission repeats the same two refreshes that run just below for the initial render.
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
            refreshUserInfo()
            refreshFeedAd()
        }

        refreshUserInfo()
        refreshFeedAd()
    }

    private fun refreshFeedAd() {
        // The binding is usable only while the view exists, and this can run from async callbacks
        // after the view is destroyed.
        if (view == null) return

        // Hidden first and passed to the ad controller; if the activity is not an AdHost, the
        // container stays hidden.
        binding.feedAdContainer.visibility = View.GONE
        (activity as? AdHost)?.adController?.showFeed(
            AdPlacement.meFeedAd,
            binding.feedAdContainer,
        )
    }

    private fun refreshUserInfo() {
        if (view == null) return

        val userInfo = AppConfig2.currentUserInfo
        // A null user or a null isVip leaves the badge unselected.
        binding.badgeImage.isSelected = userInfo?.isVip == true

        // A null user falls into the else branch and shows the not-VIP texts with the buy prompt.
        when (userInfo?.rawVipType) {
            UserVipType.Normal -> {
                binding.coinsText.text = getStringRes(R.string.has_vip)
                binding.statusText.text = getFormattedString(
                    R.string.vip_expire,
                    userInfo.vip_ex_date.formatSeconds(pattern = "yyyy-MM-dd"),
                )
                binding.shareCountText.text = getStringRes(R.string.vip_renew)
                binding.shareCountText.visibility = View.VISIBLE
            }

            UserVipType.Diamond -> {
                binding.coinsText.text = getStringRes(R.string.has_vip)
                binding.statusText.text = getStringRes(R.string.diamond_vip_description)
                binding.shareCountText.visibility = View.GONE
            }

            else         -> {
                binding.coinsText.text = getStringRes(R.string.not_vip)
                binding.statusText.text = getStringRes(R.string.not_vip_description)
                binding.shareCountText.text = getStringRes(R.string.vip_buy)
                binding.shareCountText.visibility = View.VISIBLE
            }
        }

        // With the flag off, the avatar is always the default and the name uses the last five
        // characters of deviceId, e.g. "ab1234567" gives "34567"; an id shorter than five
        // characters is used whole.
        if (BuildFlags.isLogEnabled()) {
            // A null user takes the else branch, so a null user is passed to setUserAvatar and the
            // nickname text becomes null.
            if (userInfo?.isTourist == true) {
                binding.avatarImage.setImageResource(R.mipmap.ic_me_user_avatar)
                binding.likeCountText.text = getStringRes(R.string.click_login)
            } else {
                binding.avatarImage.setUserAvatar(userInfo)
                binding.likeCountText.text = userInfo?.nickname
            }
        } else {
            binding.avatarImage.setImageResource(R.mipmap.ic_me_user_avatar)
            binding.likeCountText.text = getFormattedString(
                R.string.user_name,
                AppConfig2.deviceId?.takeLast(5),
            )
        }
    }

    override fun onResume() {
        super.onResume()
        autoLoginAndRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Skipped while isFirstResume is still true.
        if (isVisibleToUser && !isFirstResume) {
            autoLoginAndRefresh()
        }
    }

    /**
     * 刷新当前页面所需数据
     */
    private fun autoLoginAndRefresh() {
        // The second callback argument is ignored, and a failed login leaves the current display
        // unchanged.
        DataSource.instance.autoLoginAndRefreshUserInfo(this) { isSuccess, _ ->
            if (isSuccess) refreshUserInfo()
        }
    }

    private fun onAvatarClick(view: View) {
        // Only isTourist == true opens login; a null user info goes to the account screen.
        DataSource.instance.getUserInfo(this) { userInfo ->
            if (userInfo?.isTourist == true) {
                showLoginDialog()
            } else {
                Navigator.openAccount(this)
            }
        }
    }

    private fun openMinePage(view: View) {
        Navigator.openVip(this, ContentType.MINE)
    }

    /**
     * Same decision as the avatar click.
     */
    private fun onVipClick(view: View) {
        DataSource.instance.getUserInfo(this) { userInfo ->
            if (userInfo?.isTourist == true) {
                showLoginDialog()
            } else {
                Navigator.openAccount(this)
            }
        }
    }

    private fun onCopyUserIdClick(view: View) {
        // Joins deviceId, OAID, channel, version name and version code with "_", e.g.
        // "d1_o1_ch_1.0_10", adding "(DEBUG)" in debug mode; a null part appears as "null".
        getFormattedString(
                R.string.account_user_copy_id,
                buildString {
                    append(AppConfig2.deviceId)
                    append("_")
                    append(OaidHelper.getSavedOaid())
                    append("_")
                    append(AppConfig2.channelKey)
                    append("_")
                    append(AppConfig2.versionName)
                    append("_")
                    append(AppConfig2.versionCode)
                    if (AppConfig2.isDebugMode) {
                        append("(DEBUG)")
                    }
                },
            ).copyToClipboard()
        // The confirmation toast comes after the text is copied to the clipboard.
        showToast(R.string.account_copy_user_info)
    }

    private fun onFeedbackClick(view: View) {
        Navigator.openFeedback(this)
    }

    private fun onMessageClick(view: View) {
        // Differs from onServiceClick only in the index passed, 1 here and 0 there.
        Navigator.openFavoriteAndFollow(this, 1)
    }

    private fun onSettingsClick(view: View) {
        Navigator.openSettings(this)
    }

    private fun onCouponClick(view: View) {
        // Opens the same screen as onSettingsClick.
        Navigator.openSettings(this)
    }

    private fun onHelpClick(view: View) {
        Navigator.openAbout(this)
    }

    private fun onServiceClick(view: View) {
        Navigator.openFavoriteAndFollow(this, 0)
    }

    private fun showLoginDialog() {
        // Throws if the fragment has no host activity; it is reached only from click callbacks.
        val hostActivity = hostActivity!!
        // The loading indicator is shown when login starts and hidden on both failure and success;
        // only failure shows a toast.
        GuideCenter.loginWithWeChat(
            coreContainer = this,
            context = hostActivity,
            onLoading = { showLoading() },
            onFailure = {
                hideLoading()
                ToastHelper.showToast(context, R.string.login_fail, Toast.LENGTH_SHORT)
            },
            onSuccess = { hideLoading() },
        )
    }
}
