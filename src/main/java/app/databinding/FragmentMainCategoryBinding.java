/*
 * Exposes the views of the fragment_main_category layout, among them a banner, tab strip, pager,
 * list and pull-to-refresh container, together with a bindable HomeViewModel. The class is
 * abstract: getViewModel reads the mViewModel field, while setViewModel is left for a subclass to
 * implement. The static inflate methods return whatever binding ViewDataBinding.inflateInternal
 * creates for the layout. Views arrive in the constructor already resolved and are kept in final
 * fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import app.model.HomeViewModel;

import renvoro.cn.xiafan.R;

public abstract class FragmentMainCategoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Space space;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FastTextView textOne;

  @NonNull
  public final FastTextView textTwo;

  @NonNull
  public final FastTextView textThree;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundedView roundedView;

  @NonNull
  public final ViewPager2 viewPager;

  @Bindable
  public HomeViewModel mViewModel;

  /**
   * Forwards the binding component, root view and local observable field count to ViewDataBinding
   * before storing the views; the order of the view parameters fixes which argument lands in which
   * field.
   */
  public FragmentMainCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, Banner banner, CoordinatorLayout coordinator,
      CollapsingToolbarLayout collapsingToolbar, Group group, ImageView ivBackground,
      ImageView ivShadow, SmartRefreshLayout smartRefresh, RecyclerView recyclerView, Space space,
      TabLayout tabLayout, FastTextView textOne, FastTextView textTwo, FastTextView textThree,
      View divider, RoundedView roundedView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.banner = banner;
    this.coordinator = coordinator;
    this.collapsingToolbar = collapsingToolbar;
    this.group = group;
    this.ivBackground = ivBackground;
    this.ivShadow = ivShadow;
    this.smartRefresh = smartRefresh;
    this.recyclerView = recyclerView;
    this.space = space;
    this.tabLayout = tabLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.divider = divider;
    this.roundedView = roundedView;
    this.viewPager = viewPager;
  }

  @Nullable
  public HomeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable HomeViewModel viewModel);

  @NonNull
  public static FragmentMainCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which is null when none has been
    // set.
    return inflateInternal(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainCategoryBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, then casts the result; the cast holds only while
    // the layout resource is generated as this binding type.
    return (FragmentMainCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_category, null, false, component);
  }
}
