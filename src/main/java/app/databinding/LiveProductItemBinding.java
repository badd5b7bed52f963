/*
 * Concrete data binding for a layout that shows one LiveProduct: its cover image, discount price
 * and current coupon price. setLiveProduct stores the product, marks it dirty and requests a
 * rebind. executeBindings later reads the dirty bits, clears them under the lock and copies the
 * product's values into the views. invalidateAll, called at the end of construction, forces the
 * first full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import app.ui.ViewBindingAdaptersKt;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.distribution.bean.response.LiveProduct;

public class LiveProductItemBinding extends ItemLiveProductBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Places the view with ID tv_living_cps_show at index 4 of the five-slot bindings array.
    sViewsWithIds.put(R.id.tv_living_cps_show, 4);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Variable ID that setVariable accepts for the LiveProduct; any other ID makes it return false.
   */
  private static final int LAYOUT_LIVEPRODUCT = 8;
  // dirty flag
  public long dirtyFlags = -1;

  public LiveProductItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public LiveProductItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
      super(bindingComponent, root, 0
      ,(RoundedImageView) bindings[1]
      ,(FastTextView) bindings[4]
      ,(FastTextView) bindings[3]
      ,(FastTextView) bindings[2]
      );
    this.image.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.price.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 means everything is stale. It overwrites a pending 0x1 bit, which does no harm
      // because executeBindings checks both bits with the mask 0x3.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (LAYOUT_LIVEPRODUCT == variableId) {
      setLiveProduct((LiveProduct) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setLiveProduct(@Nullable LiveProduct liveProduct) {
    this.mLiveProduct = liveProduct;
    synchronized(this) {
      // Bit 0x1 marks the product as changed. For example, flags 0 become 0x1, and 0x1 & 0x3 is
      // nonzero, so the next executeBindings refreshes the views.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(LAYOUT_LIVEPRODUCT);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so no field change causes a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and resets the flags under the lock, so a setLiveProduct that arrives mid-bind sets
      // a fresh bit and requests another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    LiveProduct liveProduct = this.mLiveProduct;
    java.lang.String liveProductNowCouponPrice = null;
    java.lang.String liveProductCover = null;
    java.lang.String liveProductDiscountPrice = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // read liveProduct != null
      boolean liveProductJavaLangObjectNull = false;



      liveProductJavaLangObjectNull = (liveProduct) != (null);
      // With a null product all three strings stay null and are still passed to the views below.
      if (liveProductJavaLangObjectNull) {


        liveProductNowCouponPrice = liveProduct.getNowCouponPrice();
        liveProductCover = liveProduct.getCover();
        liveProductDiscountPrice = liveProduct.getDiscountPrice();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdaptersKt.setCoverImage(this.image, liveProductCover);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, liveProductDiscountPrice);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, liveProductNowCouponPrice);
    }
  }

}
