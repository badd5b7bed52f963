/*
 * Sets up the screen the first time it resumes inside a pager. A banner of configured search
 * suggestions sets the text the two search entry points use. Hot items load into a short random
 * list. Category tabs are bound to a ViewPager2 with one child fragment per category. Categories
 * come from app config, or from ZaltalinUtil when the config has none. Pull-to-refresh starts
 * disabled and is turned on only after a non-empty hot list arrives.
 */
package app.category.zaltalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.databinding.FragmentMainCategoryBinding
import app.databinding.ZaltalinItemBaseBinding
import app.databinding.MainCategoryTabItemBinding
import app.guide.Navigator
import app.model.HomeViewModel
import ui.container.BaseBindingFragment
import app.ui.util.BundleItem
import app.ui.util.bindViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.google.android.material.tabs.TabLayout
import com.youth.banner.util.BannerUtils
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinCategory
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom

/**
 * Home screen for zaltalin: a looping search-suggestion banner, a hot-zaltalin list and category tabs
 * backed by a pager.
 */
class ZaltalinHomeFragment : BaseBindingFragment<FragmentMainCategoryBinding>() {

    /**
     * Scoped to the host activity, so selectCategory and refresh act on state shared at activity
     * level.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    private val hotZaltalinAdapter = HotZaltalinAdapter()
    /**
     * Kept so a later setupCategories call can unregister the old listener first; otherwise every
     * call would stack another callback reporting selections.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun createBinding(inflater: LayoutInflater): FragmentMainCategoryBinding {
        return FragmentMainCategoryBinding.inflate(inflater).also {
            // Ties data-bound observers in the layout to the view lifecycle rather than the
            // fragment's.
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
        }
    }

    /**
     * A null list leaves tabs and pages untouched. Each category becomes a BundleItem titled by
     * its name and backs one MainCategoryZaltalinFragment page.
     */
    fun setupCategories(list: List<ZaltalinCategory>?) {
        val tabLayout = binding.tabLayout
        val pageVp = binding.viewPager
        list ?: return
        tabLayout.bindViewPager(
            this,
            items = list.map { BundleItem(it.name, it) },
            viewPager = pageVp,
            tabs = { tab: TabLayout.Tab, item, position: Int ->
                val binding = MainCategoryTabItemBinding.inflate(
                    layoutInflater
                )
                binding.text.text = item.title
                binding.text.setTextColor(
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.color_main_category_tab_text_selector
                    )
                )
                binding.root.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                tab.customView = binding.root
            },
            offscreenPageLimit = 1,
            fragments = { _, item -> MainCategoryZaltalinFragment(item.data) }
        )
        pageChangeCallback?.let {
            pageVp.unregisterOnPageChangeCallback(it)
        }
        pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Ignores positions past the list, for example position 5 with four categories.
                val item = list.getOrNull(position) ?: return
                viewModel.selectCategory(
                    item
                )
            }
        }
        pageVp.registerOnPageChangeCallback(pageChangeCallback!!)
    }

    override fun onFirstResumeInViewPage() {
        super.onFirstResumeInViewPage()

        // Stays off until loadHotZaltalin receives a non-empty list.
        binding.smartRefresh.setEnableRefresh(false)
        binding.smartRefresh.setOnRefreshListener {
            loadHotZaltalin()
            viewModel.refresh()
        }

        // Captured by the click lambdas below and null until the config callback runs, so earlier
        // clicks find no banner text.
        var scrollSearchData: List<String>? = null
        DataSource.instance.getAppConfig(this) { config ->
            scrollSearchData = config.zaltalin_config?.scroll_search
            // The adapter and banner click listener exist only once config arrives; a clicked
            // position indexes straight into the suggestions.
            binding.banner.addBannerLifecycleObserver(this).setAdapter(ScrollSearchBannerAdapter(scrollSearchData)).setOnBannerListener { _, position ->
                Navigator.openSearch(this, value = scrollSearchData?.getOrNull(position))
            }
        }

        // The divider opens search even with no suggestion, while textThree opens results only
        // when one exists.
        binding.divider.setOnClickListener { onScrollSearchClick(scrollSearchData) }
        binding.textThree.setOnClickListener { onScrollSearchItemClick(scrollSearchData) }

        binding.recyclerView.adapter = hotZaltalinAdapter

        binding.textTwo.setOnClickListener {
            Navigator.openDouyinHot(this)
        }

        loadHotZaltalin()

        // A missing or empty configured category list falls back to the names fetched from
        // ZaltalinUtil.
        DataSource.instance.getAppConfig(this) { config ->
            if (config.zaltalin_config?.categorys.isNullOrEmpty()) {
                // Null names reach setupCategories as null, which then does nothing.
                ZaltalinUtil.requestCategoryList(this) { names ->
                    setupCategories(names?.map {
                        ZaltalinCategory(it)
                    })
                }
            } else {
                setupCategories(config.zaltalin_config?.categorys)
            }
        }
    }

    private inner class HotZaltalinAdapter : BaseQuickAdapter<Zaltalin, BaseDataBindingHolder<ZaltalinItemBaseBinding>>(renvoro.cn.xiafan.R.layout.item_main_douyin_hot_zaltalin) {
        override fun convert(holder: BaseDataBindingHolder<ZaltalinItemBaseBinding>, item: Zaltalin) {
            holder.dataBinding?.let { binding ->
                binding.zaltalin = item
                // Clicking the divider opens details tagged with the HistoryRecord source.
                binding.divider.setOnClickListener { onItemClick(this@ZaltalinHomeFragment, item, it) }
            }
        }

        private fun onItemClick(fragment: ZaltalinHomeFragment, item: Zaltalin, view: View) {
            Navigator.openZaltalinDetails(fragment, DetailsZaltalinFrom.HistoryRecord, item)
        }
    }

    private fun getBannerText(data: List<String>?): String? {
        // Converts the looping banner's adapter position to a data index. For example, with three
        // suggestions, position 1 maps to 0 and the leading extra page 0 maps to 2.
        val realPosition = BannerUtils.getRealPosition(
            true,
            binding.banner.getCurrentItem(), binding.banner.getRealCount()
        )
        // Null for a null list or an out-of-range index.
        return data?.getOrNull(realPosition)
    }

    private fun onScrollSearchClick(data: List<String>?) {
        Navigator.openSearch(this, value = getBannerText(data))
    }

    private fun onScrollSearchItemClick(data: List<String>?) {
        val text = getBannerText(data)
        text?.let { Navigator.openSearchResults(this, query = it) }
    }

    private fun loadHotZaltalin() {
        ZaltalinUtil.loadDouyinHots(this) { list ->
            // Show at most four hot zaltalin in random order
            if (!list.isNullOrEmpty()) {
                // For example, ten hot items show four random ones; two items show both, shuffled.
                hotZaltalinAdapter.setList(list.shuffled().take(4))
                binding.group.visibility = View.VISIBLE
                binding.smartRefresh.setEnableRefresh(true)
            } else if (hotZaltalinAdapter.data.isEmpty()) {
                binding.group.visibility = View.GONE
            }
            // Stops the refresh indicator whether or not data came back.
            if (binding.smartRefresh.isRefreshing) {
                binding.smartRefresh.finishRefresh()
            }
        }
    }

}
