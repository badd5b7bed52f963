/*
 * Shows a paged list of live rooms, each row with a small showcase of the room's products.
 * PageLoader drives paging. Its load lambda fetches a page from CpsViewModel and returns a
 * LoadResult through block, and its result lambda either replaces the adapter's list or appends to
 * it. The first page comes from getFirstLiveList and later pages from observeCurrentLiveList.
 * Loading starts only on the first resume inside the pager. Tapping a row fetches the room's link
 * through the view model, with the fragment acting as the CoreContainer that shows loading and
 * supplies the host context.
 */
package app.live

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.cps.CpsViewModel
import app.databinding.ItemLiveProductBinding
import app.databinding.FragmentLiveCpsBinding
import app.databinding.LiveInfoBinding
import app.common.ToastHelper
import ui.container.BaseBindingFragment
import ui.container.CoreContainer
import app.guide.LoadResult
import app.guide.PageLoader
import app.report.EventModule
import app.report.EventPage
import app.report.EventType
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.nortara.core.utils.MulitTaskUtil
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifDrawable
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.distribution.bean.response.LiveInfo
import renvoro.cn.xiafan.distribution.bean.response.LiveProduct
import renvoro.cn.xiafan.infoc.InfocHelper

class LiveCpsFragment : BaseBindingFragment<FragmentLiveCpsBinding>() {
    /**
     * Shared by every row's inner product list, so product views made for one row can be reused in
     * any other.
     */
    val viewPool = RecyclerView.RecycledViewPool()
    private val cpsViewModel by lazy {
        // Scoped to the activity, so this CpsViewModel instance is shared with the activity's
        // other fragments.
        ViewModelProvider(requireActivity())[CpsViewModel::class.java]
    }

    private val listAdapter by lazy {
        // The fragment is passed twice: once for its view pool and once as the CoreContainer that
        // shows loading.
        LiveCpsListAdapter(this, cpsViewModel, this)
    }
    private var liveInfoList: MutableList<LiveInfo> = mutableListOf()


    private val taskUtil by lazy {
        MulitTaskUtil(this)
    }

    private val pageUtil by lazy {
        // Lazy, and it reads binding.loadStateView, so it must first be touched after the view
        // exists; onFirstResumeInViewPage is the first caller.
        PageLoader<List<LiveInfo>>(this, listAdapter, null, binding.loadStateView,
            { loadType, page, block ->
                // The first page without cached items comes from the initial live list flow
                if (page == 1 && liveInfoList.isEmpty()) {
                    // Launched on the fragment's lifecycleScope, so the collection ends when the
                    // fragment is destroyed.
                    lifecycleScope.launch {
                        // Collection runs while the lifecycle is at least CREATED, so every
                        // emission of the flow is forwarded, not only the first.
                        cpsViewModel.getFirstLiveList(this)
                            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                            .collect {
                                // An empty first list is reported as a failure so the load state
                                // view shows the error rather than an empty page.
                                if (it.isEmpty()) {
                                    block.invoke(LoadResult.Failure())
                                } else {
                                    block.invoke(LoadResult.Success(it.toMutableList()))
                                }
                            }
                    }
                } else {
                    // Each later page or reload launches a new coroutine for its own observer
                    // call.
                    lifecycleScope.launch {
                        // Later pages, or a reload once items are cached, go through the current
                        // live list observer, which reports failure and success through separate
                        // callbacks.
                        cpsViewModel.observeCurrentLiveList(
                            lifecycle,
                            page,
                            0,
                            0,
                            {
                                block.invoke(LoadResult.Failure())
                            },
                            {
                                // The flag is true exactly when this page is empty; the first-page
                                // path passes no flag.
                                block.invoke(LoadResult.Success(it.toMutableList(), it.isEmpty()))
                            }
                        )
                    }
                }
            }, null, { loadType, page, data ->
                if (loadType.isRefresh()) {
                    // A refresh replaces the whole list and jumps back to the top; a later page
                    // appends, with null data adding nothing.
                    listAdapter.setList(data)
                    // Only a refresh scrolls to the top; appending keeps the current scroll
                    // position.
                    binding.recyclerView.scrollToPosition(0)
                } else {
                    listAdapter.addData(data ?: emptyList())
                }
            })
    }

    override fun createBinding(inflater: LayoutInflater): FragmentLiveCpsBinding {
        return FragmentLiveCpsBinding.inflate(inflater)
    }

    override fun onFirstResumeInViewPage() {
        super.onFirstResumeInViewPage()
        // The adapter is attached here rather than at view creation, so no rows show before the
        // page first resumes.
        binding.recyclerView.adapter = listAdapter
        // This first access builds pageUtil, now that binding exists.
        pageUtil.load()
        // Reports the page-show event for the CPS living home on the first resume.
        InfocHelper.reportLiveButton(EventType.PageShow.value, EventModule.CpsLiving.value, EventPage.CpsLivingHome.value)
    }

    class DiscountComparator : Comparator<LiveProduct> {
        /**
         * Example: discounts 5, null and 8 sort as 8, 5, null.
         */
        override fun compare(o1: LiveProduct, o2: LiveProduct): Int {
            // Arguments are swapped so higher discounts sort first; compareValues puts nulls
            // before any value, so with the swap they sort last.
            return compareValues(o2.discount, o1.discount)
        }
    }

    class ExplainingComparator : Comparator<LiveProduct> {
        /**
         * Example: is_explaining values true, null and false sort as true, false, null.
         */
        override fun compare(o1: LiveProduct, o2: LiveProduct): Int {
            // Swapped for the same reason: true sorts before false, and null sorts last.
            return compareValues(o2.is_explaining, o1.is_explaining)
        }
    }

    /**
     * Inner adapter for a row's showcase; each item binds its LiveProduct and toggles the title
     * and price views.
     */
    class ItemLiveProductAdapter :
        BaseQuickAdapter<LiveProduct, BaseDataBindingHolder<ItemLiveProductBinding>>(R.layout.item_live_cps_item_product_showcase) {
        override fun convert(
            holder: BaseDataBindingHolder<ItemLiveProductBinding>,
            item: LiveProduct
        ) {
            // A holder without a data binding is left unbound.
            val binding = holder.dataBinding ?: return
            binding.setLiveProduct(item)
            // Only an exact true shows the title; false and null both hide it.
            binding.title.visibility = if (item.is_explaining == true) View.VISIBLE else View.GONE
            // Discount is shown only when the product is not being explained; a null discount on
            // such a product hides it.
            binding.price.visibility =
                if (item.is_explaining == false && item.discount?.let { it > 0 } == true) View.VISIBLE else View.GONE
        }

    }

    /**
     * Outer adapter with one row per LiveInfo and load-more support from LoadMoreModule; it also
     * opens a room when a row is tapped.
     */
    class LiveCpsListAdapter(
        private val fragment: LiveCpsFragment,
        val viewModel: CpsViewModel,
        val coreContainer: CoreContainer
    ) :
        BaseQuickAdapter<LiveInfo, BaseDataBindingHolder<LiveInfoBinding>>(R.layout.item_live_cps_shopping_new),
        LoadMoreModule {

        init {
            // Rows fade in as they appear.
            animationEnable = true
            setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn)
        }

        override fun convert(holder: BaseDataBindingHolder<LiveInfoBinding>, item: LiveInfo) {
            val binding = holder.dataBinding ?: return
            binding.setLiveInfo(item)
            // A new GifDrawable is decoded from the resource on every bind, so each row plays its
            // own copy.
            binding.gifImage.setImageDrawable(GifDrawable(context.resources, R.drawable.live_cps_gif))
            // Every row's inner list shares the fragment's view pool, so product views are reused
            // across rows instead of inflated per row.
            binding.recyclerView.setRecycledViewPool(fragment.viewPool)
            // A recycled holder keeps its ItemLiveProductAdapter; only a fresh holder gets a new
            // one, and its list is replaced below.
            if (binding.recyclerView.adapter !is ItemLiveProductAdapter) {
                binding.recyclerView.adapter = ItemLiveProductAdapter()
            }
            // This cast cannot fail, because the branch above has just ensured the type. Example:
            // discounts 9, 3 and 7, with only the 3 being explained, end up ordered 3, 9, 7.
            val adapter = binding.recyclerView.adapter as ItemLiveProductAdapter
            // Stable sort: discount descending first, then is_explaining descending, so the
            // products being explained lead and ties keep the discount order. At most four are
            // shown; null products pass null to setList.
            adapter.setList(
                item.products?.sortedWith(DiscountComparator())
                    ?.sortedWith(ExplainingComparator())?.take(4)
            )
            // Touches on the inner product list are forwarded to the row's root layout, so tapping
            // the showcase acts like tapping the row.
            binding.recyclerView.setOnTouchListener { v, event ->
                return@setOnTouchListener binding.rootLayout.onTouchEvent(event)
            }
            // originalPriceText follows hasGiveaway, nameText follows hasCoupon and priceText
            // follows hasDiscount; a null or empty list hides all three.
            binding.originalPriceText.visibility =
                if (hasGiveaway(item.products)) View.VISIBLE else View.GONE
            binding.nameText.visibility = if (hasCoupon(item.products)) View.VISIBLE else View.GONE
            binding.priceText.visibility = if (hasDiscount(item.products)) View.VISIBLE else View.GONE
            // The lucky bag tag is shown whenever the room has at least one product.
            binding.salesText.visibility = if (item.products.isNullOrEmpty().not()) View.VISIBLE else View.GONE

            // The listener is set on every bind, so it always closes over the current item.
            binding.rootLayout.setOnClickListener {
                // The click is logged only when an author name exists; the room opens either way.
                item.author_name?.let { author_name ->
                    InfocHelper.reportLiveButton(
                        EventType.PageClick.value,
                        EventModule.CpsLiving.value,
                        EventPage.CpsLivingHome.value, author_name)
                }
                openCurrentLivingHome(item, context)
            }
        }

        /**
         * True when any product has has_given_product exactly true; null counts as no giveaway.
         */
        fun hasGiveaway(products: List<LiveProduct>?): Boolean {
            val index = products?.indexOfFirst { it.has_given_product == true }
            // indexOfFirst gives -1 when nothing matches and the safe call gives null for a null
            // list; both count as no giveaway.
            return index != null && index != -1
        }

        /**
         * True when any product has a non-empty available_coupons list; null and empty lists do
         * not count.
         */
        fun hasCoupon(products: List<LiveProduct>?): Boolean {
            val index = products?.indexOfFirst { !it.available_coupons.isNullOrEmpty() }
            return index != null && index != -1
        }

        fun hasDiscount(products: List<LiveProduct>?): Boolean {
            // Any product whose old price differs from its coupon price marks the live room as
            // discounted.
            val index = products?.indexOfFirst { it.oldPrice != it.nowCouponPrice }
            // Example: a first product whose two prices match and a second whose prices differ
            // give index 1, so the result is true. An empty list gives -1, so the result is false.
            return index != null && index != -1
        }

        /**
         * Runs in viewModelScope, so the fetch can outlive the fragment; the isReleased check in
         * the callback keeps a released container from being touched.
         */
        fun openCurrentLivingHome(
            liveInfo: LiveInfo,
            context: Context
        ) {
            viewModel
                .viewModelScope
                .launch {
                    // Loading stays visible until fetchLinkLive calls back.
                    coreContainer
                        .showLoading()
                    viewModel
                        .fetchLinkLive(
                            liveInfo
                                .author_openid,
                            liveInfo
                                .author_buyin_id,
                            liveInfo
                                .ext
                        ) { res, deeplink ->
                            if (coreContainer.isReleased()) return@fetchLinkLive
                            // Loading is hidden only after the release check, so a released
                            // container is left as it is.
                            coreContainer.hideLoading()

                            // On success deeplink is assumed non-null and the host context
                            // present; a failure shows a short load error toast instead.
                            if (res)
                                // Both dy_deeplink and dy_zlink go to openDeepLink, which is given
                                // the container's host context.
                                viewModel.openDeepLink(
                                    deeplink!!.dy_deeplink,
                                    deeplink.dy_zlink, coreContainer.hostContext!!
                                )
                            else {
                                // The toast uses the context passed in from convert, which is the
                                // adapter's context rather than the host context.
                                ToastHelper
                                    .showToast(context, R.string.load_error, Toast.LENGTH_SHORT)
                            }
                        }
                }
        }

    }
}
