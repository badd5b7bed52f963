/*
 * Feeds a category pager: page N shows the fragment at index N, titled with the name of category
 * N, so both lists must align; the fragment list alone sets the page count.
 */
package app.distribution.shopcps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import renvoro.cn.xiafan.distribution.bean.response.Category

class CategoryPagerAdapter(
    fm: FragmentManager,
    private val fragments: List<CommodityListFragment>,
    private val categoryList: List<Category>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? {
        return categoryList[position].name
    }
}
