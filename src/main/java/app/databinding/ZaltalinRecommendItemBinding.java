/*
 * Exposes the episode title and the nested list of the item_zaltalin_home_recommend layout. It
 * binds an already inflated view of that layout rather than inflating a new one. bind supplies the
 * default component and delegates to bindWithComponent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public abstract class ZaltalinRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FastTextView episodeTitle;

  public ZaltalinRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FastTextView episodeTitle) {
    // Stores views found by the concrete subclass; _localFieldCount is the number of observed
    // fields given to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.episodeTitle = episodeTitle;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ZaltalinRecommendItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    // Checks the view against item_zaltalin_home_recommend; the view must be inflated from that
    // layout.
    return (ZaltalinRecommendItemBinding)bind(component, view, R.layout.item_zaltalin_home_recommend);
  }

  public static ZaltalinRecommendItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }
}
