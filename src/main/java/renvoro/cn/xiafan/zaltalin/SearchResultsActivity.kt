/*
 * Shows paged search results for the query in the KEY_SOURCE extra. PageLoader fetches each page
 * through ZaltalinUtil.findBySearch using the current sourceText. A refresh replaces the list and
 * scrolls to the top, and later pages are appended. Tapping the input reopens the search page with
 * the query and closes this page without animation, and a new intent replaces the query and
 * reloads.
 */
package renvoro.cn.xiafan.zaltalin

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui2.BaseActivity
import app.guide.LoadResult
import app.guide.Navigator
import app.guide.PageLoader
import app.databinding.ActivitySearchResultsBinding
import zaltalin.ZaltalinFavoriteAdapter
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.data.entity.Zaltalin
import com.mivavik.fast.immersive.ImmersiveConfig

class SearchResultsActivity : BaseActivity<ActivitySearchResultsBinding>() {

    /**
     * Defaults to true when the extra is absent. When it is false, back closes the page with no
     * transition animation.
     */
    private val exitOnBack: Boolean by lazy { intent.getBooleanExtra("KEY_VALUE", true) }

    override fun getBackView(): View = binding.backIcon

    private val stateHelper = ImmersiveConfig.light()

    private var sourceText: String? = null

    private val resultAdapter: ZaltalinFavoriteAdapter by lazy {
        ZaltalinFavoriteAdapter(
            this,
            showTotalOnly = true,
            source = DetailsZaltalinFrom.Default
        )
    }

    /**
     * loadData reads sourceText each time it runs, so the query must be set before load() is
     * called. A success is flagged as the end when the returned page is null or empty.
     */
    private val pageLoader: PageLoader<List<Zaltalin>> by lazy {
        PageLoader(
            this,
            host = resultAdapter,
            loadData = { _, page, resultHandler ->
                ZaltalinUtil.findBySearch(
                    this, sourceText, page = page, onError = { _, _ ->
                        resultHandler.invoke(
                            LoadResult.Failure()
                        )
                    }, onSuccess =
                {
                    resultHandler.invoke(
                        LoadResult.Success(it, it.isNullOrEmpty())
                    )
                })
            },
            stateView = binding.loadState,
            onLoaded = { cause, _, data ->
                if (cause.isRefresh()) {
                    resultAdapter.setList(data)
                    binding.resultList.scrollToPosition(0)
                } else {
                    // A null page appends nothing.
                    resultAdapter.addData(data ?: emptyList())
                }
            }
        )
    }

    override fun getImmersiveConfig(): ImmersiveConfig = stateHelper

    override fun createBinding() = ActivitySearchResultsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.resultList.adapter = resultAdapter
        sourceText = this.intent?.getStringExtra("KEY_SOURCE")

        binding.searchInput.setText(sourceText)
        binding.searchInput.setOnClickListener {
            // If there is no query, the search page opens with an empty string.
            Navigator.openSearch(this, query = sourceText ?: "", animated = false)
            finish()
            overridePendingTransition(0, 0)
        }

        pageLoader.load()
    }

    override fun onBackPressed() {
        if (exitOnBack) {
            super.onBackPressed()
        } else {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    /**
     * 重复打开的时候触发
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // sourceText is replaced before load() so that the reload searches the new text.
        sourceText = intent?.getStringExtra("KEY_SOURCE")
        binding.searchInput.setText(sourceText)

        pageLoader.load()
    }
}
