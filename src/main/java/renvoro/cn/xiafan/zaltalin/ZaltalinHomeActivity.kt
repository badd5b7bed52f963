/*
 * Shows the home screen for one Zaltalin passed in the "KEY_TARGET" extra: a header, a title row
 * and a three-column grid with one cell per entry from 1 to its total. The screen closes at once
 * without that extra. The interaction data comes from the "KEY_DATA" extra or is fetched through
 * DataSource, and only then does initUI build the list, attach the adapter and start listening for
 * unlock and user-info events. Favorite, unlock and user-info flow events patch the shared
 * interaction object or redraw the list. Tapping the header runs a Loading/Expand/Shrink cycle
 * that inserts or removes a recommend row at position 1.
 */
package renvoro.cn.xiafan.zaltalin

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivavik.fast.immersive.padStatusBar
import com.mivavik.fast.immersive.setLightBarIcons
import app.ui2.BaseActivity
import com.nortara.core.extensions.addScrollAlphaListener
import app.databinding.ActivityZaltalinHomeBinding
import app.databinding.ItemZaltalinHomeHeaderBinding
import app.ui.collectInLifecycle
import ui.widget.TouchEdgeChecker
import app.guide.Navigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zaltalin.RecommendState
import zaltalin.ZaltalinHomeItem
import zaltalin.ZaltalinItemType
import zaltalin.ZaltalinListAdapter
import zaltalin.ZaltalinPayload
import zaltalin.ZaltalinUtil
import com.mivavik.fast.immersive.ImmersiveConfig
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.event.NavEvent
import renvoro.cn.xiafan.data.event.ZaltalinAction
import app.ui.util.dpToPxRounded

class ZaltalinHomeActivity : BaseActivity<ActivityZaltalinHomeBinding>() {
    /**
     * Tracks which side of the 0.5 scroll threshold the title is on, so setLightBarIcons runs only
     * when the threshold is crossed; light icons are used while the title is hidden.
     */
    private var titleVisible = false
    private val zaltalin: Zaltalin? by lazy {
        intent.getParcelableExtra<Zaltalin>("KEY_TARGET")
    }
    private val headerItem: ZaltalinHomeItem by lazy {
        ZaltalinHomeItem(ZaltalinItemType.Header)
    }
    /**
     * Set after the first successful recommend fetch and reused on later expands, so only the
     * first expand hits the network.
     */
    private var recommendItem: ZaltalinHomeItem? = null
    private var interaction: ZaltalinInteraction? = null
    /**
     * The adapter is built on first access and captures interaction and needsFetch.not() at that
     * moment, so interaction has to be assigned before the adapter is first touched; initUI is
     * reached only after that assignment.
     */
    private val adapter: ZaltalinListAdapter by lazy {
        ZaltalinListAdapter(this, zaltalin, interaction, needsFetch.not(), ::onToggleRecommend) { position ->
            Navigator.openZaltalinDetails(this, DetailsZaltalinFrom.ZaltalinHome, zaltalin, position)
        }
    }
    /**
     * Stays true when the interaction came in through the intent and becomes false when it has to
     * be fetched, so the adapter receives true only in the fetched case.
     */
    private var needsFetch = true
    private val immersive = true

    override fun getImmersiveConfig(): ImmersiveConfig {
        return ImmersiveConfig.create()
    }

    override fun isImmersive(): Boolean {
        return immersive
    }

    override fun createBinding(): ActivityZaltalinHomeBinding {
        return ActivityZaltalinHomeBinding.inflate(layoutInflater)
    }

    override fun getBackView(): ImageView {
        return binding.ivBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (zaltalin == null) {
            finish()
            return
        }
        interaction = intent.getParcelableExtra("KEY_DATA")
        if (interaction != null) {
            initUI()
        } else {
            // Set before the request so initUI resets the index and the lazily built adapter sees
            // the fetched case.
            needsFetch = false
            DataSource.instance.getZaltalinInteraction(
                this@ZaltalinHomeActivity, zaltalin!!.id, zaltalin!!.total
            ) { _, newData ->
                interaction = newData
                initUI()
            }
        }
        FlowEventBut.zaltalinActionEvent.collectInLifecycle(this) {
            if (it.action == ZaltalinAction.Forever) {
                // Mutates the shared interaction in place, then redraws only the header at
                // position 0 with the Update payload.
                interaction?.is_favorite = it.value
                adapter.notifyItemChanged(0, ZaltalinPayload.Update)
            }
        }

        // Posted on every creation; onNavEvent finishes this screen whenever a received NavEvent's
        // checkRepeat(this) returns true.
        EventBus.getDefault().post(NavEvent(this))
    }

    override fun usesEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavEvent(event: NavEvent) {
        if (event.checkRepeat(this)) {
            finish()
        }
    }

    private fun initUI() {
        // When the interaction had to be fetched, the Zaltalin's index is reset to 0 before the
        // list is built.
        if (!needsFetch) {
            zaltalin?.index = 0
        }

        binding.root.checker = (TouchEdgeChecker(this, onEdgeLeft = {
            onBackPressed()
        }))

        binding.zaltalin = zaltalin
        binding.title.padStatusBar()
        // Toggle the system bar appearance once the header has scrolled past halfway
        binding.recyclerView.addScrollAlphaListener(arrayOf<View>(binding.title, binding.ivLightBack)) { progress ->
            if (progress > 0.5f && !titleVisible) {
                titleVisible = true
                setLightBarIcons(!titleVisible)
            } else if (progress <= 0.5f && titleVisible) {
                titleVisible = false
                setLightBarIcons(!titleVisible)
            }
        }
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            private val spacing = dpToPxRounded(8)
            private val edgeSpacing = spacing * 2

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                // This is recomputed on every call because inserting the recommend row shifts the
                // grid. Header plus title give 2, so position 5 yields index 3, column 0, and a
                // left margin of 16dp against 8dp inside.
                val firstZaltalinIndex = adapter.data.indexOfFirst { it.type == ZaltalinItemType.Zaltalin }
                val index = position - firstZaltalinIndex
                if (index < 0) return
                // Episodes form a three-column grid; the outer columns get a wider edge margin
                when (index % 3) {
                    0 -> outRect.left = edgeSpacing
                    2 -> outRect.right = edgeSpacing
                    else -> {
                        outRect.left = spacing
                        outRect.right = spacing
                    }
                }
            }
        })
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Only grid cells take one of the three spans; the header, title and recommend
                    // rows fill the full width. The lookup is left unset if the layout manager is
                    // not a GridLayoutManager.
                    return if (adapter.getItem(position).type == ZaltalinItemType.Zaltalin) 1 else 3
                }
            }
        val items = ArrayList<ZaltalinHomeItem>()
        items.add(headerItem)
        items.add(ZaltalinHomeItem(ZaltalinItemType.ZaltalinTitle))
        // Cells are numbered from 1 up to total, and a total of 0 produces no cells.
        items.addAll((1..adapter.zaltalin!!.total).map { ZaltalinHomeItem(ZaltalinItemType.Zaltalin, it) })
        adapter.setList(items)
        binding.recyclerView.adapter = adapter

        FlowEventBut.zaltalinUnlockEvent.collectInLifecycle(this) { event ->
            if (zaltalin != null && interaction != null && event.id == zaltalin?.id) {
                // Unlocks are applied only for this Zaltalin's id, followed by a full redraw
                // because any cell may change.
                interaction?.addUnlockIndexes(event.unlockIndexs)
                adapter.notifyDataSetChanged()
            }
        }
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
            if (binding.recyclerView.adapter != null) {
                DataSource.instance.getUserInfo {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun onToggleRecommend(itemBinding: ItemZaltalinHomeHeaderBinding) {
        // Taps during a fetch are ignored, so a second request or a duplicate recommend row cannot
        // start.
        if (headerItem.recommendState == RecommendState.Loading) return
        if (recommendItem == null) {
            headerItem.recommendState = RecommendState.Loading
            adapter.notifyItemChanged(0, ZaltalinPayload.Update)
            // On failure the state returns to Shrink and recommendItem stays null, so the next tap
            // fetches again.
            ZaltalinUtil.findRecommend(this, 1, onError = { _, e ->
                showToast(e)
                headerItem.recommendState = RecommendState.Shrink
                adapter.notifyItemChanged(0, ZaltalinPayload.Update)
            }) {
                itemBinding.progress.visibility = View.GONE
                itemBinding.lockIcon.visibility = View.VISIBLE
                headerItem.recommendState = RecommendState.Expand
                ObjectAnimator.ofFloat(itemBinding.lockIcon, "rotation", 0f, 180f).apply {
                    duration = 200L
                    interpolator = LinearInterpolator()
                }.start()
                recommendItem = ZaltalinHomeItem(ZaltalinItemType.Recommend, recommendData = it)
                // Inserted at position 1, between the header and the title, which pushes the grid
                // down one slot.
                adapter.addData(1, recommendItem!!)
            }
        } else if (headerItem.recommendState == RecommendState.Expand) {
            headerItem.recommendState = RecommendState.Shrink
            ObjectAnimator.ofFloat(itemBinding.lockIcon, "rotation", 180f, 0f).apply {
                duration = 200L
                interpolator = LinearInterpolator()
            }.start()
            // Collapsing removes the cached row but keeps recommendItem, so the next tap
            // re-expands without fetching.
            adapter.remove(recommendItem!!)
        } else {
            headerItem.recommendState = RecommendState.Expand
            ObjectAnimator.ofFloat(itemBinding.lockIcon, "rotation", 0f, 180f).apply {
                duration = 200L
                interpolator = LinearInterpolator()
            }.start()
            // This is the Shrink branch, which re-inserts the cached row at the same position 1
            // and rotates the icon back to 180 degrees.
            adapter.addData(1, recommendItem!!)
        }
    }

}
