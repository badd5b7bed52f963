/*
 * Holds typed references to the views of the fragment_shop_cps layout: an app bar with a
 * collapsing toolbar and banner, a row of four commodity entries, a live list inside a scroll
 * container, and a tab strip above a view pager. The subclass finds each view and hands it to the
 * constructor, which stores it and passes the root and field count on to ViewDataBinding. The
 * static inflate methods build the view tree from the layout resource and return the binding
 * unattached. The caller must add the returned root to its own container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.core.extensions.FastViewPager;
import com.mivavik.fast.view.FastNestedScrollCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import renvoro.cn.xiafan.R;

public abstract class FragmentShopCpsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final Banner banner;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final Space spaceTab;

  @NonNull
  public final TabLayout tlTab;

  /**
   * Outer row of the commodity entries; topCommodity1 to topCommodity4 below each consist of a
   * container, an image view and a text view, so changing the entry count means adding or removing
   * three fields and three constructor arguments.
   */
  @NonNull
  public final LinearLayoutCompat topCommodity;

  @NonNull
  public final LinearLayoutCompat topCommodity1;

  @NonNull
  public final AppCompatImageView topCommodity1Img;

  @NonNull
  public final AppCompatTextView topCommodity1Text;

  @NonNull
  public final LinearLayoutCompat topCommodity2;

  @NonNull
  public final AppCompatImageView topCommodity2Img;

  @NonNull
  public final AppCompatTextView topCommodity2Text;

  @NonNull
  public final LinearLayoutCompat topCommodity3;

  @NonNull
  public final AppCompatImageView topCommodity3Img;

  @NonNull
  public final AppCompatTextView topCommodity3Text;

  @NonNull
  public final LinearLayoutCompat topCommodity4;

  @NonNull
  public final AppCompatImageView topCommodity4Img;

  @NonNull
  public final AppCompatTextView topCommodity4Text;

  /**
   * topLive is the list placed inside topLiveRoot, the nested scroll container declared next.
   */
  @NonNull
  public final RecyclerView topLive;

  @NonNull
  public final FastNestedScrollCompat topLiveRoot;

  @NonNull
  public final FastViewPager viewPager;

  /**
   * Each view argument is stored unchanged, so the argument order must match the field it feeds;
   * the subclass takes these views from its bindings array, and _localFieldCount, the number of
   * observed fields, is passed as 0 by FragmentShopCpsBindingImpl.
   */
  public FragmentShopCpsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout abl, Banner banner, CollapsingToolbarLayout ctl, Space spaceTab,
      TabLayout tlTab, LinearLayoutCompat topCommodity, LinearLayoutCompat topCommodity1,
      AppCompatImageView topCommodity1Img, AppCompatTextView topCommodity1Text,
      LinearLayoutCompat topCommodity2, AppCompatImageView topCommodity2Img,
      AppCompatTextView topCommodity2Text, LinearLayoutCompat topCommodity3,
      AppCompatImageView topCommodity3Img, AppCompatTextView topCommodity3Text,
      LinearLayoutCompat topCommodity4, AppCompatImageView topCommodity4Img,
      AppCompatTextView topCommodity4Text, RecyclerView topLive,
      FastNestedScrollCompat topLiveRoot, FastViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.abl = abl;
    this.banner = banner;
    this.ctl = ctl;
    this.spaceTab = spaceTab;
    this.tlTab = tlTab;
    this.topCommodity = topCommodity;
    this.topCommodity1 = topCommodity1;
    this.topCommodity1Img = topCommodity1Img;
    this.topCommodity1Text = topCommodity1Text;
    this.topCommodity2 = topCommodity2;
    this.topCommodity2Img = topCommodity2Img;
    this.topCommodity2Text = topCommodity2Text;
    this.topCommodity3 = topCommodity3;
    this.topCommodity3Img = topCommodity3Img;
    this.topCommodity3Text = topCommodity3Text;
    this.topCommodity4 = topCommodity4;
    this.topCommodity4Img = topCommodity4Img;
    this.topCommodity4Text = topCommodity4Text;
    this.topLive = topLive;
    this.topLiveRoot = topLiveRoot;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentShopCpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component held by DataBindingUtil, which may be null when none
    // was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopCpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToParent false mean the layout is inflated without parent layout
    // params and the returned root is not attached anywhere.
    return ViewDataBinding.<FragmentShopCpsBinding>inflateInternal(inflater, R.layout.fragment_shop_cps, null, false, component);
  }
}
