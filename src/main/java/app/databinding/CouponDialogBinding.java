/*
 * Declares typed references to every view with an id in the dialog_vip_win_back layout and
 * inflates that layout into a binding. A concrete subclass supplies the views to the protected
 * constructor, which stores each one in a final field that never changes afterwards. Both inflate
 * methods end in ViewDataBinding.inflateInternal with no parent and no attachment.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.tencent.qgame.animplayer.AnimView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.view.StreamerView;

/**
 * Binding for the win-back coupon dialog (dialog_vip_win_back). Fields follow the layout ids;
 * VipPayDialogBinding fills them.
 */
public abstract class CouponDialogBinding extends ViewDataBinding {
  /**
   * A player view typed as AnimView, so callers can drive it without a cast.
   */
  @NonNull
  public final AnimView avPayAnim;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundedConstraintLayout clCoupons;

  @NonNull
  public final ConstraintLayout clOriginal;

  @NonNull
  public final ConstraintLayout clPay;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlOriginal;

  @NonNull
  public final RelativeLayout rlPrice;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final Space spacePay;

  @NonNull
  public final Space spaceTitle;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final StreamerView svVipPay;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvOriginalName;

  /**
   * Only tvPay and tvPayTag are FastTextView; the other texts are plain TextView.
   */
  @NonNull
  public final FastTextView tvPay;

  @NonNull
  public final FastTextView tvPayTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceName;

  @NonNull
  public final TextView tvPromotion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOriginalStrikethrough;

  @NonNull
  public final View vPriceStrikethrough;

  /**
   * Arguments must come in exactly this order. Same-typed neighbours, such as the four Space views
   * or the TextViews, would still compile in another order and silently swap.
   */
  protected CouponDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnimView avPayAnim, ConstraintLayout clContent, RoundedConstraintLayout clCoupons,
      ConstraintLayout clOriginal, ConstraintLayout clPay, ConstraintLayout clPrice,
      ImageView ivArrow, ImageView ivClose, RelativeLayout rlOriginal, RelativeLayout rlPrice,
      Space spaceBottom, Space spacePay, Space spaceTitle, Space spaceTop, StreamerView svVipPay,
      TextView tvOriginal, TextView tvOriginalName, FastTextView tvPay, FastTextView tvPayTag,
      TextView tvPrice, TextView tvPriceName, TextView tvPromotion, TextView tvTitle,
      View vOriginalStrikethrough, View vPriceStrikethrough) {
    // _localFieldCount is the number of observable fields the subclass tracks; the base class
    // sizes its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.avPayAnim = avPayAnim;
    this.clContent = clContent;
    this.clCoupons = clCoupons;
    this.clOriginal = clOriginal;
    this.clPay = clPay;
    this.clPrice = clPrice;
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.rlOriginal = rlOriginal;
    this.rlPrice = rlPrice;
    this.spaceBottom = spaceBottom;
    this.spacePay = spacePay;
    this.spaceTitle = spaceTitle;
    this.spaceTop = spaceTop;
    this.svVipPay = svVipPay;
    this.tvOriginal = tvOriginal;
    this.tvOriginalName = tvOriginalName;
    this.tvPay = tvPay;
    this.tvPayTag = tvPayTag;
    this.tvPrice = tvPrice;
    this.tvPriceName = tvPriceName;
    this.tvPromotion = tvPromotion;
    this.tvTitle = tvTitle;
    this.vOriginalStrikethrough = vOriginalStrikethrough;
    this.vPriceStrikethrough = vPriceStrikethrough;
  }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which stays null unless one was set
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated, yet still the real inflation path, since the one-argument inflate forwards here.
   */
  @Deprecated
  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the view gets no layout params from a parent and is
    // added nowhere, so the caller must place binding.getRoot() itself.
    return ViewDataBinding.<CouponDialogBinding>inflateInternal(inflater, R.layout.dialog_vip_win_back, null, false, component);
  }
}
