/*
 * Fetches shop and live-room data from the CPS service for the pages of one activity. Every call
 * goes through request, which folds the HTTP status, the API code and any exception into one
 * CpsResult. Product and category loads are cold Flows that start with Loading. The first live
 * list is a shared, replayed Flow, and the link endpoints answer through callbacks. The service is
 * built on first use from the CPS_API_URL meta-data, and the banner and shop material lists are
 * fixed in code.
 */
package app.cps

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.flowWithLifecycle
import app.config.AppConfig2
import com.nortara.core.extensions.preloadUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import net.ellazo.createService
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.distribution.CpsApi
import renvoro.cn.xiafan.distribution.bean.CpsResult
import renvoro.cn.xiafan.distribution.bean.Material
import renvoro.cn.xiafan.distribution.bean.request.CategoryProductRequest
import renvoro.cn.xiafan.distribution.bean.request.H5AggregateRequest
import renvoro.cn.xiafan.distribution.bean.request.LinkLiveData
import renvoro.cn.xiafan.distribution.bean.request.LinkLiveRequest
import renvoro.cn.xiafan.distribution.bean.request.LinkProductRequest
import renvoro.cn.xiafan.distribution.bean.request.SearchLiveRequest
import renvoro.cn.xiafan.distribution.bean.request.SearchLiveRequestData
import renvoro.cn.xiafan.distribution.bean.request.SearchProductRequest
import renvoro.cn.xiafan.distribution.bean.response.CategoryProductResponseData
import renvoro.cn.xiafan.distribution.bean.response.CpsResponse
import renvoro.cn.xiafan.distribution.bean.response.LinkLiveResponseData
import renvoro.cn.xiafan.distribution.bean.response.LinkProductResponseData
import renvoro.cn.xiafan.distribution.bean.response.LiveInfo
import renvoro.cn.xiafan.distribution.bean.response.Product
import renvoro.cn.xiafan.distribution.bean.response.SearchProductResponseData
import retrofit2.Call

/**
 * Shop and live-shopping data of the Hot tab, shared by the pages of one activity.
 */
class CpsViewModel : ViewModel() {

    /**
     * Requests carry their own MD5 sign (CpsRequest), so the service adds no body signature.
     */
    private val api by lazy {
        // A null URL makes !! throw on first access. Every access happens inside request's try, so
        // that call ends as Failure(-1), and lazy tries again on the next access.
        createService(AppConfig2.readMetaDataWithDefault("CPS_API_URL")!!, CpsApi::class.java, false)
    }

    /**
     * Banner of the shop page; each id is the material_id of an H5 aggregate page.
     */
    val bannerMaterials = listOf(
        Material(1, "会场", R.drawable.cps_material_venue),
        Material(2, "超值好店", R.drawable.cps_material_shop),
        Material(3, "限时秒杀", R.drawable.cps_material_seckill),
    )

    /**
     * The four top commodities of the shop page.
     */
    val topShopMaterials = listOf(
        Material(1, "会场", R.drawable.cps_material_venue),
        Material(2, "超值好店", R.drawable.cps_material_shop),
        Material(3, "限时秒杀", R.drawable.cps_material_seckill),
        Material(4, "品牌特卖", R.drawable.cps_material_brand),
    )

    /**
     * Runs the call off the main thread. Success needs HTTP success and code 0 with data; anything
     * else is a Failure with the HTTP code, the API code and its description.
     */
    private suspend fun <T> request(call: () -> Call<CpsResponse<T>>): CpsResult<T> =
        withContext(Dispatchers.IO) {
            try {
                // execute blocks the thread, which is why the whole block runs on Dispatchers.IO.
                val response = call().execute()
                val body = response.body()
                val data = body?.data
                // For example, HTTP 200 with code 0 but null data is Failure(200, 0, desc), not
                // Success. HTTP 500 with no body gives Failure(500, null, the HTTP message).
                if (response.isSuccessful && body?.code == 0 && data != null) {
                    CpsResult.Success(data)
                } else {
                    CpsResult.Failure(response.code(), body?.code, body?.desc ?: response.message())
                }
            } catch (e: Exception) {
                // Any exception thrown while building or executing the call becomes a Failure with
                // HTTP code -1, no API code and the exception's message.
                CpsResult.Failure(-1, null, e.message)
            }
        }

    /**
     * Each collection emits Loading, then one final result, and runs the request anew.
     */
    fun searchProduct(request: SearchProductRequest): Flow<CpsResult<SearchProductResponseData>> = flow {
        emit(CpsResult.Loading())
        emit(request { api.searchProduct(request) })
    }

    /**
     * Top-level categories (parent id 0) of the shop page.
     */
    fun loadCategoryProduct(): Flow<CpsResult<CategoryProductResponseData>> = flow {
        emit(CpsResult.Loading())
        emit(request { api.categoryProduct(CategoryProductRequest(0)) })
    }

    private suspend fun searchLive(data: SearchLiveRequestData) =
        request { api.searchLive(SearchLiveRequest(data)) }

    /**
     * First page of live rooms, an empty list when the request fails. The request runs once in
     * the given scope and its result is replayed to every collector.
     */
    fun getFirstLiveList(scope: CoroutineScope): Flow<List<LiveInfo>> = flow {
        // Each call of getFirstLiveList builds a new shared flow, so the single request and its
        // replay are shared only among collectors of the same returned instance.
        val result = searchLive(SearchLiveRequestData())
        // A Success with null live_infos also gives an empty list, so collectors cannot tell "no
        // rooms" from a failed request.
        emit(if (result is CpsResult.Success) result.data.live_infos.orEmpty() else emptyList())
    }.shareIn(scope, SharingStarted.Lazily, 1)

    /**
     * Loads one page of live rooms while the lifecycle is at least CREATED and reports it through
     * onSuccess, or onFailure when the request fails.
     */
    suspend fun observeCurrentLiveList(
        lifecycle: Lifecycle,
        page: Int,
        sortBy: Int,
        sortType: Int,
        onFailure: () -> Unit,
        onSuccess: (List<LiveInfo>) -> Unit
    ) {
        // flowWithLifecycle rests on repeatOnLifecycle, which returns only once the lifecycle is
        // destroyed. The caller's coroutine therefore stays suspended here even after the single
        // page has been delivered.
        flow { emit(searchLive(SearchLiveRequestData(page = page, sort_by = sortBy, sort_type = sortType))) }
            .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
            .collect {
                if (it is CpsResult.Success) {
                    onSuccess(it.data.live_infos.orEmpty())
                } else {
                    onFailure()
                }
            }
    }

    /**
     * Suspends until the link request finishes, then calls back exactly once: (true, data) on
     * success and (false, null) otherwise.
     */
    suspend fun fetchLinkLive(
        authorOpenId: String,
        authorBuyinId: String?,
        ext: String?,
        callback: (isSuccess: Boolean, data: LinkLiveResponseData?) -> Unit
    ) {
        val result = request {
            api.linkLive(LinkLiveRequest(LinkLiveData(authorOpenId, authorBuyinId, live_ext = ext)))
        }
        if (result is CpsResult.Success) callback(true, result.data) else callback(false, null)
    }

    suspend fun fetchLinkProduct(
        product: Product,
        callback: (isSuccess: Boolean, data: LinkProductResponseData?) -> Unit
    ) {
        val result = request { api.linkProduct(LinkProductRequest(product)) }
        if (result is CpsResult.Success) callback(true, result.data) else callback(false, null)
    }

    /**
     * Links of the material's H5 aggregate page, opened full screen.
     */
    suspend fun fetchH5Aggregate(
        materialId: Long,
        callback: (isSuccess: Boolean, dyDeeplink: String?, dyZlink: String?) -> Unit
    ) {
        // The id is sent as its decimal string; for example, material 3 becomes "3".
        val result = request { api.h5Aggregate(H5AggregateRequest(materialId.toString())) }
        if (result is CpsResult.Success) {
            // A Success can still yield two null links when the response has no full_screen part,
            // so callers must check the links and not only isSuccess.
            callback(true, result.data.full_screen?.dy_deeplink, result.data.full_screen?.dy_zlink)
        } else {
            callback(false, null, null)
        }
    }

    /**
     * Opens the deeplink with a view Intent. When no app takes it, the zlink is loaded in a hidden
     * WebView whose client starts the app the page leads to.
     */
    fun openDeepLink(deeplink: String, zlink: String, context: Context) {
        // Only ActivityNotFoundException reaches the fallback, and the fallback needs an Activity
        // context. From any other context, a deeplink that no app takes opens nothing.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
            // NEW_TASK lets the start succeed from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            (context as? Activity)?.preloadUrl(zlink)
        }
    }
}
