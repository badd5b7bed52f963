/*
 * Holds the search screen's views (an edit field, a back icon, a load-state view and a result
 * list) and inflates the activity_search_results layout into a binding. Both inflate methods end
 * in inflateInternal with no parent and no attach, so the caller adds the root to a window itself.
 * SearchResultsBinding is a subclass that fills these fields from its binding array.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.view.LoadStateView;

public abstract class ActivitySearchResultsBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText searchInput;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final LoadStateView loadState;
    @NonNull
    public final RecyclerView resultList;

    public ActivitySearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatEditText edSearch, ImageView ivBack, LoadStateView lsv,
        RecyclerView rvSearchResultList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = edSearch;
        this.backIcon = ivBack;
        this.loadState = lsv;
        this.resultList = rvSearchResultList;
    }

    @NonNull
    public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component held by DataBindingUtil, which is null unless one was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attach false means no parent layout params are applied, and the
        // returned binding's root is detached.
        return ViewDataBinding.<ActivitySearchResultsBinding>inflateInternal(inflater, R.layout.activity_search_results, null, false, component);
    }
}
