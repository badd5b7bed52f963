/*
 * Builds one list adapter that routes each item to one of four providers by its type's view type.
 * Card clicks go either to an optional interceptor or to the details screen. updateZaltalin fills
 * the adapter with plain Zaltalin rows only.
 */
package app.model

import app.ad.AdController
import ui.container.CoreContainer
import app.guide.Navigator
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom

class MainZaltalinAdapter(
    val coreContainer: CoreContainer,
    val isCompact: Boolean = true,
    val adManager: AdController? = null,
    val showIndex: Boolean = false,
    val clickInterceptor: ((Zaltalin) -> Boolean)? = null,
) : BaseProviderMultiAdapter<MainZaltalinItem>(), LoadMoreModule {

    init {
        animationEnable = true
        setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        // isCompact becomes the provider's lightBackground flag and showIndex its showDescription
        // flag; showIndex also serves as autoPlay for both card providers.
        addItemProvider(
            ZaltalinItemProvider(
                coreContainer,
                isCompact,
                showIndex,
                ::onItemClick,
            )
        )
        addItemProvider(
            AdZaltalinProvider(
                coreContainer,
                adManager,
            )
        )
        addItemProvider(PlayCardProvider(coreContainer, showIndex, ::onItemClick))
        addItemProvider(PlayAndDescCardProvider(coreContainer, showIndex, ::onItemClick))
    }

    override fun getItemType(data: List<MainZaltalinItem>, position: Int): Int {
        // Reads the current type rather than the item's viewType field, which is fixed when the
        // item is built.
        return data[position].type.viewType
    }

    fun onItemClick(zaltalin: Zaltalin) {
        // An interceptor returning true consumes the click. False, or no interceptor, falls
        // through to navigation, and the index is passed only when showIndex is set, otherwise
        // null.
        if (clickInterceptor?.invoke(zaltalin) == true) return
        Navigator.openZaltalinDetails(coreContainer, DetailsZaltalinFrom.Recommend, zaltalin, zaltalin.index.takeIf { showIndex })
    }

    /**
     * Only plain Zaltalin items are produced; a null collection is passed on as null.
     */
    fun updateZaltalin(zaltalin: Collection<Zaltalin>?) {
        val items = zaltalin?.map {
            MainZaltalinItem(ItemType.Zaltalin, it)
        }
        setList(items)
    }
}
