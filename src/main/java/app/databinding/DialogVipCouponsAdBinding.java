/*
 * Data-binding base for the VIP coupons ad dialog, holding fifteen final references to its views
 * that the constructor fills once. It also offers two static inflate entry points. It declares no
 * bindable variables, so it only exposes views and nothing here reads or changes them. Inflation
 * always targets R.layout.dialog_vip_coupons_ad with no parent, so the root comes back detached
 * and the caller attaches or shows it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.view.StreamerView;
import renvoro.cn.xiafan.view.TextViewOutline;

public abstract class DialogVipCouponsAdBinding extends ViewDataBinding {
  @NonNull
  public final RoundedConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final ImageView ivAdsCover;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final StreamerView viewStreamer;

  @NonNull
  public final FastTextView btBuy;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final FastTextView tvSub;

  @NonNull
  public final TextViewOutline tvCount;

  @NonNull
  public final TextViewOutline tvFM;

  @NonNull
  public final View dividerView;

  /**
   * The views arrive already resolved, and a subclass must pass them in this parameter order.
   * dividerView is typed as a plain View, so any view kind is accepted for it.
   */
  public DialogVipCouponsAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedConstraintLayout rootLayout, ConstraintLayout clContentLayout, ImageView ivAdsCover,
      Space leftSpace, Space rightSpace, Space spaceBottom, Space topSpace,
      StreamerView viewStreamer, FastTextView btBuy, TextView tvPrice, TextView tvLabel,
      FastTextView tvSub, TextViewOutline tvCount, TextViewOutline tvFM, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.clContentLayout = clContentLayout;
    this.ivAdsCover = ivAdsCover;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.spaceBottom = spaceBottom;
    this.topSpace = topSpace;
    this.viewStreamer = viewStreamer;
    this.btBuy = btBuy;
    this.tvPrice = tvPrice;
    this.tvLabel = tvLabel;
    this.tvSub = tvSub;
    this.tvCount = tvCount;
    this.tvFM = tvFM;
    this.dividerView = dividerView;
  }

  @NonNull
  public static DialogVipCouponsAdBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the process-wide default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, which is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static DialogVipCouponsAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // inflateInternal has DataBindingUtil inflate the layout and create its binding. The generic
    // cast assumes the binding created for this layout is of this type.
    return ViewDataBinding.<DialogVipCouponsAdBinding>inflateInternal(inflater, R.layout.dialog_vip_coupons_ad, null, false, _bindingComponent);
  }
}
