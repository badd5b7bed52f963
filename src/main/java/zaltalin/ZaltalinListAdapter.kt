/*
 * Multi-type adapter that picks a provider for each ZaltalinHomeItem by the value of its type.
 * Four providers are registered at construction: header, recommend, title and episode. Each one
 * receives the parts of the shared zaltalin, interaction and callbacks that it takes.
 */
package zaltalin

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.databinding.ItemZaltalinHomeHeaderBinding
import ui.container.CoreContainer
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction

class ZaltalinListAdapter constructor(
    private val coreContainer: CoreContainer,
    val zaltalin: Zaltalin?,
    private val interaction: ZaltalinInteraction?,
    private val compact: Boolean = false,
    private val onSelect: ((binding: ItemZaltalinHomeHeaderBinding) -> Unit)? = null,
    private val onItemClick: (index: Int) -> Unit
) : BaseProviderMultiAdapter<ZaltalinHomeItem>() {
    init {
        animationEnable = true
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        addItemProvider(ZaltalinHeaderAdapter(coreContainer, zaltalin, interaction, compact, onSelect))
        addItemProvider(RecommendAdapter(coreContainer))
        addItemProvider(ZaltalinTitleAdapter(zaltalin))
        addItemProvider(EpisodeAdapter(zaltalin, interaction, onItemClick))
    }

    override fun getItemType(data: List<ZaltalinHomeItem>, position: Int): Int {
        // The type's value has to match the item type of a registered provider, or that row has no
        // provider to bind it.
        return data[position].type.value
    }
}
