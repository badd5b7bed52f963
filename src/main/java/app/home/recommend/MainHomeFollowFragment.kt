/*
 * A home-page fragment that lists followed zaltalins in a horizontal strip and plays one of them
 * in a container above the strip. A PageLoader fetches follow pages and hands each result to
 * onFollowZaltalinLoaded. A refresh with items fills the strip and plays the first one. An empty
 * refresh shows a guide built from cached recommendations. FlowEventBut follow and unfollow events
 * edit the strip and followCount in place, and a 300 ms animator moves the player container's top
 * margin to reveal or cover the strip. onFirstResumeInViewPage wires all listeners before the
 * first load.
 */
package app.home.recommend

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.nortara.core.extensions.isTouchInView
import com.nortara.core.extensions.postWhenResumed
import app.model.HomeViewModel
import ui.container.BaseBindingFragment
import app.model.MainZaltalinAdapter
import app.ad.AdController
import app.ad.AdConfig
import app.ui.util.dpToPx
import app.util.ScreenUtils
import app.ui.util.getFormattedString
import app.guide.PageLoader
import app.guide.LoadType
import app.guide.LoadResult
import app.guide.crossFadeViews
import app.databinding.FragmentFollowBinding
import app.databinding.FollowZaltalinCoverBinding
import ui.widget.TouchEdgeChecker
import db.PageSource
import app.ui.collectInLifecycle
import zaltalin.ZaltalinUtil
import zaltalin.DramaDetailZaltalinPlayer
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.PageData
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.event.ZaltalinAction
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * 首页，我的追看
 */
class MainHomeFollowFragment : BaseBindingFragment<FragmentFollowBinding>() {
    /**
     * Lazily built and passed into every DramaDetailZaltalinPlayer that playZaltalin creates.
     */
    val presenter by lazy {
        AdController(this, AdConfig())
    }
    private val viewModel by activityViewModels<HomeViewModel>()
    /**
     * Auto load-more is on, so scrolling near the end of the strip asks the pager for the next
     * page.
     */
    private val zaltalinAdapter = FollowZaltalinAdapter(this).apply {
        animationEnable = true
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        loadMoreModule.isAutoLoadMore = true
        loadMoreModule.isEnableLoadMore = true
    }
    /**
     * Lazy because it reads binding.loadState, so it may only be touched once the binding exists;
     * onFirstResumeInViewPage is its first use. Recommendations are fetched only on a refresh
     * where the follow page is empty and nothing is cached yet. For example, with no follows and a
     * null cache, findRecommend page 1 fills zaltalinList, and Success(null, false) reaches
     * onFollowZaltalinLoaded, which shows the guide. The end flag is true only if the
     * recommendations also came back empty.
     */
    private val pager by lazy {
        PageLoader(
            this,
            zaltalinAdapter,
            false,
            binding.loadState,
            loadData = { loadType, page, onLoadResult ->
                ZaltalinUtil.loadForeverZaltalin(
                    this,
                    page = page,
                    onError = { _, _ ->
                        onLoadResult(LoadResult.Failure())
                    },
                    onSuccess = { data ->
                        if (loadType.isRefresh() && data?.list.isNullOrEmpty() && zaltalinList.isNullOrEmpty()) {
                            // 没有追看时加载推荐短剧作为引导
                            ZaltalinUtil.findRecommend(
                                this,
                                1,
                                onError = { _, _ ->
                                    onLoadResult(LoadResult.Failure())
                                },
                                onSuccess = { list ->
                                    zaltalinList = list
                                    onLoadResult(
                                        LoadResult.Success(
                                            null,
                                            data?.list.isNullOrEmpty() && zaltalinList.isNullOrEmpty()
                                        )
                                    )
                                }
                            )
                        } else {
                            // On refresh the end flag is set only when neither follow data nor cached
                            // recommendations exist; on load-more an empty page ends loading.
                            onLoadResult(
                                LoadResult.Success(
                                    data,
                                    data?.list.isNullOrEmpty() && (!loadType.isRefresh() || zaltalinList.isNullOrEmpty())
                                )
                            )
                        }
                    }
                )
            },
            onLoaded = { loadType, _, data ->
                onFollowZaltalinLoaded(loadType, data)
            }
        )
    }
    /**
     * Makes the strip auto-expand after the first successful refresh; showGuide sets it back to
     * true, so leaving the guide expands the strip again.
     */
    private var firstLoad = true
    /**
     * Drives flContainer's topMargin between 0 and the strip height; collapse and expand set the
     * int range before each start.
     */
    private val expandAnimator by lazy {
        ValueAnimator().apply {
            duration = 300
            addUpdateListener {
                binding.flContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    topMargin = it.animatedValue as Int
                }
            }
        }
    }
    /**
     * Recommendation list shown only while the guide is up; it is attached to rvRecommend on the
     * first showGuide.
     */
    private val followListAdapter by lazy {
        MainZaltalinAdapter(this, false)
    }
    /**
     * Receives the mask's touches from onFilterTouch; its onEdgeRight callback opens the zaltalin
     * detail through playerControls.
     */
    private val dragHelper by lazy {
        TouchEdgeChecker(
            this,
            TouchEdgeChecker.CheckMode.Up,
            onEdgeRight = { binding.playerControls.showZaltalinDetail() }
        )
    }
    /**
     * At most one player exists at a time; each replacement releases the old one first.
     */
    private var player: ZaltalinPlayer? = null
    /**
     * Starts from the server count on refresh, then moves by one per follow or unfollow event;
     * updateFollowCount clamps it at zero.
     */
    private var followCount: Int = 0
    /**
     * Id of the zaltalin chosen for playback; the strip adapter highlights the cover whose id
     * matches it.
     */
    private var latestZaltalinId: Long? = null
    private var guideVisible = false
    /**
     * Recommendation cache; once filled it is reused by later empty refreshes and never fetched
     * again.
     */
    private var zaltalinList: List<Zaltalin>? = null

    override fun createBinding(inflater: LayoutInflater): FragmentFollowBinding {
        return FragmentFollowBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@MainHomeFollowFragment.viewModel
        }
    }

    /**
     * Entering full screen collapses the strip if it is expanded, otherwise it only refreshes the
     * title; leaving full screen refreshes the title. The handler then forces the controls visible
     * in full screen, because collapse and expand fade them.
     */
    override fun onFirstResumeInViewPage() {
        super.onFirstResumeInViewPage()
        binding.viewBottom.setOnClickListener(::onGuideBgClick)
        binding.playerControls.onFullScreen = {
            if (it) {
                if (binding.viewMiddle.isVisible) {
                    collapseFollowZaltalin(it)
                } else {
                    updateFollowCount(it)
                }
            } else {
                updateFollowCount(it)
            }
            if (it) {
                binding.playerControls.alpha = 1F
                binding.playerControls.isVisible = true
            }
            viewModel.onFullScreenChanged(it)
            false
        }
        // A reset event from the view model drops the controls back out of full screen.
        viewModel.controlsResetEvent().collectInLifecycle(this) {
            binding.playerControls.applyFullScreen(false)
        }
        binding.tvTitle.setOnClickListener(::onExpandClick)
        binding.viewMiddle.setOnTouchListener(::onZaltalinTouch)
        // No item animator, so the notifyItemChanged calls that move the highlight rebind without
        // an animation.
        binding.rvFollow.itemAnimator = null
        binding.rvFollow.adapter = zaltalinAdapter
        // Pins the container's height to its first measured value, so the animated topMargin moves
        // the player down instead of changing how tall it is.
        binding.flContainer.doOnPreDraw {
            binding.flContainer.updateLayoutParams {
                height = binding.flContainer.measuredHeight
            }
        }
        // Runs after the listeners above are set, so the first result finds them in place.
        pager.load()

        FlowEventBut.zaltalinActionEvent.collectInLifecycle(this) {
            if (it.action != ZaltalinAction.Forever) return@collectInLifecycle
            // An unfollow removes the item only if it is loaded. If that leaves zero follows, the
            // cached recommendations are shown straight away, or, with no cache, a reload fetches
            // them. For example, a count of 1 drops to 0 and the guide appears.
            if (!it.value) {
                // 取消追看
                val remove =
                    zaltalinAdapter.data.find { zaltalin -> zaltalin.id == it.zaltalin.id }
                // Only a zaltalin present in the loaded list changes the count, so an unfollow event
                // for an unloaded item leaves followCount untouched.
                if (remove != null) {
                    zaltalinAdapter.remove(remove)
                    followCount -= 1
                    if (followCount == 0) {
                        if (zaltalinList.isNullOrEmpty()) {
                            pager.load()
                        } else {
                            showGuide()
                        }
                    } else {
                        updateFollowCount()
                    }
                }
                return@collectInLifecycle
            }
            // A follow while the guide is up needs a full reload, because the strip was cleared
            // and playback released.
            if (guideVisible) {
                pager.load()
            } else {
                // A newly followed zaltalin goes to the front, matching the refresh order where the
                // first item is the one played.
                zaltalinAdapter.addData(0, it.zaltalin)
                binding.rvFollow.scrollToPosition(0)
                followCount += 1
                updateFollowCount()
            }
        }

        // A user-info refresh resets everything and reloads, but only when the fragment is
        // visible.
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
            this@MainHomeFollowFragment.runWhenVisible {
                binding.playerControls.refreshUserInfo()
                zaltalinAdapter.setList(null)
                player?.release()
                player = null
                pager.load()
            }
        }
        // Touches that land on a visible controls layout pass through the mask to the controls
        // themselves.
        val filterViews = listOf(binding.playerControls.binding.controlsLayout)
        binding.playerControls.binding.maskView.setOnTouchListener { _, event ->
            onFilterTouch(filterViews, event)
        }
    }

    private fun onGuideBgClick(view: View) {
    }

    private fun onExpandClick(view: View) {
        expandFollowZaltalin()
    }

    /**
     * The middle overlay exists only while the strip is expanded. Any press collapses it, and
     * returning true keeps every event from reaching views beneath it.
     */
    private fun onZaltalinTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            collapseFollowZaltalin()
        }
        return true
    }

    /**
     * Returns false, leaving the touch unhandled, when an ad is drawn in the current player or the
     * touch hits a visible filter view. Otherwise the mask and shadow appear on down and vanish on
     * up or cancel. The event is then fed to dragHelper and consumed.
     */
    private fun onFilterTouch(filterViews: List<View>, event: MotionEvent): Boolean {
        if (binding.playerControls.hasDrawAdInCurrentRawPlayer) return false
        if (filterViews.firstOrNull { it.isVisible && it.isTouchInView(event) } != null) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                binding.playerControls.binding.maskView.alpha = 1F
                binding.playerControls.binding.shadowView.alpha = 1F
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                binding.playerControls.binding.maskView.alpha = 0F
                binding.playerControls.binding.shadowView.alpha = 0F
            }
        }
        dragHelper.handleTouch(event)
        return true
    }

    /**
     * Puts the fragment into guide mode: the strip is emptied, playback stops, and four random
     * items from the cache are shown. With ten cached items, four shuffled ones appear; a smaller
     * cache shows all of them in random order.
     */
    fun showGuide() {
        guideVisible = true
        firstLoad = true
        zaltalinAdapter.setList(null)
        player?.release()
        player = null
        binding.viewBottom.isVisible = true
        if (binding.rvRecommend.adapter == null) {
            binding.rvRecommend.adapter = followListAdapter
        }
        followListAdapter.updateZaltalin(zaltalinList?.shuffled()?.take(4))
        binding.rvRecommend.isVisible = true
        binding.tvHint.isVisible = true
    }

    /**
     * Always releases the current player. A null zaltalin just stops playback.
     */
    fun playZaltalin(zaltalin: Zaltalin?, episodeIndex: Int? = null, playDuration: Long? = null) {
        player?.release()
        player = null
        if (zaltalin == null) return
        // The player is built asynchronously in this callback; any existing player is released
        // first, here and in the callback, so two players never share flFollowContainer.
        DataSource.instance.getZaltalinInteraction(this, zaltalin.id, zaltalin.total) { config, interaction ->
            if (config == null || interaction == null) return@getZaltalinInteraction
            player?.release()
            player = DramaDetailZaltalinPlayer(
                this@MainHomeFollowFragment,
                config,
                binding.flContainer,
                PageSource.MainFollow,
                binding.playerControls,
                DetailsZaltalinFrom.Favorite,
                presenter,
                zaltalin.id,
                interaction,
                episodeIndex,
                playDuration,
                onPlayProgress = { playedZaltalin, index, _ ->
                    postWhenResumed(cancelAnimator = true) {
                        val value = FlowEventBut.zaltalinDetailsPlayDurationEvent.value
                        if (value != null && value.id == playedZaltalin?.id) {
                            if (value.index == index) {
                                // Same zaltalin and same episode as the playback reported elsewhere
                                // only needs a seek; a different episode index rebuilds the player
                                // through playZaltalin at that episode and position.
                                player?.seekTo(value.duration)
                            } else {
                                playZaltalin(playedZaltalin, value.index, value.duration)
                            }
                        }
                    }
                }
            ).attachWidget()
            // Passes the fragment's current visibility hint on to the new widget's fragment.
            player?.widget?.fragment?.setUserVisibleHint(userVisibleHint)

        }
    }

    /**
     * On refresh, the count and the list both decide guide mode. A count of 3 with 3 items hides
     * the guide, fills the strip and highlights the first item. After resume that item plays, and
     * on a first load the strip expands 300 ms later. Load-more only appends, and a null page
     * appends nothing.
     */
    private fun onFollowZaltalinLoaded(loadType: LoadType, data: PageData<Zaltalin>?) {
        val realData = data?.list
        if (loadType.isRefresh()) {
            followCount = data?.count ?: 0
            updateFollowCount()
            if (followCount == 0 || realData.isNullOrEmpty()) {
                showGuide()
            } else {
                hideGuide()
                val zaltalin = realData.firstOrNull()
                latestZaltalinId = zaltalin?.id
                zaltalinAdapter.setList(realData)
                binding.rvFollow.scrollToPosition(0)
                postWhenResumed(cancelAnimator = false) {
                    playZaltalin(zaltalin, null, null)
                    if (firstLoad) {
                        firstLoad = false
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(300)
                            expandFollowZaltalin()
                        }
                    }
                }
            }
        } else {
            zaltalinAdapter.addData(realData ?: listOf())
        }
    }

    /**
     * The default takes the current full-screen state. A running animation blocks a second start,
     * and in full screen the title and controls are not faded in. A strip measured at 180 px
     * animates the top margin from 180 to 0, covering the strip.
     */
    fun collapseFollowZaltalin(isFullScreen: Boolean = binding.playerControls.currentIsFullScreen) {
        if (expandAnimator.isRunning) {
            return
        }
        binding.playerControls.hideUnlockLayout()
        if (!isFullScreen) {
            crossFadeViews(toViews = listOf(binding.tvTitle, binding.playerControls))
        }
        binding.viewMiddle.isVisible = false
        expandAnimator.setIntValues(binding.rvFollow.measuredHeight, 0)
        expandAnimator.start()
    }

    /**
     * Skipped while the unlock layout shows or an animation runs. The title hides, the touch
     * overlay appears, the controls fade out, and the margin grows from 0 to the strip height.
     */
    fun expandFollowZaltalin() {
        if (binding.playerControls.isUnlockLayoutShowing()) return
        if (expandAnimator.isRunning) return
        binding.playerControls.hideUnlockLayout()
        binding.tvTitle.isVisible = false
        binding.viewMiddle.isVisible = true
        crossFadeViews(fromViews = listOf(binding.playerControls))
        expandAnimator.setIntValues(0, binding.rvFollow.measuredHeight)
        expandAnimator.start()
    }

    /**
     * Returns early when already hidden, so repeated calls are harmless.
     */
    fun hideGuide() {
        if (!guideVisible) return
        guideVisible = false
        binding.viewBottom.isVisible = false
        binding.rvRecommend.isVisible = false
        binding.tvHint.isVisible = false
    }

    /**
     * The title is shown only when the count is positive, the player is not in full screen and the
     * strip is collapsed. In the other cases with a positive count the text is still updated while
     * the title stays hidden.
     */
    fun updateFollowCount(isFullScreen: Boolean = binding.playerControls.currentIsFullScreen) {
        if (followCount < 0) followCount = 0
        if (followCount == 0) {
            binding.tvTitle.isVisible = false
        } else {
            if (isFullScreen) {
                binding.tvTitle.isVisible = false
            } else {
                if (!binding.viewMiddle.isVisible) {
                    binding.tvTitle.isVisible = true
                }
            }
            binding.tvTitle.text = getFormattedString(R.string.followers, followCount)
        }
    }

    /**
     * Reads and writes the fragment's latestZaltalinId to keep exactly one cover highlighted and
     * to start playback on tap.
     */
    class FollowZaltalinAdapter(private val follow: MainHomeFollowFragment) :
        BaseQuickAdapter<Zaltalin, BaseDataBindingHolder<FollowZaltalinCoverBinding>>(R.layout.item_main_home_follow_zaltalin),
        LoadMoreModule {
        /**
         * Fits four and a half covers across the screen. For example, a 1080 px screen where 12 dp
         * is 36 px gives 1044 / 4.5 = 232 px.
         */
        private val itemWidth by lazy {
            ((ScreenUtils.getScreenWidth(follow.requireActivity()) - dpToPx(12F)) / 4.5F).roundToInt()
        }

        override fun convert(holder: BaseDataBindingHolder<FollowZaltalinCoverBinding>, item: Zaltalin) {
            holder.dataBinding?.run {
                root.layoutParams.width = itemWidth
                zaltalin = item
                coverView.bindCover(
                    item.cover,
                    item.id == follow.latestZaltalinId
                )

                root.setOnClickListener {
                    // Tapping the zaltalin already playing does nothing, so playback is not
                    // restarted.
                    if (item.id == follow.latestZaltalinId) return@setOnClickListener
                    // The tapped cover is highlighted at once. The old highlighted position is
                    // found before latestZaltalinId changes, and then rebound, so convert clears
                    // its highlight.
                    coverView.bindCover(item.cover, true)
                    val index =
                        this@FollowZaltalinAdapter.data.indexOfFirst { it.id == follow.latestZaltalinId }
                    follow.latestZaltalinId = item.id
                    // The old position is -1 when the previous item is no longer loaded; then
                    // there is nothing to rebind.
                    if (index >= 0) {
                        notifyItemChanged(index)
                    }
                    follow.playZaltalin(item, null, null)
                }
            }
        }

    }

    /**
     * Hides the unlock layout whenever the page is paused in the pager.
     */
    override fun onPauseInViewPage() {
        binding.playerControls.hideUnlockLayout()
    }
}
