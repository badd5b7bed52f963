/*
 * Shows one category's items as a paged grid, mixing in ad rows and per-position style overrides.
 * Each load asks the category's source for a page; on refresh it first reads the app config to set
 * the ad interval. When a refresh finishes, it may fetch the pinned top items once and place them
 * first. applyData then drops duplicates of the pinned items, wraps the page, applies styles and
 * inserts ads. The adapter, adInterval and zaltalinList are shared state that later pages build
 * on, so styles and ad spacing carry on across pages.
 */
package app.category.zaltalin

import ads.banner.SizedAdConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ad.AdConfig
import app.ad.AdConfigGenerator
import app.ad.AdController
import ui.container.BaseBindingFragment
import app.config.AppConfig2
import app.databinding.MainCategoryZaltalinBinding
import app.guide.LoadResult
import app.guide.LoadType
import app.guide.PageLoader
import app.model.HomeViewModel
import app.model.ItemType
import app.model.MainZaltalinAdapter
import app.model.MainZaltalinItem
import app.ui.collectInLifecycle
import app.ui.util.dpToPx
import app.ui.util.dpToPxRounded
import app.ui.util.getDimensionPx
import app.ui.util.getStringRes
import app.util.ScreenUtils
import com.mivavik.fast.immersive.doOnStatusBarHeight
import db.EventAction
import db.TabType
import db.PageTabType
import zaltalin.ZaltalinCardPlayer
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinCategory
import renvoro.cn.xiafan.infoc.InfocHelper
import kotlin.math.ceil
import kotlin.math.roundToInt

class MainCategoryZaltalinFragment(initialCategory: ZaltalinCategory? = null) :
    BaseBindingFragment<MainCategoryZaltalinBinding>() {

    init {
        // Kept in the arguments, so a fragment that the system recreates gets its category back.
        if (initialCategory != null) arguments = Bundle().apply { putParcelable("category", initialCategory) }
    }

    /**
     * Read from the arguments on every access, so it is null when the fragment was built without a
     * category.
     */
    val category: ZaltalinCategory? get() = arguments?.getParcelable("category")

    /**
     * Pinned top items. They are fetched on a refresh only while this is null or empty, shown
     * before the page data, and removed from every page by id.
     */
    private var zaltalinList: List<Zaltalin>? = null
    private val viewModel: HomeViewModel by activityViewModels()
    /**
     * Rows between ads. It stays at -1 until the first refresh reads the config, and any value of
     * 0 or less turns ad insertion off.
     */
    private var adInterval: Int = -1
    /**
     * Screen width less 16dp on each side, in pixels. It is lazy and needs a context, so it must
     * be read only once the fragment is attached.
     */
    private val contentWidth by lazy {
        val itemDecorationSpacing = 16
        (ScreenUtils.getScreenWidth(requireContext()) - dpToPxRounded(2 * itemDecorationSpacing))
    }
    /**
     * Keeps a 320:75 ratio, e.g. a contentWidth of 1000px gives 1000 / 320 * 75 = 234.375, which
     * rounds to 234.
     */
    private val itemHeight by lazy {
        (contentWidth / 320f * 75).roundToInt()
    }
    private val adapterHolder by lazy {
        // Every ad is sized to the full content width by the banner height derived above.
        AdController(
            this, AdConfig(
                adConfigGenerator = AdConfigGenerator { type, id ->
                    SizedAdConfig(type, id, contentWidth, itemHeight)
                }
            )
        )
    }
    private val zaltalinAdapter by lazy {
        MainZaltalinAdapter(this, adManager = adapterHolder) {
            // Each click is reported as a Zaltalin tab click with the clicked item.
            InfocHelper.reportPlayletTab(
                PageTabType.Zaltalin, EventAction.Click, TabType.Zaltalin, it
            )
            false
        }.apply {
            isUseEmpty = true
            loadMoreModule.isEnableLoadMore = true
        }
    }
    /**
     * Lazy, and it reads binding, so it must first be used after the view exists, as onViewCreated
     * does.
     */
    private val pagingLoader by lazy {
        PageLoader(
            this,
            zaltalinAdapter,
            stateView = binding.loadState,
            loadData = { loadType, page, onLoadResult ->
                fun loadCategory() {
                    // The error code and message are dropped, so every error becomes a plain
                    // Failure.
                    val onFailure = { errorCode: Int, errorMessage: String? ->
                        onLoadResult(LoadResult.Failure())
                    }
                    // The second argument is true when the page is null or empty.
                    val onSuccess = { zaltalinList: List<Zaltalin>? ->
                        onLoadResult(LoadResult.Success(zaltalinList, zaltalinList.isNullOrEmpty()))
                    }

                    // Names are matched against localized strings, so any other name, or a null
                    // category, goes to findByCategory.
                    if (category?.name == getStringRes(R.string.recommend)) {
                        ZaltalinUtil.findRecommend(
                            this,
                            page,
                            onError = onFailure,
                            onSuccess = onSuccess
                        )
                    } else if (category?.name == getStringRes(R.string.newest)) {
                        ZaltalinUtil.findAll(
                            this,
                            page,
                            onError = onFailure,
                            onSuccess = onSuccess
                        )
                    } else {
                        // categoryId falls back to the name when the category field is blank, e.g.
                        // category "" and name "Drama" give "Drama". The lambda hands over the
                        // items already in the adapter.
                        ZaltalinUtil.findByCategory(
                            this,
                            key = category?.name,
                            categoryId = category?.category?.takeIf { it.isNotBlank() }
                                ?: category?.name,
                            category?.search,
                            page,
                            {
                                zaltalinAdapter.data
                                    .mapNotNull { zaltalinItem -> zaltalinItem.zaltalin }
                            },
                            onError = onFailure,
                            onSuccess = onSuccess
                        )
                    }
                }

                if (loadType.isRefresh()) {
                    // The config is read before the page loads, so insertAdPlaceholders sees the
                    // current interval. Load-more pages reuse the last value.
                    DataSource.instance.getAppConfig { appConfig ->
                        adInterval = appConfig.global_ad_config?.run {
                            // The interval is 0 when the config or the banner entry is missing or
                            // disabled. With enabled_vip every user gets intervals; without it VIP
                            // users get 0, so they see no ads.
                            category_zaltalin_banner_ad?.takeIf { it.enabled }?.run {
                                if (enabled_vip) intervals else {
                                    val isVip = AppConfig2.currentUserInfo?.isVip ?: false
                                    if (isVip) 0 else intervals
                                }
                            }
                        } ?: 0

                        loadCategory()
                    }
                } else {
                    loadCategory()
                }
            },
            onLoaded = { loadType, page, list ->
                // Pinned top items are fetched once on refresh and placed before the page data
                if (loadType.isRefresh() && zaltalinList.isNullOrEmpty() && !category?.top.isNullOrEmpty()) {
                    // On error the page is shown alone. On success the pinned list is stored
                    // first, so applyData puts it before the page.
                    ZaltalinUtil.findByIds(
                        this,
                        category?.top,
                        true,
                        { _, _ ->
                            applyData(loadType, list?.toMutableList())
                        },
                        { zaltalin: List<Zaltalin>? ->
                            zaltalinList = zaltalin
                            applyData(loadType, list?.toMutableList())
                        },
                    )
                } else {
                    applyData(loadType, list?.toMutableList())
                }
            }
        )
    }

    // Inserts an ad item each time the filled rows reach adInterval; a half-span item fills half a row
    private fun insertAdPlaceholders(
        list: MutableList<MainZaltalinItem>,
        refresh: Boolean,
    ): MutableList<MainZaltalinItem> {
        // Rows are counted as floats: a span-1 item adds half a row, and a span-2 item rounds up
        // to the next whole row and then adds one.
        if (hasAdInterval()) {
            // On refresh counting starts from an empty list; when appending it goes on from the
            // adapter's current data.
            val oldList = if (refresh) ArrayList<MainZaltalinItem>() else zaltalinAdapter.data
            val totalOldItemCount = oldList.size
            var currentInterval = 0f
            val lastAdIndex = oldList.indexOfLast { it.type == ItemType.AD }
            // If the old data has no ad or ends with one, counting restarts at 0.
            currentInterval = if (lastAdIndex != -1 && lastAdIndex != totalOldItemCount - 1) {
                if (lastAdIndex >= 0) {
                    // Counts the rows filled since the last ad, e.g. span 1, 1, 2 gives 0.5, 1.0,
                    // then ceil(1) + 1 = 2.0.
                    for (i in (lastAdIndex + 1) until totalOldItemCount) {
                        val item = oldList[i]
                        when (item.type.spanSize()) {
                            1 -> currentInterval += 0.5f
                            2 -> currentInterval = ceil(currentInterval) + 1f
                        }
                    }
                    currentInterval
                } else {
                    for (item in oldList) {
                        when (item.type.spanSize()) {
                            1 -> currentInterval += 0.5f
                            2 -> currentInterval = ceil(currentInterval) + 1f
                        }
                    }
                    adInterval - currentInterval % adInterval
                }
            } else 0f
            val insertIndices = mutableListOf<Int>()
            var insertedCountBeforeCurrentIndex = insertIndices.size
            // If the old tail already filled an interval, the new page opens with an ad.
            if (currentInterval >= adInterval && lastAdIndex > 0) {
                insertIndices += 0
                currentInterval = 0f
                insertedCountBeforeCurrentIndex = insertIndices.size
            }
            // Each index is stored as it will be after the earlier insertions. With adInterval 2
            // and only span-2 items, the indices are 2, then 1 + 3 + 1 = 5, giving a, b, AD, c, d,
            // AD.
            list.forEachIndexed { i, item ->
                when (item.type.spanSize()) {
                    1 -> currentInterval += 0.5f
                    2 -> currentInterval = ceil(currentInterval) + 1f
                }

                if (currentInterval == adInterval.toFloat()) {
                    insertIndices += insertedCountBeforeCurrentIndex + i + 1
                    insertedCountBeforeCurrentIndex = insertIndices.size
                    currentInterval = 0f
                } else if (ceil(currentInterval) == adInterval.toFloat() && currentInterval != ceil(
                        currentInterval
                    )
                ) {
                    // Half a row short of the interval, e.g. 1.5 of 2, an ad goes in only when the
                    // next item takes a full row. A span-1 item would instead make exactly 2.0 on
                    // the next step.
                    list.getOrNull(i + 1)?.takeIf { it.type.spanSize() == 2 }?.let {
                        insertIndices += insertedCountBeforeCurrentIndex + i + 1
                        insertedCountBeforeCurrentIndex = insertIndices.size
                        currentInterval = 0f
                    }
                }
            }
            // Indices already include the earlier inserts, so adding them in ascending order puts
            // each ad where it was planned.
            insertIndices.forEach {
                list.add(it, MainZaltalinItem(ItemType.AD))
            }
        }
        return list
    }

    // Style positions count across the already loaded non-ad items
    private fun applyTailStyles(
        list: MutableList<MainZaltalinItem>,
        refresh: Boolean
    ): MutableList<MainZaltalinItem> = list.apply {
        // Without a category the list is returned unchanged.
        val category = category ?: return list
        // Positions are absolute over all pages, so the old non-ad items are counted.
        val oldItemCount =
            if (refresh) 0 else zaltalinAdapter.data.count { it.type != ItemType.AD }
        category.tail_style?.let {
            // Styles apply only once the total passes position. E.g. position 10 with 8 old and 5
            // new items restyles new indexes 2 to 4, since index + 8 >= 10.
            if (list.count() + oldItemCount < it.position + 1) return@let
            forEachIndexed { index, item ->
                if (index + oldItemCount >= it.position) {
                    item.type = it.getStyleItemType()
                }
            }
        }
        category.item_styles?.let { itemStyles ->
            if (itemStyles.isEmpty() || isEmpty()) return@let
            val filtered = filter { it.type != ItemType.AD }
            val filteredCount = filtered.size
            itemStyles.forEach {
                // Each item style targets one absolute position. It is skipped when that position
                // lies in an earlier page or past this one. It runs after tail_style, so it wins
                // on the same item.
                val position = it.position - oldItemCount

                if (position in 0..<filteredCount) {
                    val listItem = filtered.getOrNull(position)
                    listItem?.type = it.getStyleItemType()
                }
            }
        }
    }

    private fun applyData(loadType: LoadType, list: MutableList<Zaltalin>?) {

        // With no category the page is dropped.
        val category = category ?: return

        // Page items sharing an id with a pinned item are removed, so the pinned items are not
        // shown twice.
        if (!zaltalinList.isNullOrEmpty()) {
            list?.removeAll { rawListItem ->
                zaltalinList?.any { zaltalinListItem -> zaltalinListItem.id == rawListItem.id } ?: false
            }
        }

        if (loadType.isRefresh()) {
            val items = mutableListOf<MainZaltalinItem>()
            if (!zaltalinList.isNullOrEmpty()) {
                items += zaltalinList!!.map { MainZaltalinItem(category.getDefaultItemType(), it) }
            }
            if (!list.isNullOrEmpty()) {
                items += list.map { MainZaltalinItem(category.getDefaultItemType(), it) }
            }
            // Styles are applied before ads, so style positions count only content items.
            zaltalinAdapter.setList(insertAdPlaceholders(applyTailStyles(items, true), true))
        } else {
            // A null page on load-more adds nothing.
            if (list == null) return
            val newList = list.map { MainZaltalinItem(category.getDefaultItemType(), it) }.toMutableList()
            zaltalinAdapter.addData(insertAdPlaceholders(applyTailStyles(newList, false), false))
        }
    }

    /**
     * True only for a positive interval, so the initial -1 and a disabled 0 both mean no ads.
     */
    private fun hasAdInterval() = adInterval > 0

    override fun createBinding(inflater: LayoutInflater) = MainCategoryZaltalinBinding.inflate(layoutInflater)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a category no grid is set up and nothing loads.
        category ?: return

        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Uses the same spanSize values that insertAdPlaceholders counts as rows.
                    return zaltalinAdapter.getItem(position).type.spanSize()
                }
            }

        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = zaltalinAdapter

        requireActivity().doOnStatusBarHeight { insets ->
            val width = ((ScreenUtils.getScreenWidth(requireActivity()) - dpToPx(16f)) / 2).roundToInt()
            val coverHeight = width * 0.397f / 3 * 4
            binding.loadState.updateLayoutParams {
                height = (ScreenUtils.getScreenHeight(requireActivity()) -
                        coverHeight -
                        insets -
                        dpToPxRounded(120) -
                        getDimensionPx(R.dimen.main_bottom_tab_height)).roundToInt()
            }
        }

        pagingLoader.load()

        // Reload when the VIP state no longer matches whether ads are shown
        FlowEventBut.refreshUserInfoEvent.collectInLifecycle(this) { userInfo ->
            if (
                ((userInfo?.isVip ?: false) && hasAdInterval()) ||
                (userInfo?.isVip == false && !hasAdInterval())
            ) {
                // A null user info matches neither condition, since null == false is false, so it
                // never triggers a reload.
                pagingLoader.load()
            }
        }
        viewModel.categoryChanges().collectInLifecycle(this) {
            if (category == it) {
                // Category equality decides whether this fragment's cards respond.
                dispatchEvent(ZaltalinCardPlayer.PlayerEvent.CheckAvailable)
            }
        }

        val layoutManager = binding.recyclerView.layoutManager as GridLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Sends the first play card that is fully visible, or null when there is none.
                // When nothing is fully visible both positions are -1, which matches no index.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
                    val activeItem = zaltalinAdapter.data.asSequence()
                        .mapIndexed { index, item -> index to item }
                        .firstOrNull {
                            val isVisible = it.first in firstVisibleItem..lastVisibleItem

                            isVisible && (it.second.type == ItemType.PlayCard
                                    || it.second.type == ItemType.PlayAndDescCard)
                        }?.second
                    dispatchEvent(ZaltalinCardPlayer.ScrolledEvent(activeItem))
                }
            }
        })

        viewModel.resetEvents().collectInLifecycle(this) {
            // Player data is reset before the reload, so the cards start fresh.
            dispatchEvent(ZaltalinCardPlayer.PlayerEvent.ResetData)
            pagingLoader.load()
        }
    }
}
