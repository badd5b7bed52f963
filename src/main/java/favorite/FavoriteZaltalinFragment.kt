/*
 * Shows a paged list of either play records or favorited items, picked by a position argument that
 * newInstance stores and historyPosition reads back (0 means play records, 1 means favorites). The
 * pager calls loadData for each page, which sends the request to ZaltalinUtil and turns its
 * callbacks into a LoadResult. It then hands the rows to onLoaded, which replaces or extends the
 * adapter. onFirstResume attaches the adapter and then starts loading. In favorites mode it also
 * listens for favorite changes and edits the list in place.
 */
package favorite

import android.os.Bundle
import android.view.LayoutInflater
import ui.container.BaseBindingFragment
import app.databinding.FragmentFavoriteListBinding
import app.guide.LoadResult
import app.guide.PageLoader
import app.ui.collectInLifecycle
import app.ui.util.getStringRes
import zaltalin.ZaltalinFavoriteAdapter
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.FlowEventBut
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.event.ZaltalinAction
import renvoro.cn.xiafan.zaltalin.DetailsZaltalinFrom
import renvoro.cn.xiafan.view.LoadStateView

class FavoriteZaltalinFragment: BaseBindingFragment<FragmentFavoriteListBinding>() {

    private val historyPosition: Int by lazy {
        // With no arguments bundle this gives 1 (favorites); with a bundle lacking the key it
        // gives 0 (play records).
        arguments?.getInt("history_favorite_position", 0) ?: 1
    }

    private val adapter: ZaltalinFavoriteAdapter by lazy {
        ZaltalinFavoriteAdapter(
            this,
            source = if (historyPosition == 0) DetailsZaltalinFrom.HistoryRecord else DetailsZaltalinFrom.Favorite)
    }

    private val pager: PageLoader<List<Zaltalin>> by lazy {
        PageLoader(
            this,
            adapter,
            stateView = binding.lsv,
            loadData = { type, page, callback ->
                fun errorCallback(errc: Int?, msg: String?) = callback(LoadResult.Failure())
                fun successCallback(data: List<Zaltalin>?) {
                    // A null or empty page is marked empty, with a message that depends on the
                    // mode.
                    callback(
                        LoadResult.Success(
                            data,
                            data == null || data.isEmpty(),
                            if (historyPosition == 0)  getStringRes(R.string.no_zaltalin_list_text) else getStringRes(R.string.no_favorite_list_text)
                        )
                    )
                }
                when (historyPosition) {
                    // The error code and message are dropped; any failure becomes a plain
                    // LoadResult.Failure.
                    0 -> ZaltalinUtil.loadPlayRecords(this, page = page, onError = ::errorCallback, onSuccess = ::successCallback)
                    1 -> ZaltalinUtil.loadForeverZaltalin(this, page = page, onError = ::errorCallback) { data -> successCallback(data.list) }
                }

            },
            onLoaded = { loadType, page, data ->
                if (loadType.isRefresh()) {
                    adapter.setList(data)
                } else {
                    // Paged results are appended, and a null page counts as no rows.
                    adapter.addData(data ?: emptyList())
                }
            }
        )
    }

    companion object {
        fun newInstance(position: Int) = FavoriteZaltalinFragment().apply {
            arguments = Bundle().apply {
                putInt("history_favorite_position", position)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater): FragmentFavoriteListBinding {
        return FragmentFavoriteListBinding.inflate(inflater)
    }

    override fun onFirstResume() {
        super.onFirstResume()
        binding.rvFavorite.adapter = adapter
        if (historyPosition == 1) {
            FlowEventBut.zaltalinActionEvent.collectInLifecycle(this) { event ->
                if (event.action == ZaltalinAction.Forever && binding.lsv.state != LoadStateView.LoadState.Loading) {
                    if (!event.value) {
                        // An unfavorite removes the first row with the same id; if no row matches,
                        // nothing changes.
                        adapter.data.firstOrNull { it.id == event.zaltalin.id }?.let {
                            adapter.remove(it)
                        }
                        if (adapter.data.isEmpty()) {
                            binding.lsv.showEmpty(if (historyPosition == 0) getStringRes(R.string.no_zaltalin_list_text) else getStringRes(R.string.no_favorite_list_text))
                        }
                    } else {
                        if (binding.lsv.state == LoadStateView.LoadState.Empty) {
                            binding.lsv.showSuccess()
                        }
                        // The position is read before inserting, so the list follows the new first
                        // item only if the user was already at the start.
                        val isTop = !binding.rvFavorite.canScrollHorizontally(-1)
                        adapter.addData(0, event.zaltalin)
                        if (isTop) {
                            binding.rvFavorite.scrollToPosition(0)
                        }
                    }
                }
            }
        }
        // Runs after the adapter is attached, so onLoaded has a list to fill.
        pager.load()
    }
}
