/*
 * Abstract data-binding base for the fragment_main_home_follow layout. It holds the layout's
 * eleven views and a bindable HomeViewModel. A subclass resolves the views and passes them to the
 * constructor. getViewModel reads mViewModel directly, while setViewModel is abstract so the
 * subclass can record the change and schedule a rebind. The static inflate methods inflate the
 * layout without a parent and return the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.FastTextView;

import app.model.HomeViewModel;
import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView;
import renvoro.cn.xiafan.view.LoadStateView;

public abstract class FragmentFollowBinding extends ViewDataBinding {
  public FragmentFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, LoadStateView loadState, ZaltalinPlayerControlsView playerControls,
      RecyclerView rvFollow, RecyclerView rvRecommend, Space spacer, FastTextView tvTitle,
      TextView tvHint, View viewTop, View viewMiddle, View viewBottom) {
    // Must come first, since Java requires the superclass constructor before any field is
    // assigned. The count sets how many observable slots the base tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flContainer = flContainer;
    this.loadState = loadState;
    this.playerControls = playerControls;
    this.rvFollow = rvFollow;
    this.rvRecommend = rvRecommend;
    this.spacer = spacer;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    this.viewTop = viewTop;
    this.viewMiddle = viewMiddle;
    this.viewBottom = viewBottom;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    // Returns null until setViewModel has been called with a model.
    return mViewModel;
  }

  /**
   * Implementations are expected to store the model in mViewModel, which getViewModel reads back.
   */
  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated detached from any parent, so the caller must add the root view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_home_follow, null, false, component);
  }

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LoadStateView loadState;

  @NonNull
  public final ZaltalinPlayerControlsView playerControls;

  @NonNull
  public final RecyclerView rvFollow;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final Space spacer;

  @NonNull
  public final FastTextView tvTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View viewTop;

  @NonNull
  public final View viewMiddle;

  @NonNull
  public final View viewBottom;

  @Bindable
  public HomeViewModel mViewModel;
}
