/*
 * Two-tab pager of FavoriteZaltalinFragment instances, created with 0 and 1 and titled from two
 * string resources. The tab layout is linked to the pager, and the first tab shown comes from the
 * "KEY_INDEX" extra, which defaults to 0.
 */
package renvoro.cn.xiafan.zaltalin

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui2.BaseActivity
import app.databinding.FavoriteFollowActivityBaseBinding
import com.mivavik.fast.immersive.ImmersiveConfig
import app.ui.util.getStringRes
import favorite.FavoriteZaltalinFragment
import renvoro.cn.xiafan.R

class FavoriteAndFollowActivity : BaseActivity<FavoriteFollowActivityBaseBinding>() {

    // Tab to open first, passed in by the caller
    private val initialTab: Int by lazy { intent.getIntExtra("KEY_INDEX", 0) }
    /**
     * Filled in onCreate, and the adapter hands back these same instances, so the page count
     * equals this list's size.
     */
    private var fragments = ArrayList<FavoriteZaltalinFragment>()
    /**
     * Titles line up by index with the fragments: 0 is history record, 1 is favorite and follow.
     * The two lists must stay the same length, because getPageTitle indexes into this one.
     */
    private val tabTitles = arrayListOf(getStringRes(R.string.history_record), getStringRes(R.string.favorite_and_follow))
    private val pageImmersiveConfig = ImmersiveConfig.light()

    override fun createBinding(): FavoriteFollowActivityBaseBinding {
        return FavoriteFollowActivityBaseBinding.inflate(layoutInflater)
    }

    override fun getBackView(): View {
        return binding.back
    }

    override fun getImmersiveConfig(): ImmersiveConfig {
        return pageImmersiveConfig
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragments.add(FavoriteZaltalinFragment.newInstance(0))
        fragments.add(FavoriteZaltalinFragment.newInstance(1))
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, tabTitles, fragments)
        binding.viewPager.currentItem = initialTab
        // Linking here builds the tabs from the adapter's getPageTitle values.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    /**
     * Serves pages and titles by position straight from the two lists it is given.
     */
    class TabPagerAdapter(
        fm: FragmentManager,
        private val tabTitles: ArrayList<String>,
        private val fragments: ArrayList<FavoriteZaltalinFragment>
    ) : FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }
}
