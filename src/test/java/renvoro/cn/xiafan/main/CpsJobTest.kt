/*
 * Drives the Hot tab's Live and Shop sub-tabs under Robolectric against a local backend started
 * from a fresh copy of the cpsdata files. Each test rewrites those JSON files before opening a
 * screen, so the server answers with the data that test needs. A test then opens the sub-tab
 * through openHomeTab, waits with awaitTrue for the adapter to fill, and checks the rows, the
 * paging and the ACTION_VIEW intent that a tap starts. Paging is checked from the server's side:
 * pagesAsked reads the recorded CPS request bodies and pulls out each page number. Each test gets
 * its own data copy, and stopServer deletes it, so edits never carry into another test.
 */
package renvoro.cn.xiafan.main

import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.distribution.shopcps.CommodityListFragment
import app.distribution.shopcps.ShopCpsFragment
import app.home.recommend.MainHomeFragment
import app.live.LiveCpsFragment
import renvoro.cn.xiafan.distribution.bean.response.LiveInfo
import app.databinding.LiveInfoBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.view.LoadStateView
import stubs.server.BackendServer
import java.io.File

/**
 * The Live and Shop sub-tabs of the Hot tab against the CPS open API of
 * the replacement server, which checks each request's MD5 sign.
 */
@RunWith(RobolectricTestRunner::class)
class CpsJobTest {

    /**
     * Per-test copy of the server's data files; tests edit it after the server has started and
     * before the screen asks for data.
     */
    private lateinit var dataDir: File
    private lateinit var server: BackendServer
    /**
     * A getter, so each use reads the current test's application context rather than one captured
     * when the class was built.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Root URL of the local server; the expected links are built on it, so it must use the same
     * port the server listens on.
     */
    private val base = "http://127.0.0.1:${AppTestSupport.PORT}/"

    @Before
    fun startServer() {
        // The data is copied first so the server is started on this test's own files.
        dataDir = AppTestSupport.copyOfServerData("cpsdata")
        server = AppTestSupport.startServer(dataDir)
    }

    @After
    fun stopServer() {
        // The server is stopped before its data directory is removed.
        AppTestSupport.stopServer(server)
        dataDir.deleteRecursively()
    }

    @Test
    fun liveListPagesAndTapOpensTheSignedRoomLink() {
        // 25 rooms on air: a first page of 20 (most viewers first), then 5 more.
        val lives = File(dataDir, "cps/lives.json")
        val json = JsonParser.parseString(lives.readText()).asJsonObject
        // The first room is the template, so every generated room keeps the shape of the shipped
        // lives.json and only the identifying fields are overwritten.
        val template = json.getAsJsonArray("live_infos")[0].asJsonObject
        // A showcase product with no coupon price: its room's row still draws.
        template.getAsJsonArray("products")[0].asJsonObject.add("coupon_price", JsonNull.INSTANCE)
        val rooms = JsonArray()
        // Viewer counts fall as i rises (999 for room_1, 975 for room_25), so a most-viewers-first
        // order is 直播间1 through 直播间25, which is the order asserted below.
        for (i in 1..25) rooms.add(template.deepCopy().apply {
            addProperty("author_openid", "room_$i")
            addProperty("author_buyin_id", "buyin_$i")
            addProperty("author_name", "直播间$i")
            addProperty("ext", "ext_$i")
            addProperty("online_num", 1000 - i)
        })
        // Replaces the original list outright, so the server holds exactly the 25 generated rooms.
        json.add("live_infos", rooms)
        lives.writeText(json.toString())

        val live = openHomeTab<LiveCpsFragment>(MainHomeFragment.HomeTab.Live)
        val list = live.binding.recyclerView
        // 20 rows is the first page; the other 5 must not have arrived yet.
        awaitTrue { items(list) == 20 }
        assertTrue("直播间1" in texts(list))

        // Scrolling to the last row triggers the adapter's load more for page 2.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitTrue { items(list) == 25 }
        // Reads the adapter's data rather than the drawn rows, because only a few rows are laid
        // out at a time.
        val names = (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as LiveInfo).author_name }
        assertEquals((1..25).map { "直播间$it" }, names)
        // At the end again: page 3 comes back empty, and no page is asked for after it.
        scrollToTheEndTwice(list)
        // Page 1 is filtered out; exactly one request each for pages 2 and 3 shows that load more
        // stopped after the empty page and was not repeated.
        assertEquals(listOf(2, 3), pagesAsked("live/search").filter { it > 1 })

        list.scrollToPosition(0)
        // The row's tap target is the binding's rootLayout (LiveCpsFragment).
        val row = AppTestSupport.drawnRow(list, 0)
        assertTrue(AppTestSupport.visibleTexts(row).containsAll(listOf("直播间1", app.getString(R.string.live_cps_lucky_bag))))
        // The binding is taken from the drawn row so that the tap goes to its rootLayout and not
        // to the row view itself.
        val binding = DataBindingUtil.getBinding<LiveInfoBinding>(row)!!
        // Expected link is base + cps/z/live/<author_openid>?ext=<ext>, that is room_1 and ext_1
        // from the edits above.
        assertOpensLink("${base}cps/z/live/room_1?ext=ext_1") { AppTestSupport.tap(binding.rootLayout, "live row") }
    }

    @Test
    fun shopShowsCategoriesAndTheirProductsAndBuyOpensTheProductLink() {
        // A product sold 520 times shows that count.
        val file = File(dataDir, "cps/products.json")
        // A plain text replace: it only changes the file if products.json holds exactly this
        // spelling, including the space after the colon.
        file.writeText(file.readText().replace("\"sales\": 3011", "\"sales\": 520"))
        val shop = openHomeTab<ShopCpsFragment>(MainHomeFragment.HomeTab.Shop)
        val tabs = shop.binding.tlTab
        // The three categories come from the server; the tab count is the sign that they have
        // loaded.
        awaitTrue { tabs.tabCount == 3 }
        assertEquals(listOf("食品饮料", "美妆护肤", "居家日用"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(1)!!.select()
        // A lambda evaluated afresh on each call, because the resumed CommodityListFragment
        // changes as the pager moves; single fails if no page or more than one page is resumed.
        val page = { shop.childFragmentManager.fragments.filterIsInstance<CommodityListFragment>().single { it.isResumed } }
        awaitTrue { items(page().binding.recyclerView) == 2 }
        // Gives the rows time to bind before their texts are read.
        AppTestSupport.idle(200)
        val products = page().binding.recyclerView
        // Settles the pager on page 1 so this category's rows are on screen when their texts are
        // read.
        AppTestSupport.settlePager(shop.binding.viewPager, 1)
        // payment_num formatted with "520" must match the sales count written into the file above.
        assertTrue(texts(products).containsAll(listOf("保湿面霜 50g", "补水面膜 10 片", app.getString(R.string.payment_num, "520"))))

        // Both drawn rows are checked, and single fails unless exactly one of them shows this
        // title.
        val card = (0 until 2).map { AppTestSupport.drawnRow(products, it) }
            .single { "补水面膜 10 片" in AppTestSupport.visibleTexts(it) }
        // The link is built from this product's id and ext as they stand in products.json.
        assertOpensLink("${base}cps/z/product/3500000000000000005?ext=ext_p5") { AppTestSupport.tap(card, "product card") }
    }

    @Test
    fun shopLoadMoreKeepsTheFirstPageAndStopsAtAnEmptyPage() {
        // 居家日用 (20002) gets 23 products: a page of 20, then 3, then an empty page.
        val file = File(dataDir, "cps/products.json")
        val json = JsonParser.parseString(file.readText()).asJsonObject
        // The template is the one product in category 20002; single fails if the file holds none
        // or several.
        val template = json.getAsJsonArray("products").map { it.asJsonObject }.single { it["first_cid"].asInt == 20002 }
        // 22 copies plus the template make 23 products, a page of 20 and then 3; ids
        // 3600000000000000001 to 3600000000000000022 keep the copies distinct.
        for (i in 1..22) json.getAsJsonArray("products").add(template.deepCopy().apply {
            addProperty("product_id", 3600000000000000000L + i)
            addProperty("title", "商品$i")
        })
        file.writeText(json.toString())

        val shop = openHomeTab<ShopCpsFragment>(MainHomeFragment.HomeTab.Shop)
        awaitTrue { shop.binding.tlTab.tabCount == 3 }
        shop.binding.tlTab.getTabAt(2)!!.select()
        val page = { shop.childFragmentManager.fragments.filterIsInstance<CommodityListFragment>().single { it.isResumed } }
        awaitTrue { items(page().binding.recyclerView) == 20 }
        val list = page().binding.recyclerView
        // toList takes a snapshot, because data is the adapter's live list and grows when more is
        // loaded.
        val first = (list.adapter as BaseQuickAdapter<*, *>).data.toList()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        awaitTrue { items(list) == 23 }
        // The appended page must neither replace nor reorder the first 20 products.
        assertEquals(first, (list.adapter as BaseQuickAdapter<*, *>).data.take(20))
        scrollToTheEndTwice(list)
        // Only requests whose body contains first_cids [20002] are counted, so loads for other
        // categories are left out; page 1 is included here.
        assertEquals(listOf(1, 2, 3), pagesAsked("product/search", "\"first_cids\":[20002]"))
        // The empty page 3 adds nothing to the list.
        assertEquals(23, items(list))
    }

    @Test
    fun aRejectedRequestShowsTheErrorState() {
        // The server's secret no longer matches the manifest's: every sign is refused (40002).
        val settings = File(dataDir, "settings.json")
        val json = JsonParser.parseString(settings.readText()).asJsonObject
        // Any value that differs from the one the app signs with makes the server refuse every
        // request.
        json.addProperty("cps_secret", "another-secret")
        settings.writeText(json.toString())

        val live = openHomeTab<LiveCpsFragment>(MainHomeFragment.HomeTab.Live)
        // The Error state is the only signal to wait for, since no list will ever fill.
        awaitTrue { live.binding.loadStateView.state == LoadStateView.LoadState.Error }
        assertTrue(app.getString(R.string.load_error) in AppTestSupport.visibleTexts(live.binding.loadStateView))
        // 0 rather than null: the adapter is in place but holds no data.
        assertEquals(0, items(live.binding.recyclerView))
    }

    // ---- helpers ----

    private inline fun <reified T : Fragment> openHomeTab(tab: MainHomeFragment.HomeTab): T {
        // Starts from the launcher screen, so every test goes through the full start-up path.
        val main = AppTestSupport.openMainFromStart()
        // The Hot tab is found by the ordinal of MainActivity.Tab, so that enum's order must match
        // the tab layout's order.
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Hot.ordinal)!!.select()
        AppTestSupport.idle(100)
        val home = main.supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>().single()
        home.binding.tabLayout.getTabAt(tab.ordinal)!!.select()
        // Waits for the sub-tab pager to reach the page, so the fragment is created and attached
        // before it is looked up.
        AppTestSupport.settlePager(home.binding.viewPager, tab.ordinal)
        AppTestSupport.idle(100)
        // single fails if the child fragment manager holds no fragment of type T or more than one.
        return home.childFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Runs [click] and checks that a view Intent for [link] was started. */
    private fun assertOpensLink(link: String, click: () -> Unit) {
        // Clears any earlier starts, so an intent queued before the tap cannot pass the check.
        shadowOf(app).clearNextStartedActivities()
        click()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the captured value is kept in
        // started for the assertions.
        awaitTrue { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals(link, started.dataString)
    }

    /** Scrolls [list] to its end twice, giving each load more its time; once the paging has ended, the second asks for nothing. */
    private fun scrollToTheEndTwice(list: RecyclerView) {
        // The first pass waits 1500 ms for a page to arrive; the second waits 500 ms, long enough
        // for a request to go out if paging had not ended.
        for (wait in listOf(1500L, 500L)) {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            AppTestSupport.idle(wait)
        }
    }

    /** The pages the server was asked for on [path] (with [has] in the request), in order. */
    private fun pagesAsked(path: String, has: String = "") = server.cpsRequests()
        .filter { it.startsWith("$path ") && has in it }
        .map { JsonParser.parseString(it.substringAfter(' ')).asJsonObject["page"].asInt }

    /**
     * Null until the adapter is a BaseQuickAdapter; a null never equals a number, so awaitTrue
     * conditions on it simply keep waiting.
     */
    private fun items(list: RecyclerView) = (list.adapter as? BaseQuickAdapter<*, *>)?.data?.size

    private fun texts(list: RecyclerView) = AppTestSupport.visibleTexts(list)

    /**
     * Waits up to 15 seconds by default before failing with "timed out".
     */
    private fun awaitTrue(timeoutMs: Long = 15_000, condition: () -> Boolean) =
        AppTestSupport.awaitTrue("timed out", timeoutMs, condition)
}
