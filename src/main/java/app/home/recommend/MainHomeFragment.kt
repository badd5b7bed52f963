/*
 * Hosts the home screen's four-tab pager and keeps the status bar, tab text colors, tab indicator
 * and search icon styled to match the selected page. HomeTab gives each page a label, a fragment
 * factory and whether it wants a light status bar, and tabs copies those entries in order so tab
 * positions index it directly. In onFirstResumeInViewPage the fragment wires the search icon, the
 * tab restyling callback, the pager and a light mode collector. Separately, onViewCreated locks
 * paging while light mode is on, and visibility hints and drags are passed on to the current child
 * page.
 */
package app.home.recommend

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import ui.container.BaseBindingFragment
import com.mivavik.fast.immersive.ImmersiveConfig
import com.mivavik.fast.immersive.applySystemBars
import com.mivavik.fast.immersive.setLightBarIcons
import com.google.android.material.tabs.TabLayout
import app.databinding.MainHomeFragmentBinding
import app.databinding.MainCategoryTabItemBinding
import app.guide.Navigator
import kotlinx.coroutines.launch
import app.live.LiveCpsFragment
import app.text.spans.setTextMediumBold
import app.model.HomeViewModel
import app.distribution.shopcps.ShopCpsFragment
import renvoro.cn.xiafan.data.FlowEventBut
import app.ui.bindTabCustomView
import app.ui.collectInLifecycle
import app.ui.util.ZaltalinPagerAdapter
import app.ui.util.BundleItem
import app.ui.util.bindViewPager
import app.ui.util.forEachTab

class MainHomeFragment : BaseBindingFragment<MainHomeFragmentBinding>() {
    /**
     * Entry order sets tab order, because tabs is built from values(). Lookups such as
     * tabs[tab.position] assume the pager shows every entry in this order, with Follow at 0 and
     * Recommend at 3.
     */
    enum class HomeTab(
        val label: String,
        val fragmentFactory: () -> Fragment,
        val lightStatusBar: Boolean,
    ) {
        Follow(
            label = "关注",
            fragmentFactory = { MainHomeFollowFragment() },
            lightStatusBar = false
        ),
        Live(
            label = "直播",
            fragmentFactory = { LiveCpsFragment() },
            lightStatusBar = true
        ),
        Shop(
            label = "商城",
            fragmentFactory = { ShopCpsFragment() },
            lightStatusBar = true
        ),
        Recommend(
            label = "推荐",
            fragmentFactory = { MainHomeRecommendFragment() },
            lightStatusBar = false
        );
    }

    private val mainViewModel by activityViewModels<HomeViewModel>()

    private fun onTopBarClick(view: View) {
        Navigator.openSearch(this)
    }

    override fun createBinding(inflater: LayoutInflater): MainHomeFragmentBinding =
        MainHomeFragmentBinding.inflate(inflater).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = mainViewModel
        }

    /**
     * Built once on first use and then reused for both the pager items and the position lookups.
     */
    private val tabs by lazy {
        HomeTab.values().toList()
    }

    override fun onFirstResumeInViewPage() {
        super.onFirstResumeInViewPage()

        binding.icon
            .setOnClickListener(::onTopBarClick)

        binding.tabLayout.apply {
            bindTabCustomView(MainCategoryTabItemBinding::bind) { tab, tabBinding, selected ->
                val lightStatusBar = selected && tabs[tab.position].lightStatusBar
                requireActivity().setLightBarIcons(!lightStatusBar, !lightStatusBar)
                tabBinding?.text?.setTextMediumBold(selected)
                binding.icon.isSelected = lightStatusBar
                binding.tabLayout.setSelectedTabIndicatorColor(if (lightStatusBar) Color.BLACK else Color.WHITE)
                // Every tab is recolored, not just this one, because the whole bar's text color
                // follows the selected page.
                binding.tabLayout.forEachTab { tab ->
                    tab.customView?.let {
                        MainCategoryTabItemBinding.bind(it).text.setTextColor(if (lightStatusBar) Color.BLACK else Color.WHITE)
                    }
                }
                // Only the selected tab's callback emits, so collectors of mainHomeTabLightMode
                // receive the new page's value rather than the one being left.
                if (selected) {
                    lifecycleOwner.lifecycleScope.launch {
                        FlowEventBut.mainHomeTabLightMode.emit(lightStatusBar)
                    }
                }
            }
            // An offscreenPageLimit equal to the tab count keeps all four pages alive once they
            // are created. The pager opens on Recommend, matched by its label.
            binding.viewPager.also { pager ->
                bindViewPager(
                    this@MainHomeFragment,
                    pager,
                    tabs.map {
                        // The HomeTab entry travels as the item's data. The factory lambda below
                        // reads it back with data!!, so the entry must always be set here.
                        BundleItem(it.label, it)
                    },
                    ::initTabCustomView,
                    showDivider = true,
                    defaultTabName = HomeTab.Recommend.label,
                    offscreenPageLimit = tabs.size,
                ) { position, tabItem ->
                    tabItem.data!!.fragmentFactory()
                }
                pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        // ignore
                    }

                    override fun onPageSelected(position: Int) {
                        // ignore
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                        // As soon as a drag starts, the page being left is told it is paused,
                        // before the pager settles on any new page.
                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            getCurrentFragment()?.onPauseInViewPage()
                        }
                    }
                })
                // Updates the status bar style whenever the light mode changes
                mainViewModel.lightModeFlow.collectInLifecycle(this@MainHomeFragment) {
                    // While light mode is on, ImmersiveConfig(false, true) is applied whatever the
                    // tab. When it turns off, the style comes from the current page: Shop gives
                    // light(), Follow gives dark().
                    if (it) {
                        activity?.applySystemBars(ImmersiveConfig(false, true), null)
                    } else {
                        activity?.applySystemBars(
                            if (tabs[binding.viewPager.currentItem].lightStatusBar) ImmersiveConfig.light() else ImmersiveConfig.dark(),
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Gives each tab a custom view from MainCategoryTabItemBinding; the bindTabCustomView callback later binds
     * those same views to restyle them.
     */
    private fun initTabCustomView(tab: TabLayout.Tab, item: BundleItem<HomeTab>, index: Int) {
        // The view is inflated without a parent, so explicit wrap_content params are set before it
        // becomes the tab's custom view.
        val tabBinding = MainCategoryTabItemBinding.inflate(layoutInflater)
        tabBinding.text.text = item.title
        tabBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        tab.customView = tabBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected from onViewCreated, so swiping is locked whenever light mode is true, even
        // before the first resume wiring runs.
        mainViewModel.lightModeFlow.collectInLifecycle(this) {
            binding.viewPager.scrollable = !it
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Passes the host's visibility on to the current child page. Nothing is forwarded before
        // the binding exists, because getCurrentFragment returns null then.
        getCurrentFragment()?.setUserVisibleHint(isVisibleToUser)
    }

    /** The fragment of the currently shown page, or null before the binding exists. */
    private fun getCurrentFragment(): BaseBindingFragment<*>? {
        // isBindingInitialized guards this path, which can run from setUserVisibleHint or a scroll callback
        // when there is no view.
        return if (isBindingInitialized()) {
            (binding.viewPager.adapter as? ZaltalinPagerAdapter<*>)
                ?.currentFragment() as? BaseBindingFragment<*>
        } else {
            null
        }
    }
}
