/*
 * Abstract data-binding base for a live product item: an image, three text views and the bindable
 * LiveProduct. setLiveProduct is left to a concrete subclass. No inflate or bind helpers are
 * declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.distribution.bean.response.LiveProduct;

public abstract class ItemLiveProductBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final FastTextView title;

  @NonNull
  public final FastTextView price;

  @NonNull
  public final FastTextView subtitle;

  /**
   * Direct writes to this field bypass setLiveProduct and so trigger no rebind.
   */
  @Bindable
  public LiveProduct mLiveProduct;

  public ItemLiveProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView image, FastTextView title, FastTextView price, FastTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
    this.price = price;
    this.subtitle = subtitle;
  }

  @Nullable
  public LiveProduct getLiveProduct() {
    // Null until a LiveProduct is set.
    return mLiveProduct;
  }

  public abstract void setLiveProduct(@Nullable LiveProduct liveProduct);
}
