/*
 * Shows a bottom sheet at three-quarters of the screen height listing numbered items 1..total for
 * a Zaltalin. A tap on an item passes its index to onSelect and closes the sheet. onViewCreated
 * fills the list and subscribes to event flows for unlocks, user-info refreshes and Forever
 * actions, which update the shared interaction and binding. onActivityCreated runs after it and
 * sizes the sheet. The class also acts as a CoreContainer, sending toasts, dialogs and loading
 * state through DialogHostHelper with itself as host, so code such as Navigator and ZaltalinUtil
 * can use it as a host.
 */
package app.dialog

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig2
import app.databinding.ZaltalinListDialogBinding
import app.guide.Navigator
import app.ui.collectInLifecycle
import app.ui.util.dpToPxRounded
import app.vip.ui.ContentType
import ui.container.BaseDialog
import ui.container.CoreContainer
import ui.container.DialogHostHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util.ScreenUtils
import zaltalin.ZaltalinHomeItem
import zaltalin.ZaltalinItemType
import zaltalin.ZaltalinListAdapter
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.event.ZaltalinAction
import app.text.spans.setTextMediumBold
import kotlin.math.roundToInt

class ZaltalinListDialog(val zaltalin: Zaltalin? = null,
                      val interaction: ZaltalinInteraction? = null,
                      val onSelect: ((index: Int) -> Unit)? = null)
    : BottomSheetDialogFragment(), CoreContainer {
    /**
     * Holds whatever setAd last received. The ad getter returns it.
     */
    private var dialogHandle: BaseDialog<*>? = null
    lateinit var binding: ZaltalinListDialogBinding
    /**
     * Created on first use in onViewCreated. Its item callback forwards the index to onSelect and
     * then dismisses.
     */
    private val adapter by lazy { ZaltalinListAdapter(this, zaltalin, interaction) {
        onSelect?.invoke(it)
        dismiss()
    } }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a BottomSheetDialog has the design_bottom_sheet container. Any other dialog keeps
        // its default sizing.
        if (dialog.let { if (it is BottomSheetDialog) it else null } == null) return
        val sheet = (dialog as BottomSheetDialog).delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        sheet.setBackgroundColor(Color.TRANSPARENT)
        // For example, a 2000px-tall screen gives 1500px. That value is used both as the sheet
        // height and as the peek height.
        val height = (ScreenUtils.getScreenHeight(requireContext()) / 4f * 3).roundToInt()
        sheet.updateLayoutParams<CoordinatorLayout.LayoutParams> { this.height = height }
        val bottomSheetBehavior = BottomSheetBehavior.from(sheet)
        bottomSheetBehavior.setPeekHeight(height)
        // 3 is BottomSheetBehavior's expanded state, so the sheet opens fully instead of at peek.
        bottomSheetBehavior.setState(3)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ZaltalinListDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three constructor arguments are required. A sheet created without them closes before
        // any view setup.
        if (zaltalin == null || interaction == null || onSelect == null) {
            dismiss()
            return
        }
        binding.icon.setOnClickListener { dismiss() }
        binding.emptyText.setTextMediumBold(true)
        binding.emptyText.text = zaltalin.getShowListTitle()
        binding.emptyText.requestFocus()
        binding.list.addItemDecoration(ZaltalinItemDecoration())
        // Items are numbered from 1 to total. A total of 0 gives an empty range and an empty list.
        adapter.zaltalin!!.let { zaltalin ->
            adapter.setList((1..zaltalin.total).map { ZaltalinHomeItem(ZaltalinItemType.Zaltalin, it) }) }
        binding.list.adapter = adapter
        // index is treated as 1-based. Index 5 scrolls to position 4, and 0 or a negative value
        // clamps to the top.
        binding.list.scrollToPosition((zaltalin.index - 1).coerceAtLeast(0))
        // Unlocks for other zaltalin are ignored; matching ones update the shared interaction and
        // redraw every cell so lock icons change.
        FlowEventBut.zaltalinUnlockEvent.collectInLifecycle(this) { event ->
            if (zaltalin == null || interaction == null) return@collectInLifecycle
            if (event.id != zaltalin.id) return@collectInLifecycle
            interaction.addUnlockIndexes(event.unlockIndexs)
            adapter.notifyDataSetChanged()
        }
        binding.lifecycleOwner = viewLifecycleOwner
        binding.userInfo = AppConfig2.currentUserInfo
        binding.interaction = interaction
        // A VIP user is only told the zaltalin is unlocked; everyone else is sent to the VIP page.
        binding.footerView.setOnClickListener {
            // The user is fetched on each click rather than read from binding.userInfo, so the VIP
            // check uses fresh data.
            DataSource.instance.getUserInfo(this) {
                if (it != null && it.isVip) showToast(R.string.unlocked_this_zaltalin)
                else Navigator.openVip(this, ContentType.Zaltalin, zaltalin.title)
            }
        }
        binding.contentView.setOnClickListener {
            ZaltalinUtil.toggleForever(this, zaltalin, interaction) }
        // After a refresh, the new user info is bound and every cell is redrawn.
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) {
            DataSource.instance.getUserInfo(this) {
                binding.userInfo = it
                adapter.notifyDataSetChanged()
            }
        }
        FlowEventBut.zaltalinActionEvent.collectInLifecycle(this) {
            // Only Forever actions apply. The new value becomes is_favorite, and the interaction
            // is reassigned so the binding rereads it.
            if (it.action != ZaltalinAction.Forever) return@collectInLifecycle
            interaction.is_favorite = it.value
            binding.interaction = interaction
        }
    }

    private class ZaltalinItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Item gaps are 8dp, and the middle spacing is twice that, 16dp.
         */
        private val edge = dpToPxRounded(8)
        private val center = edge * 2
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // Views being removed report a negative position and get no offsets.
            if (position < 0) return
            // Positions are grouped in threes. Position 6 (6%3=0) gets 16dp on the left, 7 gets
            // 8dp on each side, and 8 gets 16dp on the right.
            when (position % 3) {
                2 -> outRect.right = center
                0 -> outRect.left = center
                else -> {
                    outRect.left = edge
                    outRect.right = edge
                }
            }
        }
    }

    override fun setAd(dialog: BaseDialog<*>?) {
        this.dialogHandle = dialog
    }

    override val ad: BaseDialog<*>?
        get() = dialogHandle

    /**
     * This is the view lifecycle, so it is only valid while the sheet's view exists.
     */
    override val lifecycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    /**
     * The child fragment manager nests dialogs shown through this host under the sheet.
     */
    override val fragmentManagerOrNull: FragmentManager
        get() = childFragmentManager

    override val hostContext get() = context

    override val hostActivity get() = DialogHostHelper.getHostActivity(this)

    /**
     * This and the members below forward to DialogHostHelper with this fragment as host.
     */
    override fun runWhenReady(callback: () -> Unit) {
        DialogHostHelper.runOnUi(this, callback)
    }

    override fun <T : BaseDialog<*>> attachTask(dialog: T): T {
        return DialogHostHelper.replaceDialog(this, dialog)
    }

    override fun showLoading() = DialogHostHelper.newDialogState(this)

    override fun hideLoading() {
        DialogHostHelper.dismissDialog(this)
    }

    override fun showDialog(fragment: DialogFragment) {
        DialogHostHelper.showDialog(this, fragment)
    }

    override fun showToast(s: String?, i: Int) {
        DialogHostHelper.showToastDuration(this, s, i)
    }

    override fun showToast(s: String?) {
        DialogHostHelper.showToast(this, s)
    }

    override fun showToast(i: Int, i1: Int) {
        DialogHostHelper.showToastResDuration(this, i, i1)
    }

    override fun showToast(i: Int) {
        DialogHostHelper.showToastRes(this, i)
    }

    override fun isReleased(): Boolean {
        return DialogHostHelper.isReleased(this)
    }
}
