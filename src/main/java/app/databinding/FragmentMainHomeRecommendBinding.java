/*
 * Abstract binding base for the fragment_main_home_recommend layout. It exposes the root frame,
 * the player controls view and the spacer as final fields, plus a bindable HomeViewModel that a
 * subclass sets through setViewModel. The static inflate methods build the concrete binding with
 * no parent through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.HomeViewModel;
import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView;

public abstract class FragmentMainHomeRecommendBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ZaltalinPlayerControlsView playerControls;

  @NonNull
  public final Space spacer;

  /**
   * Null until set; getViewModel returns it unchanged, so callers must allow for null.
   */
  @Bindable
  public HomeViewModel mViewModel;

  public FragmentMainHomeRecommendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootFrame, ZaltalinPlayerControlsView playerControls,
      Space spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.playerControls = playerControls;
    this.spacer = spacer;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @NonNull
  public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil and delegates to the deprecated
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainHomeRecommendBinding>inflateInternal(inflater, R.layout.fragment_main_home_recommend, null, false, component);
  }
}
