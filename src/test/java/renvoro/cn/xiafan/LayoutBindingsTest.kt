/*
 * Checks every file in the module's base layout folder against the app's binding classes. One test
 * proves that the set of file names equals the layouts the three registries cover. The other two
 * inflate each registered layout and then check by reflection that every view field of its binding
 * holds a view. All tests share one themed context, inflater and parent, and setUp prepares the
 * app singletons that binding adapters and custom views read during inflation.
 */
package renvoro.cn.xiafan

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.config.AppConfig2
import com.mivavik.fast.core.FastCore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Inflates every layout of src/main/res through its binding class: the data-binding layouts through
 * DataBindingUtil and the app's mapper, the others through their ViewBinding's bind(). A missing
 * view, id, tag or resource fails the inflation, the binding, or the check that every view field
 * of the binding is set.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingsTest {
    /**
     * The app theme is applied so that theme attributes in the layouts resolve as they do in the
     * app.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    /**
     * This only gives inflate a parent's LayoutParams; with attachToRoot false, no view is ever
     * added to it.
     */
    private val parent = FrameLayout(context)

    /** The layouts without a data-binding tag, with their ViewBinding classes. */
    private val viewBindings = mapOf(
        "layout_loading_view" to "viewbinding.LoadingViewBinding",
        "layout_single_text" to "viewbinding.SingleTextBinding",
        "activity_test" to "app.databinding.ActivityTestBinding",
        "activity_vip" to "app.databinding.ActivityVipBinding",
        "adapter_cps_list" to "app.databinding.ProductItemBinding",
        "dialog_alert" to "app.databinding.DialogAlertBinding",
        "dialog_download_file" to "app.databinding.DialogDownloadFileBinding",
        "dialog_focus_alert" to "app.databinding.DialogFocusAlertBinding",
        "dialog_reward_ad_confirm" to "app.databinding.DialogRewardAdConfirmBinding",
        "dialog_subscribe_rules" to "app.databinding.DialogSubscribeRulesBinding",
        "dialog_wx_login" to "app.databinding.WxLoginDialogBinding",
        "fragment_commodity_list" to "app.databinding.FragmentCommodityListBinding",
        "fragment_favorite_list" to "app.databinding.FragmentFavoriteListBinding",
        "item_bottom_tip" to "app.databinding.ItemBottomTipBinding",
        "item_scroll_search" to "app.databinding.ScrollSearchItemBinding",
        "item_vip_product" to "app.databinding.ItemVipProductBinding",
        "layout_default_load_more_view" to "app.databinding.LayoutDefaultLoadMoreViewBinding",
        "layout_follow_zaltalin_cover" to "app.databinding.LayoutFollowZaltalinCoverBinding",
        "layout_main_category_tab_item" to "app.databinding.MainCategoryTabItemBinding",
        "layout_main_tab_item" to "app.databinding.LayoutMainTabItemBinding",
        "layout_refresh" to "app.databinding.LayoutRefreshBinding",
    )

    /** Only inflated by its adapter; it has no binding class. */
    private val plainLayouts = setOf("adapter_top_live")

    /**
     * The values of the generated mapper's lookup table, used here as layout resource ids.
     */
    private val dataBindingLayouts = DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.values.toList()

    @Before
    fun setUp() {
        // The binding adapters load drawables through the application context the app class sets.
        FastCore.context = ApplicationProvider.getApplicationContext()
        // Views such as ZaltalinPlayerControlsView read the user info from MMKV, which the app class initialises.
        AppConfig2.init(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun everyLayoutHasItsBindingClass() {
        // The path is relative to the module folder the tests run in. Only the base layout folder
        // is listed, and each name loses its .xml suffix.
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.toSet()
        val bound = dataBindingLayouts.map { context.resources.getResourceEntryName(it) } + viewBindings.keys + plainLayouts
        // Compared as sets: a file that no registry covers, or a registered name with no file,
        // fails the test.
        assertEquals(names, bound.toSet())
    }

    @Test
    fun dataBindingLayoutsInflateThroughTheMapper() {
        for (layout in dataBindingLayouts) {
            val name = context.resources.getResourceEntryName(layout)
            // Inflates through the mapper; a null result fails with the layout's entry name.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, parent, false)
            assertNotNull(name, binding)
            // Runs the binding expressions and adapters now, so a failing adapter throws inside
            // this loop.
            binding.executePendingBindings()
            assertViewsSet(name, binding)
        }
    }

    @Test
    fun viewBindingLayoutsBind() {
        for ((name, className) in viewBindings) {
            val layout = context.resources.getIdentifier(name, "layout", context.packageName)
            val root = inflater.inflate(layout, parent, false)
            // Class names from viewBindings are resolved at run time, so a misspelt one throws
            // ClassNotFoundException. The static bind(View) is called with a null receiver, and
            // generated bind methods throw when a required id is missing from the inflated tree.
            val binding = Class.forName(className).getMethod("bind", View::class.java).invoke(null, root) as ViewBinding
            assertViewsSet(name, binding)
        }
        for (name in plainLayouts) {
            // These layouts only need to inflate without error.
            inflater.inflate(context.resources.getIdentifier(name, "layout", context.packageName), parent, false)
        }
    }

    private fun assertViewsSet(layout: String, binding: Any) {
        // Walks from the concrete binding class up to, but not including, ViewDataBinding or Any,
        // so a generated implementation class and the generated binding class above it are both
        // checked.
        var type: Class<*>? = binding.javaClass
        while (type != null && type != ViewDataBinding::class.java && type != Any::class.java) {
            for (field in type.declaredFields) {
                // View fields, and ViewBinding fields from included layouts, must be non-null; all
                // other fields are ignored.
                if (View::class.java.isAssignableFrom(field.type) || ViewBinding::class.java.isAssignableFrom(field.type)) {
                    // Needed to read fields that are not public.
                    field.isAccessible = true
                    assertNotNull("$layout: ${type.simpleName}.${field.name}", field.get(binding))
                }
            }
            type = type.superclass
        }
    }
}
