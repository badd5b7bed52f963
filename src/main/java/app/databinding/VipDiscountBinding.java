/*
 * Declares the two views and the bindable discount value shared by bindings of a vip discount
 * layout; a subclass must implement setDiscount.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.vip.data.VipDiscountWriting;

public abstract class VipDiscountBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final AppCompatTextView title;

  @Bindable
  public VipDiscountWriting mDiscount;

  public VipDiscountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  @Nullable
  public VipDiscountWriting getDiscount() {
    // Returns mDiscount as currently held; it is null until something assigns it.
    return mDiscount;
  }

  public abstract void setDiscount(@Nullable VipDiscountWriting discount);
}
