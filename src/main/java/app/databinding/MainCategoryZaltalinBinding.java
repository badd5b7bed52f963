/*
 * Exposes the load-state view and the list of the fragment_main_category_zaltalin layout as fields
 * and inflates that layout. inflate adds the default binding component and routes through
 * inflateWithComponent to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.view.LoadStateView;

public abstract class MainCategoryZaltalinBinding extends ViewDataBinding {
  @NonNull
  public final LoadStateView loadState;

  @NonNull
  public final RecyclerView recyclerView;

  public MainCategoryZaltalinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadStateView loadState, RecyclerView recyclerView) {
    // Stores the views found by the concrete subclass, which must supply both non-null.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadState = loadState;
    this.recyclerView = recyclerView;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static MainCategoryZaltalinBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached, so the caller must add the
    // returned root to a container.
    return ViewDataBinding.<MainCategoryZaltalinBinding>inflateInternal(inflater, R.layout.fragment_main_category_zaltalin, null, false, component);
  }

  @NonNull
  public static MainCategoryZaltalinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
