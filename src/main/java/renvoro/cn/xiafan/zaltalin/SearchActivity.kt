/*
 * Search entry page: it pre-fills the input from the KEY_SOURCE extra, uses the KEY_VALUE extra as
 * the hint, and shows a ranked hot-search list and a flow of saved search history. Running a
 * search, tapping a hot item or tapping a history entry opens the results or details page and
 * reports the action through InfocHelper. Search history lives in one mutable list that is read
 * once from DataSource, changed in place, written back after each search or delete, and redrawn by
 * refreshHistoryView. On creation the page posts a NavEvent and also listens for them, finishing
 * itself when checkRepeat on the event returns true.
 */
package renvoro.cn.xiafan.zaltalin

import org.greenrobot.eventbus.EventBus
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.ui2.BaseActivity
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.mivavik.fast.view.FastFlowAdapter
import app.guide.Navigator
import app.databinding.ActivitySearchBinding
import app.databinding.ItemZaltalinCardBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.chad.library.adapter.base.BaseQuickAdapter
import db.SearchType
import db.SkitAction
import zaltalin.ZaltalinUtil
import renvoro.cn.xiafan.R
import renvoro.cn.xiafan.data.DataSource
import renvoro.cn.xiafan.data.entity.LocalSearchHistory
import renvoro.cn.xiafan.data.entity.Zaltalin
import renvoro.cn.xiafan.data.event.NavEvent
import renvoro.cn.xiafan.infoc.InfocHelper
import app.ui.util.getColorCompat
import app.ui.util.getDrawableCompat
import app.ui.util.hideKeyboard
import app.ui.util.requestFocusAndShowKeyboard
import com.mivavik.fast.immersive.ImmersiveConfig

/**
 * 搜索页
 */
class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    /**
     * Text placed in the input when the page opens; when the extra is absent it is null and the
     * field stays empty.
     */
    private val keyword: String? by lazy { intent.getStringExtra("KEY_SOURCE") }

    val isShowSearchBack: Boolean = true

    override fun getBackView(): View = binding.ivBack

    /**
     * Hot-search list; each card's rank badge and background come from the item's position in the
     * adapter.
     */
    private val hotAdapter = object : BaseQuickAdapter<Zaltalin, BaseDataBindingHolder<ItemZaltalinCardBinding>>(
        R.layout.item_search_history_zaltalin,
    ) {

        override fun convert(
            holder: BaseDataBindingHolder<ItemZaltalinCardBinding>,
            item: Zaltalin
        ) {
            val binding: ItemZaltalinCardBinding? = holder.dataBinding
            if (binding != null) {
                binding.zaltalin = item

                // The rank shown is the index plus one, so the first item shows 1.
                val position = getItemPosition(item)
                binding.tvLikes.text = "${position.plus(1)}"

                // Only the first three positions get their own background and badge colour; for
                // example, position 3 shows 4 on the default background with black text.
                when (position) {
                    0 -> {
                        binding.root.background = getDrawableCompat(R.drawable.bg_hot_search_1)
                        binding.tvLikes.setTextColor(getColorCompat(R.color.hot_search_item_text_color_1))
                    }
                    1 -> {
                        binding.root.background = getDrawableCompat(R.drawable.bg_hot_search_2)
                        binding.tvLikes.setTextColor(getColorCompat(R.color.hot_search_item_text_color_2))
                    }
                    2 -> {
                        binding.root.background = getDrawableCompat(R.drawable.bg_hot_search_3)
                        binding.tvLikes.setTextColor(getColorCompat(R.color.hot_search_item_text_color_3))
                    }
                    else -> {
                        binding.root.background = getDrawableCompat(R.drawable.bg_hot_search_default)
                        binding.tvLikes.setTextColor(getColorCompat(R.color.black))
                    }
                }

                binding.root.setOnClickListener {
                    Navigator.openZaltalinDetails(this@SearchActivity, DetailsZaltalinFrom.Default, item)

                    InfocHelper.reportPlayletSearch(
                        SearchType.SearchClick,
                        SkitAction.HotZaltalin,
                        item.title,
                        ""
                    )
                }
            }
        }
    }

    /**
     * If no history is stored, this starts as a new empty list. This same list is passed to
     * recordAdapter and is changed in place by the delete button and by doSearch.
     */
    private val searchHistory: MutableList<String> by lazy {
        // 搜索历史
        DataSource.instance.localSearchHistorySource?.searchLists ?: mutableListOf()
    }

    private val recordAdapter: FastFlowAdapter<String> by lazy {
        FastFlowAdapter(
            R.layout.item_search_history_record, searchHistory, { itemView, item, _ ->
                itemView.findViewById<TextView>(R.id.tv_search_record_item)?.text = item
            }
        ) { _, item, _ ->
            InfocHelper.reportPlayletSearch(
                SearchType.SearchClick,
                SkitAction.HistorySearch,
                item,
                item
            )
            Navigator.openSearchResults(this@SearchActivity, item)
        }
    }

    private val pageState = ImmersiveConfig.light()

    override fun getImmersiveConfig(): ImmersiveConfig = pageState

    override fun createBinding() = ActivitySearchBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets any page that receives the event use checkRepeat to decide whether to close.
        EventBus.getDefault().post(NavEvent(this))

        // A blank hint is ignored, so the hint from the layout stays.
        this.hint?.let {
            if (!it.isBlank()) {
                binding.edSearch.hint = it
            }
        }
        binding.edSearch.setText(keyword)
        binding.edSearch.requestFocusAndShowKeyboard()

        // 触摸热门列表时，隐藏键盘
        binding.rvHot.setOnTouchListener { _, _ ->
            this@SearchActivity.hideKeyboard()
            // Returning false lets the list still handle the touch for scrolling and clicks.
            false
        }

        // 滚动页面时，隐藏键盘
        binding.nsv.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            this@SearchActivity.hideKeyboard()
        }

        // 刷新历史
        refreshHistoryView()

        binding.tvSearchDelete.setOnClickListener {
            // Saves an empty history, then clears the in-memory list so a later search cannot
            // bring the old entries back. The section is hidden directly instead of through
            // refreshHistoryView.
            DataSource.instance.localSearchHistorySource = LocalSearchHistory(ArrayList())
            searchHistory.clear()
            binding.clSearchHistoryRoot.visibility = View.GONE
        }

        // 刷新热门列表
        binding.rvHot.adapter = hotAdapter
        // The page-show event is reported inside the callback, so it is sent only after the hot
        // list has loaded.
        ZaltalinUtil.loadHotSearch(this) {
            hotAdapter.setList(it)
            InfocHelper.reportPlayletSearch(
                SearchType.SearchPageShow,
                SkitAction.DefaultSearch,
                "",
                ""
            )
        }

        binding.tvSearch.setOnClickListener { doSearch() }

        binding.edSearch.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            // Returning true consumes every editor action, not only the search action.
            true
        }
    }

    override fun usesEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavEvent(event: NavEvent) {
        if (event.checkRepeat(this)) {
            finish()
        }
    }

    /**
     * 刷新历史记录view
     */
    private fun refreshHistoryView() {
        if (searchHistory.isNotEmpty()) {
            binding.clSearchHistoryRoot.visibility = View.VISIBLE

            // The flow adapter is attached only when history first becomes non-empty. After that
            // the shared list already holds the change, so a data-set notification is enough.
            if (binding.flHistory.adapter == null) {
                binding.flHistory.adapter = recordAdapter
            } else {
                recordAdapter.notifyDataSetChanged()
            }
        } else {
            binding.clSearchHistoryRoot.visibility = View.GONE
        }
    }

    /**
     * 搜索事件
     */
    private fun doSearch() {
        // 优先搜输入框，输入框没有内容就搜hint
        var text = binding.edSearch.text?.toString()
        if (text.isNullOrBlank()) {
            // Blank input falls back to the hint; for example, empty input with hint "abc"
            // searches "abc". If both are blank, a toast is shown and nothing is recorded.
            text = hint
        }
        if (text.isNullOrBlank()) {
            showToast(R.string.search_hot_toast_text)
        } else {
            InfocHelper.reportPlayletSearch(
                SearchType.ExecuteSearch,
                SkitAction.DefaultSearch,
                "",
                text
            )
            Navigator.openSearchResults(this, text, false)

            // 记录搜索历史
            searchHistory.add(0, text)
            // Assigning a new LocalSearchHistory built from the updated list writes the whole
            // history back.
            DataSource.instance.localSearchHistorySource = LocalSearchHistory(searchHistory)
            refreshHistoryView()
        }
    }

    /**
     * 输入框hint
     */
    private val hint: String? by lazy { intent.getStringExtra("KEY_VALUE") }
}
