/*
 * Loads lists of Zaltalin items from the DPSdk short-drama SDK and the app's business API, fills
 * in view counts, and handles the favorite and unlock actions. A list loader first returns early
 * if the CoreContainer is released. It then checks that the SDK has started and calls an SDK
 * factory method with a callback that maps each DPDrama through Zaltalin.create. Many loaders pass
 * the result through fillInteractions before it reaches onSuccess. Each callback checks isReleased
 * again, so nothing is delivered to a released container. Call initSdk before any loader; until
 * the SDK reports a successful start, loaders report error code 1000001 instead.
 */
package zaltalin

import androidx.lifecycle.lifecycleScope
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.nortara.core.data.response.ApiResponse
import com.nortara.core.extensions.logDebug
import com.mivavik.fast.core.FastCore
import db.InfocEvent
import db.PageSource
import kotlinx.coroutines.launch
import net.ellazo.ApiResult
import net.ellazo.subscribe
import app.config.AppConfig2
import app.ui.util.getFormattedString
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.PageData
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.entity.ZaltalinConfig
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction
import renvoro.cn.xiafan.data.entity.ZaltalinPlatform
import renvoro.cn.xiafan.data.entity.ZaltalinPlayRecord
import renvoro.cn.xiafan.data.entity.UnlockResult
import renvoro.cn.xiafan.data.event.ZaltalinAction
import renvoro.cn.xiafan.data.event.ZaltalinActionEvent
import renvoro.cn.xiafan.data.event.ZaltalinUnlockEvent
import renvoro.cn.xiafan.data.request.BaseZaltalinPagerRequest
import renvoro.cn.xiafan.data.request.ZaltalinIDListRequest
import renvoro.cn.xiafan.data.request.ZaltalinIDRequest
import renvoro.cn.xiafan.data.request.ZaltalinMovie
import renvoro.cn.xiafan.data.request.UnlockZaltalinRequest
import renvoro.cn.xiafan.infoc.InfocHelper
import ui.container.BaseDialog
import ui.container.CoreContainer

object ZaltalinUtil {

    /**
     * If the SDK has already started, onSuccess runs at once and init is skipped. Otherwise the
     * SDK is initialised with AppConfig2.ttZaltalin (an empty string when null) and the debug
     * flag, then started. onSuccess runs only when start reports success, through notifyStarted.
     */
    fun initSdk(onSuccess: (() -> Unit)?) {
        if (DPSdk.isStartSuccess()) {
            onSuccess?.invoke()
            return
        }
        val context = FastCore.context
        DPSdk.init(
            context, AppConfig2.ttZaltalin ?: "", DPSdkConfig.Builder()
                .debug(AppConfig2.isDebugMode)
                .build()
        )
        DPSdk.start { success, msg -> notifyStarted(onSuccess, success, msg) }
    }

    /**
     * Returns true once the SDK has started. Otherwise it calls onError with code 1000001 and
     * returns false. Every caller returns right after a false result, so neither onSuccess nor any
     * request follows.
     */
    fun checkSdkStarted(onError: ((Int, String?) -> Unit)?): Boolean {
        return if (DPSdk.isStartSuccess()) {
            true
        } else {
            onError?.invoke(1000001, "DPSdk not start success")
            false
        }
    }

    /**
     * Keyed by the caller's key, where null is also a valid key. It is created lazily on first
     * use. No code in this object removes entries, so once a key has switched to search it stays
     * on search for every later call whose page is at or past the stored page.
     */
    private val categoryCache by lazy {
        hashMapOf<String?, CategoryMaxData>()
    }

    /**
     * page is the category page that came back with fewer than 20 items, and ids are the items to
     * exclude from the search fallback.
     */
    private data class CategoryMaxData(val page: Int, val ids: List<Long>?)

    /**
     * When coreContainer is null, both callbacks are always delivered. When it is given, nothing
     * is delivered after it is released. The category names are passed on as the SDK returns them.
     */
    fun requestCategoryList(
        coreContainer: CoreContainer? = null,
        onError: ((Int, String?) -> Unit)? = null,
        onSuccess: ((List<String>) -> Unit)
    ) {
        if (coreContainer?.isReleased() == true) return
        if (!checkSdkStarted(onError)) return
        DPSdk.factory().requestDramaCategoryList(object : IDPWidgetFactory.DramaCategoryCallback {

            override fun onError(code: Int, message: String?) {
                if (coreContainer?.isReleased() == true) return
                onError?.invoke(code, message)
            }

            override fun onSuccess(categoryList: MutableList<String>) {
                if (coreContainer?.isReleased() == true) return
                onSuccess.invoke(categoryList)
            }
        })
    }

    /**
     * Loads a category page of 20 items and tops up with keyword search once the category runs
     * short. A blank categoryId answers null, but only after the SDK check has passed.
     */
    fun findByCategory(
        coreContainer: CoreContainer,
        key: String?,
        categoryId: String?,
        altCategoryId: String?,
        page: Int,
        categoryData: () -> List<Zaltalin>?,
        onError: ((Int, String?) -> Unit)?,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer.isReleased()) return
        if (!checkSdkStarted(onError)) return
        if (categoryId.isNullOrBlank()) return onSuccess(null)
        // categoryId is what the category request uses, while a non-blank altCategoryId takes its
        // place as the search keyword.
        var keyword = categoryId
        if (!altCategoryId.isNullOrBlank()) {
            keyword = altCategoryId
        }
        logDebug("ZaltalinUtil findByCategory $page")
        val mCategoryMaxData = categoryCache[key]
        logDebug("ZaltalinUtil findByCategory $page ${mCategoryMaxData?.page}")
        // Past the short page, only search is used. For example, with a stored page of 3, page 3
        // searches page 1 and page 5 searches page 3. Pages 1 and 2 still go to the category
        // request.
        if (mCategoryMaxData != null && page >= mCategoryMaxData.page) {
            findBySearch(
                coreContainer,
                keyword,
                true,
                page - mCategoryMaxData.page + 1,
                mCategoryMaxData.ids,
                onError
            ) { list ->
                onSuccess(list)
            }
            return
        }
        DPSdk.factory().requestDramaByCategory(categoryId, page, 20, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dramas: List<DPDrama>?, extra: MutableMap<String, Any>?) {
                if (coreContainer.isReleased()) return
                val dramaList = dramas?.map { Zaltalin.create(it) }?.toMutableList()
                // A full page of 20 means the category may have more, so no search results are
                // mixed in.
                if ((dramaList?.size ?: 0) >= 20) {
                    fillInteractions(coreContainer, dramaList) { list ->
                        onSuccess(list)
                    }
                    return
                }
                // Remember the ids already shown so the search fallback can skip them
                val ids = mutableListOf<Long>()
                // The caller's items go into the exclusion list first, so search hits the caller
                // already shows are filtered out.
                val list2 = categoryData.invoke()
                if (!list2.isNullOrEmpty()) {
                    ids.addAll(list2.map { it.id })
                }
                if (!dramaList.isNullOrEmpty()) {
                    ids.addAll(dramaList.map { it.id })
                }
                // The entry is written just before the call below, so the page formula there
                // always gives 1. For example, if category page 3 returns 12 items, the cache
                // becomes (3, ids) and search page 1 results are appended to those 12.
                val maxData = CategoryMaxData(page, ids)
                categoryCache[key] = maxData
                findBySearch(
                    coreContainer,
                    keyword,
                    true,
                    categoryCache[key]?.let { 1 + (page - it.page) } ?: 1,
                    ids,
                    onError
                ) { list ->
                    if (dramaList != null && list != null) {
                        // Search results are dropped when the category returned null. When search
                        // returns null, the category items go on alone.
                        dramaList.addAll(list)
                    }

                    // View counts are filled for the merged list, not just the category part.
                    fillInteractions(coreContainer, dramaList) { mList ->
                        onSuccess(mList)
                    }
                }
            }

            override fun onError(code: Int, message: String?) {
                if (coreContainer.isReleased()) return
                onError?.invoke(code, message)
            }
        })
    }

    /**
     * Uses a page size of 20 and passes highlight to the SDK as given. Excluded ids are filtered
     * after the response, so a page can hold fewer than 20 items even when more exist. View counts
     * are not filled here.
     */
    fun findBySearch(
        coreContainer: CoreContainer,
        keyword: String?,
        highlight: Boolean = true,
        page: Int,
        excludeIds: List<Long>? = null,
        onError: ((Int, String?) -> Unit)? = null,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer.isReleased()) return
        if (!checkSdkStarted(onError)) return
        DPSdk.factory().searchDrama(keyword, highlight, page, 20, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(dramas: List<DPDrama>?, extra: MutableMap<String, Any>?) {
                if (coreContainer.isReleased()) return
                // With null excludeIds, contains yields null, which is not true, so every item is
                // kept.
                val realDramas = dramas?.filter { excludeIds?.contains(it.id) != true }
                    ?.map { Zaltalin.create(it) }?.toMutableList()
                onSuccess(realDramas)
                logDebug("ZaltalinUtil findBySearch $keyword $page ${realDramas?.size}")
            }

            override fun onError(code: Int, message: String?) {
                if (coreContainer.isReleased()) return
                onError?.invoke(code, message)
            }
        })
    }

    /**
     * pageSize goes straight to the SDK, and the mapped items pass through fillInteractions before
     * onSuccess.
     */
    fun findRecommend(
        coreContainer: CoreContainer,
        page: Int,
        pageSize: Int = 20,
        onError: ((Int, String?) -> Unit)? = null,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer.isReleased()) return
        if (!checkSdkStarted(onError)) return
        DPSdk.factory().requestAllDramaByRecommend(page, pageSize, object : IDPWidgetFactory.DramaCallback {

            override fun onSuccess(dramas: List<DPDrama>?, extra: MutableMap<String, Any>?) {
                if (coreContainer.isReleased()) return
                fillInteractions(coreContainer, dramas?.map { Zaltalin.create(it) }?.toMutableList()) { list ->
                    onSuccess(list)
                }
            }

            override fun onError(code: Int, message: String?) {
                if (coreContainer.isReleased()) return
                onError?.invoke(code, message)
            }
        })
    }

    /**
     * A null or empty list is passed back at once without a request. Items are changed in place,
     * so callers that keep the list see the views without using the callback argument.
     */
    fun fillInteractions(
        coreContainer: CoreContainer?,
        list: List<Zaltalin>?,
        onCompleted: (List<Zaltalin>?) -> Unit,
    ) {
        if (list.isNullOrEmpty()) return onCompleted(list)
        // This matches the string ids returned by the interaction API to items, and sets views in
        // place on the same Zaltalin objects. The list passed in is then passed on as-is. Duplicate
        // ids keep only the last item in the map, so an earlier duplicate gets no views.
        val map = list.associateBy { it.id.toString() }
        DataSource.instance.businessAPI.getZaltalinInteractionList(
            ZaltalinIDListRequest(
                platform = ZaltalinPlatform.Toutiao,
                movies = list.map {
                    ZaltalinMovie(
                        id = it.id.toString(),
                        total = it.total
                    )
                }
            )
        ).subscribe(coreContainer) { result ->
            result.data?.forEach {
                // Returned ids that match no item are ignored, and a null data list leaves every
                // view unchanged while onCompleted still runs.
                val item = map[it.id]
                item?.views = it.plays_desc
            }
            onCompleted(list)
        }
    }

    /**
     * Requests a page of 20 items, passing false to the SDK as the third argument, and fills view
     * counts before calling onSuccess.
     */
    fun findAll(
        coreContainer: CoreContainer,
        page: Int,
        onError: ((Int, String?) -> Unit)?,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer.isReleased()) return
        if (!checkSdkStarted(onError)) return
        DPSdk.factory().requestAllDrama(page, 20, false, object : IDPWidgetFactory.DramaCallback {

            override fun onSuccess(dramas: List<DPDrama>?, extra: MutableMap<String, Any>?) {
                if (coreContainer.isReleased()) return
                fillInteractions(coreContainer, dramas?.map { Zaltalin.create(it) }?.toMutableList(), onSuccess)
            }

            override fun onError(code: Int, message: String?) {
                if (coreContainer.isReleased()) return
                onError?.invoke(code, message)
            }
        })
    }

    /**
     * Builds a map from numeric movie id to the played index, and only those ids are requested.
     * For example, the records ("12", 3), ("abc", 1) and ("12", 5) give {12: 5}, so only [12] is
     * requested. Each result receives its index through Zaltalin.create. View counts are not
     * filled.
     */
    fun findByPlayRecords(
        coreContainer: CoreContainer?,
        list: List<ZaltalinPlayRecord>?,
        onError: ((Int, String?) -> Unit)?,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer?.isReleased() == true) return
        if (!checkSdkStarted(onError)) return
        if (list.isNullOrEmpty()) return onSuccess(null)
        val map = list.filter { it.movie_id?.toLongOrNull() != null }
            .associate { Pair(it.movie_id?.toLong() ?: 0L, it.index) }
        DPSdk.factory().requestDrama(map.keys.toList(), object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, message: String?) {
                if (coreContainer?.isReleased() == true) return
                onError?.invoke(code, message)
            }

            override fun onSuccess(dramas: List<DPDrama>?, extra: MutableMap<String, Any>?) {
                if (coreContainer?.isReleased() == true) return
                onSuccess(dramas?.map { Zaltalin.create(it, map[it.id]) }?.toMutableList())
            }
        })
    }

    /**
     * Ids that are null or not numeric are dropped. If every id is dropped, an empty list still
     * goes to the SDK rather than answering null. requestInteraction decides whether view counts
     * are filled.
     */
    fun findByIds(
        coreContainer: CoreContainer?,
        list: List<String?>?,
        requestInteraction: Boolean,
        onError: ((Int, String?) -> Unit)?,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer?.isReleased() == true) return
        if (!checkSdkStarted(onError)) return
        if (list.isNullOrEmpty()) return onSuccess(null)
        DPSdk.factory().requestDrama(list.map { it?.toLongOrNull() }.filterNotNull(), object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, message: String?) {
                if (coreContainer?.isReleased() == true) return
                onError?.invoke(code, message)
            }

            override fun onSuccess(dramas: List<DPDrama>?, extra: MutableMap<String, Any>?) {
                if (coreContainer?.isReleased() == true) return
                val data = dramas?.map { Zaltalin.create(it) }?.toMutableList()
                if (requestInteraction) {
                    fillInteractions(coreContainer, data, onSuccess)
                } else {
                    onSuccess(data)
                }
            }
        })
    }

    /**
     * Reads the app config, loads the hot_zaltalin ids with view counts, and then copies tag and
     * introduction from the config entry onto each result whose id matches. Result order follows
     * the SDK response.
     */
    fun loadHotSearch(
        coreContainer: CoreContainer? = null,
        onError: ((Int, String?) -> Unit)? = null,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer?.isReleased() == true) return
        if (!checkSdkStarted(onError)) return
        DataSource.instance.getAppConfig(coreContainer) { appConfig ->
            val list = appConfig.zaltalin_config?.hot_search
            // Emptiness is checked on hot_search, but the ids actually loaded come from hot_zaltalin.
            // A non-empty hot_search with a null hot_zaltalin passes null to findByIds, which answers
            // null.
            if (list.isNullOrEmpty()) return@getAppConfig onSuccess(null)
            val zaltalin = appConfig.zaltalin_config?.hot_zaltalin
            // Duplicate ids in hot_zaltalin keep the last entry, so only that entry's tag and
            // introduction are applied.
            val map = zaltalin?.associateBy { it.id }
            findByIds(coreContainer, map?.keys?.toList(), true, onError) {
                it?.forEach { item ->
                    if (map != null) {
                        val data = map[item.id.toString()]
                        if (data != null) {
                            item.tag = data.tag
                            item.introduction = data.introduction
                        }
                    }
                }
                onSuccess(it)
            }
        }
    }

    /**
     * Works like loadHotSearch, but douyin_hots is used both for the emptiness check and for the
     * ids. The results are then shuffled and cut to 20.
     */
    fun loadDouyinHots(
        coreContainer: CoreContainer? = null,
        onError: ((Int, String?) -> Unit)? = null,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer?.isReleased() == true) return
        if (!checkSdkStarted(onError)) return
        DataSource.instance.getAppConfig(coreContainer) { appConfig ->
            val list = appConfig.zaltalin_config?.douyin_hots
            if (list.isNullOrEmpty()) return@getAppConfig onSuccess(null)
            val map = list.associateBy { it.id }
            findByIds(coreContainer, map.keys.toList(), true, onError) {
                it?.forEach { item ->
                    val data = map[item.id.toString()]
                    if (data != null) {
                        item.tag = data.tag
                        item.introduction = data.introduction
                    }
                }
                // For example, 35 results give a random 20, and 8 results give all 8 in random
                // order. The selection can change on every call.
                onSuccess(it?.shuffled()?.take(20)?.toMutableList())
            }
        }
    }

    /**
     * No SDK check happens here; findByPlayRecords makes it once the records arrive. cursor is
     * sent as the request's size field.
     */
    fun loadPlayRecords(
        coreContainer: CoreContainer,
        baseDialog: BaseDialog<*>? = null,
        page: Int,
        cursor: Int? = null,
        onError: ((Int, String?) -> Unit)? = null,
        onSuccess: (List<Zaltalin>?) -> Unit,
    ) {
        if (coreContainer.isReleased()) return
        DataSource.instance.businessAPI.getZaltalinPlayRecord(
            BaseZaltalinPagerRequest(
                platform = ZaltalinPlatform.Toutiao,
                page = page,
                size = cursor
            )
        ).subscribe(coreContainer, baseDialog) { result ->
            if (result.isSuccess()) {
                findByPlayRecords(coreContainer, result.data, onError, onSuccess)
            } else {
                // When the server response has no code, -1 is reported instead.
                onError?.invoke(result.code ?: -1, result.message)
            }
        }
    }

    /**
     * Wraps the lookup in a PageData with the server's count, or 0 when it is missing. Errors from
     * the SDK lookup go to onError unwrapped.
     */
    fun loadForeverZaltalin(
        coreContainer: CoreContainer,
        baseDialog: BaseDialog<*>? = null,
        page: Int,
        onError: ((Int, String?) -> Unit)? = null,
        onSuccess: (PageData<Zaltalin>) -> Unit,
    ) {
        if (coreContainer.isReleased()) return
        DataSource.instance.businessAPI.getForeverZaltalin(
            BaseZaltalinPagerRequest(
                platform = ZaltalinPlatform.Toutiao,
                page = page,
            )
        ).subscribe(coreContainer, baseDialog) { response ->
            if (response.isSuccess()) {
                findByPlayRecords(coreContainer, response.data?.list, onError) {
                    // The count comes from the server, not from the list, so it can differ from
                    // the number of items the SDK returned.
                    onSuccess(PageData(response.data?.count ?: 0, it))
                }
            } else {
                onError?.invoke(response.code ?: -1, response.message)
            }
        }
    }

    /**
     * msg is not used. On failure nothing is invoked, so initSdk callers get no error signal.
     */
    private fun notifyStarted(onSuccess: (() -> Unit)?, success: Boolean, msg: String?) {
        if (!success) return
        onSuccess?.invoke()
    }

    /**
     * A given liked value wins. Otherwise the current is_favorite is flipped, so is_favorite true
     * with liked null sends a cancel request. The interaction object itself is not updated here.
     */
    fun toggleForever(
        coreContainer: CoreContainer,
        zaltalin: Zaltalin,
        interaction: ZaltalinInteraction,
        liked: Boolean? = null,
        onResult: ((ApiResult<ApiResponse<Any?>, Any?>, Boolean) -> Unit)? = null,
    ) {
        val forever = liked ?: !interaction.is_favorite
        val baseZaltalinIDRequest = ZaltalinIDRequest(
            platform = ZaltalinPlatform.Toutiao,
            movieId = zaltalin.id
        )
        val subscribe = if (forever) {
            DataSource.instance.businessAPI.foreverZaltalin(baseZaltalinIDRequest)
        } else {
            DataSource.instance.businessAPI.cancelForeverZaltalin(baseZaltalinIDRequest)
        }
        subscribe.subscribe(coreContainer) {
            if (it.isSuccess()) {
                // The event is emitted only on success, and it carries a copy of zaltalin. onResult
                // runs for both success and failure and receives the state that was attempted.
                coreContainer.lifecycleOwner.lifecycleScope.launch {
                    FlowEventBut.zaltalinActionEvent.emit(
                        ZaltalinActionEvent(
                            zaltalin = zaltalin.copy(),
                            action = ZaltalinAction.Forever,
                            value = forever
                        )
                    )
                }
            }
            onResult?.invoke(it, forever)
        }
    }

    /**
     * Returns null for VIP users and for episodes at or below 0. Otherwise it returns the unlock
     * result whether or not anything was unlocked. The toast, report, counter, request and event
     * happen only when hasUnlock is true.
     */
    fun unlockZaltalin(
        coreContainer: CoreContainer,
        pageType: PageSource,
        episode: Int,
        zaltalinConfig: ZaltalinConfig,
        zaltalin: Zaltalin,
        zaltalinInteraction: ZaltalinInteraction,
        needToast: Boolean,
    ): UnlockResult? {
        val currentUserInfo = AppConfig2.currentUserInfo
        if (currentUserInfo?.isVip == true) return null // vip用户免解锁
        if (episode <= 0) return null
        val unlock = zaltalinInteraction.unlock(zaltalin, zaltalinConfig, episode)
        if (unlock.hasUnlock) {
            if (needToast) {
                // The toast lists the unlocked indexes formatted by formatIntList.
                coreContainer.showToast(getFormattedString(R.string.continue_unlock_tips, unlock.indexs.formatIntList()))
            }
            InfocHelper.reportPlayletPlay(InfocEvent.Unlock, zaltalin, pageType)
            // The counter is incremented before the check on the next line runs, so that check
            // sees a count that already includes this unlock.
            DataSource.instance.zaltalinAdUnlockCount++
            DataSource.instance.checkAndSendToutiaoUnlockedAdEvent()
            val unlockZaltalin = DataSource.instance.businessAPI.unlockZaltalin(
                UnlockZaltalinRequest(
                    platform = ZaltalinPlatform.Toutiao,
                    movieId = zaltalin.id,
                    indexes = unlock.indexs
                )
            )
            // The response is not handled here, and the event below is emitted right after the
            // request starts, not after it completes.
            unlockZaltalin.subscribe()
            coreContainer.lifecycleOwner.lifecycleScope.launch {
                FlowEventBut.zaltalinUnlockEvent.emit(
                    ZaltalinUnlockEvent(
                        zaltalin.id, unlock.indexs
                    )
                )
            }
        }
        return unlock
    }
}
