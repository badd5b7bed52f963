/*
 * Hosts the recommend page of a view pager and sets it up on its first resume. It links the player
 * controls to the activity-wide HomeViewModel: full-screen changes are reported to it, and its
 * exit event switches the controls back out of full screen. When the app config carries a zaltalin
 * config, it builds a ZaltalinDrawPlayer over the root frame, and that player's callback scrolls
 * to the next item once the page is resumed. Event-bus flows refresh user info and open the detail
 * view.
 */
package app.home.recommend

import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import com.nortara.core.extensions.runOnResume
import app.databinding.FragmentMainHomeRecommendBinding
import db.PageSource
import app.model.HomeViewModel
import zaltalin.ZaltalinDrawPlayer
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayer
import ui.container.BaseBindingFragment
import app.ui.collectInLifecycle

class MainHomeRecommendFragment :
    BaseBindingFragment<FragmentMainHomeRecommendBinding>() {
	
	/**
	 * Activity-scoped, so other fragments of the same activity share this instance.
	 */
	private val viewModel: HomeViewModel by activityViewModels()
	
	/**
	 * Stays null until the config callback builds a player.
	 */
	private var player: ZaltalinPlayer? = null
	
	override fun createBinding(inflater: LayoutInflater): FragmentMainHomeRecommendBinding {
		return FragmentMainHomeRecommendBinding.inflate(inflater).also { it.viewModel = viewModel }
	}
	
	override fun onFirstResumeInViewPage() {
		super.onFirstResumeInViewPage()
		
		binding.playerControls.enableAutoFullScreen = false
		binding.playerControls.onFullScreen = {
			viewModel.onFullScreenChanged(it)
			false
		}
		
		viewModel.exitFullScreenEvent().collectInLifecycle(this) { binding.playerControls.applyFullScreen(false) }
		
		DataSource.instance.getAppConfig(this) { config ->
			val zaltalinConfig = config.zaltalin_config ?: return@getAppConfig
			
			// Without a zaltalin config no player is created, leaving player null and the safe calls
			// below as no-ops.
			player = ZaltalinDrawPlayer(
				this,
				zaltalinConfig,
				binding.rootFrame,
				PageSource.MainRecommend,
				binding.playerControls,
				{ _, _, _ -> lifecycle.runOnResume(once = true, skipImmediate = false) { binding.playerControls.scrollToNextItem() } },
			)
			player?.attachWidget()
			
			// Gives the player's widget fragment the same visibility hint this page currently has.
			player?.widget?.fragment?.setUserVisibleHint(userVisibleHint)
		}
		
		FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
			binding.playerControls.refreshUserInfo()
		}
		FlowEventBut.navNavZaltalinHome.collectInLifecycle(this) {
			// Zaltalin detail is not opened while a draw ad is showing in the current player.
			if (!binding.playerControls.hasDrawAdInCurrentRawPlayer) {
				binding.playerControls.showZaltalinDetail()
			}
		}
	}
	
	override fun onPauseInViewPage() {
		binding.playerControls.refreshSeekBar()
	}
}
