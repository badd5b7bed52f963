/*
 * Holds typed references to the ten views of the search screen layout and inflates that layout
 * through data binding. The constructor only stores views that are already resolved, and it passes
 * the binding component, root and local field count on to ViewDataBinding. Both inflate overloads
 * end in inflateInternal with no parent and attachment off. The returned root therefore stands
 * alone, and the caller must attach it, for example as an activity's content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.FastFlowLayout;
import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clSearchHistoryRoot;

  @NonNull
  public final AppCompatEditText edSearch;

  @NonNull
  public final FastFlowLayout flHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final FastTextView tvHotView;

  @NonNull
  public final FastTextView tvSearch;

  @NonNull
  public final RoundedImageView tvSearchDelete;

  @NonNull
  public final FastTextView tvSearchTitle;

  /**
   * Every view argument is stored exactly as given, because the caller resolves them from the
   * inflated hierarchy. _localFieldCount tells the base class how many observable local fields it
   * tracks.
   */
  public ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clSearchHistoryRoot, AppCompatEditText edSearch, FastFlowLayout flHistory,
      ImageView ivBack, NestedScrollView nsv, RecyclerView rvHot, FastTextView tvHotView,
      FastTextView tvSearch, RoundedImageView tvSearchDelete, FastTextView tvSearchTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearchHistoryRoot = clSearchHistoryRoot;
    this.edSearch = edSearch;
    this.flHistory = flHistory;
    this.ivBack = ivBack;
    this.nsv = nsv;
    this.rvHot = rvHot;
    this.tvHotView = tvHotView;
    this.tvSearch = tvSearch;
    this.tvSearchDelete = tvSearchDelete;
    this.tvSearchTitle = tvSearchTitle;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with whatever component DataBindingUtil holds as its default, which is null when
    // none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, which is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // With a null parent, LayoutInflater cannot build layout parameters, so the root's own layout_
    // attributes are not applied until something attaches it.
    return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, _bindingComponent);
  }
}
