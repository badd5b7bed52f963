/*
 * Builds the shop CPS page from an activity-scoped CpsViewModel the first time the page resumes
 * inside its pager. One coroutine collects the categories into a ViewPager of
 * CommodityListFragment pages with tabs. Another fills a horizontal row with the first live list.
 * The banner and four top commodities are bound directly from view-model fields. Every click is
 * reported, then resolved to deep links through the view model behind a loading view, with a
 * load-error toast when the fetch fails.
 */
package app.distribution.shopcps

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ToastHelper
import app.cps.CpsViewModel
import app.databinding.FragmentShopCpsBinding
import ui.container.BaseBindingFragment
import app.ui.util.dpToPxRounded
import coil.load
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.distribution.bean.CpsResult
import renvoro.cn.xiafan.distribution.bean.Material
import renvoro.cn.xiafan.distribution.bean.response.Category
import renvoro.cn.xiafan.distribution.bean.response.LiveInfo
import renvoro.cn.xiafan.infoc.InfocHelper

class ShopCpsFragment : BaseBindingFragment<FragmentShopCpsBinding>() {

    /**
     * Scoped to the activity, so fragments of the same activity share this instance and its
     * already loaded materials.
     */
    private val viewModel: CpsViewModel by lazy {
        ViewModelProvider(requireActivity())[CpsViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater): FragmentShopCpsBinding {
        return FragmentShopCpsBinding.inflate(inflater)
    }

    /**
     * Creates one page per category in list order, each carrying only the category id under
     * "arg_id", so the fragments and categories handed to CategoryPagerAdapter line up index by
     * index; an empty list yields no pages.
     */
    private fun createCategoryFragments(categories: List<Category>): ArrayList<CommodityListFragment> {
        val accounts = ArrayList<CommodityListFragment>(categories.size)
        for (category in categories) {
            val fragment = CommodityListFragment()
            fragment.arguments = Bundle().apply {
                putInt("arg_id", category.id)
            }
            accounts.add(fragment)
        }
        return accounts
    }

    /**
     * clickPosition is "1" for the banner and "2" for a top commodity. The callback returns at
     * once when isReleased() is true, so hideLoading and requireContext are skipped then;
     * otherwise it hides the loading view and either opens both returned links or shows the error
     * toast.
     */
    private fun handleH5AggregateClick(id: Long, adName: String, clickPosition: String) {
        InfocHelper.reportLiveButton("2", "1", clickPosition, adName)
        lifecycleScope.launch {
            showLoading()
            viewModel.fetchH5Aggregate(id) { isSuccess, dyDeeplink, dyZlink ->
                if (isReleased()) {
                    return@fetchH5Aggregate
                }
                hideLoading()
                if (isSuccess) {
                    viewModel.openDeepLink(dyDeeplink!!, dyZlink!!, requireContext())
                } else {
                    ToastHelper.showToast(requireContext(), R.string.load_error, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * The click handler casts data to Material because the banner adapter only ever holds Material
     * items.
     */
    private fun initBanner() {
        val banners = viewModel.bannerMaterials

        val adapter = MaterialBannerAdapter(banners)
        binding.banner.addBannerLifecycleObserver(viewLifecycleOwner)
            .setBannerRound2(dpToPxRounded(8).toFloat())
            .setIndicatorNormalColor(Color.BLACK)
            .setIndicatorSelectedColor(Color.WHITE)
            .setIndicator(CircleIndicator(requireContext()))
            .setAdapter(adapter)
            .setOnBannerListener { data, _ ->
                val material = data as Material
                handleH5AggregateClick(material.id, material.title, "1")
            }
    }

    /**
     * Expects topShopMaterials to hold at least four items: indices 0 to 3 fill the fixed slots,
     * extra items are ignored, and fewer items throw IndexOutOfBoundsException.
     */
    private fun bindTopCommodities() {
        val topCommodities = viewModel.topShopMaterials

        binding.topCommodity1Img.load(topCommodities[0].imageResourceId)
        binding.topCommodity1Text.text = topCommodities[0].title
        binding.topCommodity1.setOnClickListener {
            handleH5AggregateClick(topCommodities[0].id, topCommodities[0].title, "2")
        }

        binding.topCommodity2Img.load(topCommodities[1].imageResourceId)
        binding.topCommodity2Text.text = topCommodities[1].title
        binding.topCommodity2.setOnClickListener {
            handleH5AggregateClick(topCommodities[1].id, topCommodities[1].title, "2")
        }

        binding.topCommodity3Img.load(topCommodities[2].imageResourceId)
        binding.topCommodity3Text.text = topCommodities[2].title
        binding.topCommodity3.setOnClickListener {
            handleH5AggregateClick(topCommodities[2].id, topCommodities[2].title, "2")
        }

        binding.topCommodity4Img.load(topCommodities[3].imageResourceId)
        binding.topCommodity4Text.text = topCommodities[3].title
        binding.topCommodity4.setOnClickListener {
            handleH5AggregateClick(topCommodities[3].id, topCommodities[3].title, "2")
        }
    }

    /**
     * All loading starts here rather than in onViewCreated. With CREATED, flowWithLifecycle keeps
     * each collection running until the fragment's lifecycle drops below CREATED. The two separate
     * launches let the category and live flows progress independently.
     */
    override fun onFirstResumeInViewPage() {
        super.onFirstResumeInViewPage()
        InfocHelper.reportLiveButton("1", "1", "", "")
        lifecycleScope.launch {
            viewModel.loadCategoryProduct().flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    // Only Success changes the UI; Loading and Failure leave the pager untouched.
                    when (it) {
                        is CpsResult.Success -> {
                            val categories = it.data.category_list
                            val fragments = createCategoryFragments(categories)

                            val adapter = CategoryPagerAdapter(childFragmentManager, fragments, categories)

                            //删除滚动特效
                            binding.viewPager.scrollable = false
                            // The adapter is set before setupWithViewPager so the tab layout can
                            // build one tab per page.
                            binding.viewPager.adapter = adapter
                            binding.tlTab.setupWithViewPager(binding.viewPager)
                        }

                        is CpsResult.Loading -> {
                        }

                        is CpsResult.Failure -> {
                        }
                    }
                }
        }

        lifecycleScope.launch {
            // The launch's own coroutine scope is passed to getFirstLiveList.
            viewModel.getFirstLiveList(this).flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                .collect {
                    // An empty emission keeps whatever live row is already shown.
                    if (it.isEmpty()) {
                        return@collect
                    }
                    val adapter = LiveAdapter(it) { item ->
                        InfocHelper.reportLiveButton("2", "1", "3", item.author_name ?: "")
                        handleLiveClick(item)
                    }
                    // Each non-empty emission replaces both the layout manager and the adapter.
                    binding.topLive.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                    binding.topLive.adapter = adapter
                }
        }

        // These read view-model fields synchronously and do not wait for either flow above.
        initBanner()
        bindTopCommodities()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing null removes any window-insets listener from binding.ctl.
        ViewCompat.setOnApplyWindowInsetsListener(binding.ctl, null)
    }

    /**
     * Follows the same pattern as handleH5AggregateClick, but resolves links from the author's
     * openid, buyin id and ext, then opens data's dy_deeplink and dy_zlink on success.
     */
    private fun handleLiveClick(item: LiveInfo) {
        lifecycleScope.launch {
            showLoading()
            viewModel.fetchLinkLive(item.author_openid, item.author_buyin_id, item.ext) { isSuccess, data ->
                if (isReleased()) {
                    return@fetchLinkLive
                }
                hideLoading()
                if (isSuccess) {
                    viewModel.openDeepLink(data!!.dy_deeplink, data.dy_zlink, requireContext())
                } else {
                    ToastHelper.showToast(requireContext(), R.string.load_error, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    class MaterialBannerAdapter(datas: List<Material>) : BannerImageAdapter<Material>(datas) {
        override fun onBindView(holder: BannerImageHolder, data: Material, position: Int, size: Int) {
            // Each banner image is center-cropped and loaded with Coil from the material's
            // imageResourceId.
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.imageView.load(data.imageResourceId)
        }
    }
}
