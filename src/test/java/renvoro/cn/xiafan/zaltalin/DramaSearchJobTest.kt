/*
 * Checks the drama features reached from MainActivity: search with its history, the drama tab with
 * its category pages and hot strip, the Douyin-hot list, and the history and favourites lists.
 * Each test starts a backend server on a fresh copy of its data and logs in through
 * AppTestSupport.openMainFromStart. It then builds each next activity by hand from the intent the
 * previous tap started, read with next or nextStartedActivity. Taps go through tapRow or
 * AppTestSupport.tap, which require the view to be on screen, and every wait advances the paused
 * main looper.
 */
package renvoro.cn.xiafan.zaltalin

import android.app.Application
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.category.zaltalin.MainCategoryZaltalinFragment
import app.category.zaltalin.ZaltalinHomeFragment
import app.config.AppConfig2
import app.databinding.MainCategoryTabItemBinding
import app.model.ItemType
import app.model.MainZaltalinAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import favorite.FavoriteZaltalinFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.LocalSearchHistory
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinPlatform
import renvoro.cn.xiafan.data.request.SaveZaltalinPlayRecordRequest
import renvoro.cn.xiafan.data.request.ZaltalinIDRequest
import renvoro.cn.xiafan.main.MainActivity
import renvoro.cn.xiafan.AppTestSupport
import renvoro.cn.xiafan.R
import com.bytedance.sdk.dp.DPSdk
import stubs.server.BackendServer
import java.io.File

/**
 * Drama tab, Douyin-hot list, search with history, history and
 * favourites, reached from MainActivity against the replacement server and the SDK stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DramaSearchJobTest {

    /**
     * This test's data copy. setDouyinHots edits its app_config.json before the drama tab is
     * opened.
     */
    private lateinit var dataDir: File
    private lateinit var server: BackendServer
    /**
     * Read anew on each use, so it always returns the current test application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun startServer() {
        // The data is copied before the statics are cleared and before the server starts on the
        // copy.
        dataDir = AppTestSupport.copyOfServerData("dramadata")
        // Statics outlive a test inside the sandbox: config and login come again from this server.
        DataSource.instance.appConfig = null
        AppConfig2.saveLoginResponse(null)
        // An empty history, so the search tests start with none, whatever earlier tests stored.
        DataSource.instance.localSearchHistorySource = LocalSearchHistory(ArrayList())
        server = AppTestSupport.startServer(dataDir)
    }

    @After
    fun stopServer() {
        // The server is stopped before its data folder is deleted.
        AppTestSupport.stopServer(server)
        dataDir.deleteRecursively()
    }

    @Test
    fun searchKeepsHistoryNewestFirstAndClearEmptiesIt() {
        val search = openSearch()
        searchFor(search, "总裁")
        searchFor(search, "重生")
        // Newest first: 重生, searched last, leads the list.
        assertEquals(listOf("重生", "总裁"), DataSource.instance.localSearchHistorySource?.searchLists)
        assertEquals(View.VISIBLE, search.binding.clSearchHistoryRoot.visibility)
        // The delete button must clear both the stored list and the history panel.
        search.binding.tvSearchDelete.performClick()
        idle()
        assertTrue(DataSource.instance.localSearchHistorySource?.searchLists.isNullOrEmpty())
        assertEquals(View.GONE, search.binding.clSearchHistoryRoot.visibility)
    }

    @Test
    fun emptySearchChangesNothing() {
        val search = openSearch()
        // toList takes a copy, so an in-place change to the stored list would still show up as a
        // difference.
        val before = DataSource.instance.localSearchHistorySource?.searchLists?.toList()
        // Cleared here, so a null next activity below means the empty search started nothing.
        shadowOf(app).clearNextStartedActivities()
        searchFor(search, "")
        assertEquals(before, DataSource.instance.localSearchHistorySource?.searchLists?.toList())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun hotRowAndAResultOpenDetailsAndResultsStopAtAnEmptyPage() {
        val search = openSearch()
        // The hot-list row is tapped on the row view itself, not on a v_click child.
        tapRow(search.binding.rvHot, 0, "hot-list row", byRoot = true)
        assertEquals(7000000101L, openedDetails())

        // Searches logged by DPSdk before this one, dropped below so only this search's pages
        // count.
        val before = DPSdk.getSearches().size
        searchFor(search, "总裁")
        val results = Robolectric.buildActivity(SearchResultsActivity::class.java, next(SearchResultsActivity::class.java)).setup().get()
        val row = AppTestSupport.drawnRow(results.binding.resultList, 0)
        assertTrue("总裁的临时秘书" in AppTestSupport.visibleTexts(row))
        // One match: page 1 holds it, page 2 comes back empty and ends the paging.
        AppTestSupport.idle(1500)
        // 1.5 s of looper time lets paging run. Page 1 holds the single match and page 2 comes
        // back empty, so exactly two calls are logged.
        assertEquals(listOf("总裁 1", "总裁 2"), DPSdk.getSearches().drop(before))
        tapRow(results.binding.resultList, 0, "search result")
        assertEquals(7000000202L, openedDetails())
    }

    @Test
    fun historyListsAPlayedDramaAndFavouritesAFollowedOne() {
        // Used here only for the login. The play record and the follow are then saved over the
        // API, not through the UI.
        AppTestSupport.openMainFromStart()
        val api = DataSource.instance.businessAPI
        // execute() runs each call on the test thread against the server, so both records exist
        // before the lists page opens.
        assertTrue(api.saveZaltalinPlayRecord(SaveZaltalinPlayRecordRequest(ZaltalinPlatform.Toutiao, 7000000202L, 1, 10)).execute().isSuccessful)
        assertTrue(api.foreverZaltalin(ZaltalinIDRequest(ZaltalinPlatform.Toutiao, 7000002323L)).execute().isSuccessful)

        val lists = Robolectric.buildActivity(FavoriteAndFollowActivity::class.java).setup().get()
        // Indexes FavoriteZaltalinFragment instances in fragment-manager order. Index 1 exists
        // only once the pager has created the second page.
        fun tab(index: Int): RecyclerView = lists.supportFragmentManager.fragments
            .filterIsInstance<FavoriteZaltalinFragment>()[index].binding.rvFavorite
        // Elvis binds tighter than the comparison, so a missing adapter counts as 0 items.
        idleUntil { tab(0).adapter?.itemCount ?: 0 > 0 }
        assertEquals(listOf(7000000202L), ids(tab(0)))
        tapRow(tab(0), 0, "history row")
        assertEquals(7000000202L, openedDetails())
        // Jumps to the second page without smooth scrolling, so no frames need drawing.
        lists.binding.viewPager.setCurrentItem(1, false)
        idleUntil { tab(1).adapter?.itemCount ?: 0 > 0 }
        assertEquals(listOf(7000002323L), ids(tab(1)))
        tapRow(tab(1), 0, "favourites row")
        assertEquals(7000002323L, openedDetails())
    }

    @Test
    fun dramaTabShowsCategoriesAndLoadMoreGivesTheNextPage() {
        val home = openDramaTab()
        idleUntil { home.binding.tabLayout.tabCount == 4 }
        assertEquals(listOf("推荐", "都市", "古装", "逆袭"), (0 until 4).map {
            // Each tab has a custom view whose label is read through MainCategoryTabItemBinding.
            MainCategoryTabItemBinding.bind(home.binding.tabLayout.getTabAt(it)!!.customView!!).text.text.toString()
        })
        // Evaluated again at each call, because the resumed category page changes with the
        // selected tab.
        val category = { home.childFragmentManager.fragments.filterIsInstance<MainCategoryZaltalinFragment>().first { it.isResumed } }
        // 推荐 pages the whole catalogue by 20; reaching the list's end loads the next page.
        val catalogue = JsonParser.parseString(File("stubs/src/main/resources/dpsdk/catalogue.json").readText())
            .asJsonObject.getAsJsonArray("dramas").map { it.asJsonObject["id"].asLong }
        val shown = { dramas(category().binding.recyclerView).map { it.id } }
        // The first page of 推荐 holds 20 dramas.
        idleUntil { shown().size >= 20 }
        // Scrolling to the last item is what asks for the next page.
        category().binding.recyclerView.let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        // Compared as sets because paging may add items in any order. The order is checked only
        // for the first 20, against the catalogue's.
        idleUntil { shown().toSet() == catalogue.toSet() }
        assertEquals(catalogue.take(20), shown().take(20))
        // The Douyin-hot strip above the categories shows four of the configured dramas.
        val strip = home.binding.recyclerView
        // IDs the strip holds. Its row 0 must open that same drama.
        val stripped = (strip.adapter as BaseQuickAdapter<*, *>).data.map { (it as Zaltalin).id }
        tapRow(strip, 0, "Douyin-hot strip row")
        assertEquals(stripped[0], openedDetails())

        home.binding.tabLayout.getTabAt(2)!!.select()
        // Tab 2 is 古装, and every drama on that page must carry that type.
        idleUntil { category().category?.name == "古装" && dramas(category().binding.recyclerView).isNotEmpty() }
        assertTrue(dramas(category().binding.recyclerView).all { it.type == "古装" })

        // A category page that the system recreates (say, after a rotation) keeps its category.
        home.binding.tabLayout.getTabAt(0)!!.select()
        idleUntil { category().category?.name == "推荐" }
        // Recreates the main screen that AppTestSupport opened. Its old fragments are destroyed.
        val recreated = AppTestSupport.mainController!!.recreate().get()
        // Looks the page up in the recreated activity each time, since the old references belong
        // to the destroyed one.
        val restored = { recreated.supportFragmentManager.fragments.filterIsInstance<ZaltalinHomeFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MainCategoryZaltalinFragment>().first { it.isResumed } }
        idleUntil { restored().category?.name == "推荐" && dramas(restored().binding.recyclerView).isNotEmpty() }
    }

    @Test
    fun douyinHotListShowsTheConfiguredDramas() {
        // These IDs go into the config before openDramaTab, so the freshly fetched config carries
        // them.
        val ids = listOf(7000000101L, 7000000909L, 7000001616L)
        setDouyinHots(ids)
        val home = openDramaTab()
        shadowOf(app).clearNextStartedActivities()
        // textTwo opens the Douyin-hot list. The intent it starts builds that page.
        home.binding.textTwo.performClick()
        val hot = Robolectric.buildActivity(DouyinHotActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val shown = { (hot.binding.recyclerView.adapter as BaseQuickAdapter<*, *>).data.map { (it as Zaltalin).id } }
        idleUntil { shown().isNotEmpty() }
        // Compared as sets: the list must show exactly the configured dramas, in any order.
        assertEquals(ids.toSet(), shown().toSet())
        tapRow(hot.binding.recyclerView, 0, "Douyin-hot row", byRoot = true)
        // Row 0 of the list, whichever drama it holds, must open its own details.
        assertEquals(shown()[0], openedDetails())
    }

    @Test
    fun dramaTabCardsAreDramasWithBannerSlotsAndATapOpensDetails() {
        val home = openDramaTab()
        val category = home.childFragmentManager.fragments.filterIsInstance<MainCategoryZaltalinFragment>().first { it.isResumed }
        val list = category.binding.recyclerView
        val items = { (list.adapter as MainZaltalinAdapter).data }
        // More than 20 items are needed so that index 20 exists for the banner-slot check.
        idleUntil { items().size > 20 }
        // Shipped data: drama cards, two a row, and a banner slot after every 3 rows.
        assertEquals(listOf(6, 13, 20), items().withIndex().filter { it.value.type == ItemType.AD }.map { it.index }.take(3))
        // Every item that is not a banner slot must be a drama card that carries its drama. The
        // banner slots sit at 6, 13 and 20: with two cards a row and a banner after every three
        // rows, six cards come before each banner.
        assertTrue(items().filter { it.type != ItemType.AD }.all { it.type == ItemType.Zaltalin && it.zaltalin != null })
        // Scrolling to 7 makes the layout manager lay out row 6, the banner slot.
        list.scrollToPosition(7)
        val adRow = AppTestSupport.drawnRow(list, 6)
        idleUntil { AppTestSupport.visibleTexts(adRow).contains("AD") }

        // The Drama page settles under the tab bar, a swipe up folds the header, back to the top.
        AppTestSupport.drawFrames(home.requireActivity())
        // After the frames are drawn, a 300 px swipe up over the list folds the header.
        AppTestSupport.swipeUp(list, 300)
        list.scrollToPosition(0)
        val first = items()[0].zaltalin!!
        shadowOf(app).clearNextStartedActivities()
        // The card's v_click cover takes the tap, as tapRow does without byRoot.
        AppTestSupport.tap(AppTestSupport.drawnRow(list, 0).findViewById<View>(R.id.v_click)!!, "first drama card")
        val details = shadowOf(app).nextStartedActivity
        assertEquals(ZaltalinDetailsActivity::class.java.name, details?.component?.className)
        // The details intent carries the drama under KEY_TARGET, and it must be the first card's.
        assertEquals(first.id, details!!.getParcelableExtra<Zaltalin>("KEY_TARGET")!!.id)
    }

    // ---- helpers ----

    /** Taps the drawn row [position] of [list]: its v_click cover, or the row itself with [byRoot]. */
    private fun tapRow(list: RecyclerView, position: Int, name: String, byRoot: Boolean = false) {
        // Waits until the row is laid out in the list before tapping it.
        val row = AppTestSupport.drawnRow(list, position)
        // Cleared before the tap, so the next started activity is the one this tap opened.
        shadowOf(app).clearNextStartedActivities()
        AppTestSupport.tap(if (byRoot) row else row.requireViewById<View>(R.id.v_click), name)
    }

    /** The drama of the details page the last tap opened. */
    private fun openedDetails(): Long =
        next(ZaltalinDetailsActivity::class.java).getParcelableExtra<Zaltalin>("KEY_TARGET")!!.id

    /**
     * Fails the test as an AssertionError when the page was never started.
     */
    private fun next(cls: Class<*>): Intent = AppTestSupport.nextStarted(cls) ?: throw AssertionError("${cls.simpleName} not opened")

    private fun openDramaTab(): ZaltalinHomeFragment {
        val main = AppTestSupport.openMainFromStart()
        main.binding.tabLayout.getTabAt(MainActivity.Tab.Zaltalin.ordinal)!!.select()
        // The pager moves only while frames are drawn, so settlePager steps it until it stands on
        // the drama tab.
        AppTestSupport.settlePager(main.binding.viewPager, MainActivity.Tab.Zaltalin.ordinal)
        idle()
        return main.supportFragmentManager.fragments.filterIsInstance<ZaltalinHomeFragment>().first()
    }

    /** The Hot tab's search icon. */
    private fun openSearch(): SearchActivity {
        val main = AppTestSupport.openMainFromStart()
        shadowOf(app).clearNextStartedActivities()
        // Opens search from the first MainHomeFragment's icon, then builds the page from the
        // intent it started.
        main.supportFragmentManager.fragments.filterIsInstance<app.home.recommend.MainHomeFragment>().first().binding.icon.performClick()
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        return search
    }

    private fun searchFor(search: SearchActivity, text: String) {
        // The text is set and the search button clicked, with no key event. An empty text
        // exercises the empty-search path.
        search.binding.edSearch.setText(text)
        search.binding.tvSearch.performClick()
        idle()
    }

    private fun setDouyinHots(ids: List<Long>) {
        val config = File(dataDir, "app_config.json")
        val json = JsonParser.parseString(config.readText()).asJsonObject
        // zaltalin_config must already be in the shipped config, or getAsJsonObject returns null
        // and the call throws. The IDs are written as strings.
        json.getAsJsonObject("zaltalin_config").add("douyin_hots", JsonArray().apply {
            ids.forEach { id -> add(JsonObject().apply { addProperty("id", id.toString()) }) }
        })
        config.writeText(json.toString())
    }

    /**
     * mapNotNull drops banner slots and keeps only items that carry a drama.
     */
    private fun dramas(list: RecyclerView): List<Zaltalin> =
        (list.adapter as MainZaltalinAdapter).data.mapNotNull { it.zaltalin }

    /**
     * Casts every item to Zaltalin, so any other item type throws.
     */
    private fun ids(list: RecyclerView): List<Long> =
        (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as Zaltalin).id }

    /**
     * 100 ms of looper time, which is five 20 ms steps.
     */
    private fun idle() = AppTestSupport.idle(100)

    /**
     * Every wait in this class fails with the same "timed out" message.
     */
    private fun idleUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) =
        AppTestSupport.awaitTrue("timed out", timeoutMs, condition)
}
