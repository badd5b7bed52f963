/*
 * Abstract data binding for a live shopping product card. It stores the card's root layout, a
 * banner and six text views, and exposes public bindable fields for the live info and the product.
 * It defines no setters, so values reach those fields through the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.youth.banner.Banner;

import renvoro.cn.xiafan.distribution.bean.response.LiveInfo;
import renvoro.cn.xiafan.distribution.bean.response.LiveProduct;

/**
 * Abstract binding for the live product info view, with bindable live info and product fields; the
 * subclass does the binding.
 */
public abstract class ItemLiveShoppingCpsViewBinding extends ViewDataBinding {
  /**
   * All view fields are final and assigned once in the constructor, so a binding keeps the same
   * views for its whole life.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FastTextView priceView;

  @NonNull
  public final FastTextView originalPriceView;

  @NonNull
  public final FastTextView salesView;

  @NonNull
  public final FastTextView nameView;

  @NonNull
  public final FastTextView tagView;

  @NonNull
  public final FastTextView stockView;

  /**
   * Subclasses store the variable here; views change only when they read it in executeBindings.
   */
  @Bindable
  public LiveInfo mLiveInfo;

  /**
   * The subclass reads this field in its product group. Like mLiveInfo, it is applied only when a
   * setter or invalidateAll has marked it dirty.
   */
  @Bindable
  public LiveProduct mLiveProduct;

  public ItemLiveShoppingCpsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Banner banner, FastTextView priceView,
      FastTextView originalPriceView, FastTextView salesView, FastTextView nameView,
      FastTextView tagView, FastTextView stockView) {
    // The local field count is passed to ViewDataBinding unchanged, and the views are stored
    // exactly as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.banner = banner;
    this.priceView = priceView;
    this.originalPriceView = originalPriceView;
    this.salesView = salesView;
    this.nameView = nameView;
    this.tagView = tagView;
    this.stockView = stockView;
  }
}
