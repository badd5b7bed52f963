/*
 * Wraps a card's data binding so that one player, built lazily on first use, can play the bound
 * item inside a container the caller picks, while a mute button tracks a shared mute flag.
 * bindData must run before playCurrent; otherwise currentItem is still null when it reaches
 * bindDrama. The player gets a CurrentZaltalinSupplier, which reads the adapter's first item
 * rather than this holder's item. The mute flag is collected from init for the lifetime of
 * coreContainer, and every mute button toggles through this holder's player.
 */
package renvoro.cn.xiafan.main

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ui.container.CoreContainer
import app.model.MainZaltalinItem
import app.ui.collectInLifecycle
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zaltalin.ZaltalinCardPlayer
import renvoro.cn.xiafan.data.FlowEventBut

data class ZaltalinCardPlayerViewHolder<Binding : ViewDataBinding>(
    val coreContainer: CoreContainer,
    val viewBinding: Binding,
    val isSpecifyZaltalinIndex: Boolean,
    val playerContainer: (Binding) -> ViewGroup,
    val muteView: (Binding) -> View,
) : BaseViewHolder(viewBinding.root) {

    var currentItem: MainZaltalinItem? = null

    private val player: ZaltalinCardPlayer by lazy {
        ZaltalinCardPlayer(coreContainer, CurrentZaltalinSupplier(this))
    }

    fun bindData(data: MainZaltalinItem, onBind: ((Binding) -> Unit)?) {
        currentItem = data
        muteView.invoke(viewBinding).apply {
            // Seeds the button from the flow's current value at bind time, and the collector in
            // init updates it on later changes.
            isSelected = FlowEventBut.zaltalinCardPlayerIsMute.value
            setOnClickListener {
                player.toggleMute()
            }
        }
        // Runs after the mute setup, so a caller's onBind can override anything set above.
        onBind?.invoke(viewBinding)
    }

    init {
        // Keep the mute button in sync with the shared mute state
        FlowEventBut.zaltalinCardPlayerIsMute.collectInLifecycle(coreContainer) {
            muteView.invoke(viewBinding).apply {
                isSelected = it
            }
        }
    }

    fun playCurrent() {
        player.bindDrama(playerContainer.invoke(viewBinding), currentItem)
    }

    fun releasePlayer() {
        player.releasePlayer()
    }

}
