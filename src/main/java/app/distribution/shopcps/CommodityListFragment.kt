/*
 * Shows one category's products in a two-column staggered grid with paging. The category id comes
 * from the fragment arguments; onViewCreated attaches the adapter and builds a PageLoader whose
 * loader asks the shared view model for a page and whose result handler replaces the list on
 * refresh or appends on load-more.
 */
package app.distribution.shopcps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import ui.container.BaseBindingFragment
import app.cps.CpsViewModel
import app.databinding.FragmentCommodityListBinding
import app.guide.LoadResult
import app.guide.PageLoader
import kotlinx.coroutines.launch
import renvoro.cn.xiafan.distribution.bean.CpsResult
import renvoro.cn.xiafan.distribution.bean.request.SearchProductRequest
import renvoro.cn.xiafan.distribution.bean.request.SearchProductRequestData
import renvoro.cn.xiafan.distribution.bean.response.Product

class CommodityListFragment : BaseBindingFragment<FragmentCommodityListBinding>() {

    /**
     * getInt returns 0 when the key is absent, and 0 is treated as no category.
     */
    private val argId by lazy { requireArguments().getInt("arg_id") }

    private val adapter by lazy { CommodityAdapter(this, ArrayList(), viewModel) }

    /**
     * Scoped to the activity, so every category page and its adapter share one view model.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(CpsViewModel::class.java) }

    /**
     * Set only in onViewCreated after the non-zero id check, so it stays uninitialised for id 0.
     */
    private lateinit var pageUtil: PageLoader<List<Product>>

    private fun newPageUtil() = run {
        PageLoader<List<Product>>(
            coreContainer = this@CommodityListFragment,
            host = adapter,
            stateView = binding.loadStateView,
            loadData = { loadType, page, callback ->
                lifecycleScope.launch {
                    val request = SearchProductRequest(
                        SearchProductRequestData(
                            page = page,
                            first_cids = listOf(argId)
                        )
                    )
                    // Collection runs while the lifecycle is at least CREATED; Loading emissions
                    // are ignored and only Success or Failure reach the PageLoader callback.
                    viewModel.searchProduct(request)
                        .flowWithLifecycle(lifecycle, Lifecycle.State.CREATED)
                        .collect {
                            when (it) {
                                is CpsResult.Loading -> {
                                }
                                is CpsResult.Success -> {
                                    // Passes the products together with whether this page came
                                    // back empty.
                                    callback(LoadResult.Success(it.data.products, it.data.products.isEmpty()))
                                }
                                is CpsResult.Failure -> {
                                    callback(LoadResult.Failure())
                                }
                            }
                        }
                }
            },
            onLoaded = { loadType, page, list ->
                if (loadType.isRefresh()) {
                    // A refresh replaces the rows, other loads append; a null list is treated as
                    // empty.
                    adapter.setList(list ?: emptyList())
                } else {
                    adapter.addData(list ?: emptyList())
                }
            },
        )
    }

    override fun createBinding(inflater: LayoutInflater): FragmentCommodityListBinding {
        return FragmentCommodityListBinding.inflate(inflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy id here evaluates it at creation, so a fragment created without
        // arguments fails here rather than later in view setup.
        argId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (argId == 0) {
            return
        }
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter
        pageUtil = newPageUtil()
        pageUtil.load()
    }
}
