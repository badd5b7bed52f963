/*
 * PageLoader drives paged loading for a list. load asks loadData for a page and receives a
 * LoadResult through a callback. onResult or onError then update the optional LoadStateView and
 * the adapter's load-more module. page keeps the last applied page, so More requests page + 1
 * while First starts at 1. result.code, when present, is read as the last page number, otherwise
 * flag marks the last page. Results that arrive after the container is released are dropped.
 */
package app.guide

import com.nortara.core.extensions.logDebug
import ui.container.CoreContainer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import renvoro.cn.xiafan.view.LoadStateView

class PageLoader<Response>(
    private val coreContainer: CoreContainer,
    private val host: BaseQuickAdapter<*, *>? = null,
    private val enabled: Boolean? = null,
    private var stateView: LoadStateView? = null,
    private val loadData: (LoadType, Int, (result: LoadResult<Response>) -> Unit) -> Unit,
    private val interceptor: ((type: LoadType, message: String?) -> Boolean)? = null,
    private val onLoaded: ((LoadType, Int, Response?) -> Unit)? = null,
) {
    /**
     * Last page number applied by onResult, clamped to result.code.
     */
    private var page: Int = 1
    /**
     * Load-more is only available when the host is a LoadMoreModule.
     */
    private val pageHost: BaseLoadMoreModule? get() = if (host is LoadMoreModule) host.loadMoreModule else null
    /**
     * Retry on the state view repeats a First load, and scrolling to the end of a LoadMoreModule
     * adapter requests More.
     */
    init {
        stateView?.onRetry = { load() }
        pageHost?.setOnLoadMoreListener { load(LoadType.More) }
    }
    /**
     * With page 3, load(LoadType.More) requests page 4, and any other type requests page 1.
     */
    fun load(loadType: LoadType = LoadType.First, loadPage: Int = if (loadType == LoadType.More) page + 1 else 1) {
        if (loadType == LoadType.First) {
            stateView?.showLoading()
        }
        loadData.invoke(loadType, loadPage) { result ->
            if (coreContainer.isReleased()) {
                return@invoke
            }
            logDebug("PageUtil load result: loadPage:${loadPage},isSuccess:${result.isSuccess},isEmptyData:${result.flag}")
            if (result.isSuccess) {
                onResult(loadType, loadPage, result)
            } else {
                onError(loadType)
            }
        }
    }
    fun onError(loadType: LoadType, message: String? = null) {
        // An interceptor returning true takes over the error handling; null or false falls through
        // to the default handling.
        val intercepted = interceptor?.invoke(loadType, message)
        if (intercepted == true) {
            return
        }
        when (loadType) {
            LoadType.More -> {
                pageHost?.loadMoreFail()
                coreContainer.showToast(message)
            }

            LoadType.First -> {
                stateView?.showError()
            }

            else -> {}
        }
    }
    fun onResult(loadType: LoadType, loadPage: Int, result: LoadResult<Response>) {
        when (loadType) {
            LoadType.First, LoadType.Refersh -> {
                if (result.flag == true) {
                    stateView?.showEmpty(result.message)
                } else {
                    stateView?.showSuccess()
                }
            }

            LoadType.More -> {
                pageHost?.loadMoreComplete()
            }

            else -> {}
        }
        // Example: loading page 6 with code 5 sets page to 5 and marks it as the last page;
        // loading page 3 with code 5 keeps page 3 with more pages to come.
        page = loadPage
        var isLastPage: Boolean
        val code = result.code
        if (code != null) {
            isLastPage = page >= code
            if (isLastPage) {
                page = code
            }
        } else {
            isLastPage = result.flag == true
        }
        onLoaded?.invoke(loadType, page, result.data)
        if (isLastPage) {
            // The argument is true only when enabled is explicitly false; a null or true enabled
            // passes false.
            pageHost?.loadMoreEnd(enabled == false)
        }
    }
}
