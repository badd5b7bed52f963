/*
 * Abstract data binding for the live CPS fragment layout, holding its list and load-state views as
 * final fields set once by the constructor. Both inflate methods end in
 * ViewDataBinding.inflateInternal with layout fragment_live_cps, and the concrete binding object
 * comes from that call.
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

/**
 * Binding for fragment_live_cps, with a list and its load-state view.
 */
public abstract class FragmentLiveCpsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LoadStateView loadStateView;

  public FragmentLiveCpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LoadStateView loadStateView) {
    // _localFieldCount is passed to ViewDataBinding unchanged; the views are then stored exactly
    // as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadStateView = loadStateView;
  }

  @NonNull
  public static FragmentLiveCpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet it is still the method the one-argument inflate calls. The component is passed
   * straight through to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static FragmentLiveCpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so attaching the root is left to the caller.
    return ViewDataBinding.<FragmentLiveCpsBinding>inflateInternal(inflater, R.layout.fragment_live_cps, null, false, component);
  }
}
