/*
 * Abstract binding base for the item_vip_auto_scroll_flipper layout that exposes two FastTextView
 * fields, leftText and rightText. Its inflate methods create the concrete binding through
 * ViewDataBinding.inflateInternal, unattached and without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public abstract class VipAutoScrollFlipperBinding extends ViewDataBinding {
  @NonNull
  public final FastTextView leftText;

  @NonNull
  public final FastTextView rightText;

  /**
   * Stores the two text views after the superclass records the component, root and local field
   * count; each subclass decides which layout views fill these fields.
   */
  public VipAutoScrollFlipperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastTextView leftText, FastTextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.rightText = rightText;
  }

  @NonNull
  public static VipAutoScrollFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VipAutoScrollFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VipAutoScrollFlipperBinding>inflateInternal(inflater, R.layout.item_vip_auto_scroll_flipper, null, false, component);
  }
}
