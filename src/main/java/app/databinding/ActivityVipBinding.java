/*
 * Binds the VIP screen's layout to typed view references, so callers reach its children without
 * repeated lookups. Callers get an instance in one of two ways: from inflate, which builds
 * R.layout.activity_vip and hands the result to bind, or by calling bind directly on a view they
 * already inflated. bind looks up each of the 32 required children under the root. It then passes
 * them, with the root, to the constructor, which only stores them in final fields. No field is
 * null on a returned instance, because a layout lacking any required id makes bind throw instead
 * of returning a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.mivavik.fast.view.rounded.RoundedShadowView;
import com.nortara.core.view.CountdownTextView;

import pl.droidsonroids.gif.GifImageView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.view.StreamerView;
import renvoro.cn.xiafan.view.VipFlipperView;

/**
 * Holds view references only and keeps no other state or listeners, so the views' contents are
 * managed by whoever holds the binding.
 */
public final class ActivityVipBinding implements ViewBinding {
  /**
   * The top-level view of activity_vip; bind casts the view it receives to ConstraintLayout, so
   * this is the same object passed to bind and the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clEnvelope;

  @NonNull
  public final ConstraintLayout clOriginalDiscountTxt;

  @NonNull
  public final RoundedConstraintLayout clPay;

  @NonNull
  public final FastTextView discountCopywriting;

  @NonNull
  public final ImageView ivAgreeTerms;

  @NonNull
  public final ImageView ivAgreeTermsTips;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final GifImageView ivPayFinger1;

  @NonNull
  public final NestedScrollView nsvRoot;

  @NonNull
  public final RoundedShadowView rsvNewEnvelope;

  @NonNull
  public final RecyclerView rvDiscountIntroduce;

  @NonNull
  public final RecyclerView rvProductList;

  @NonNull
  public final Space spaceBottomPay;

  @NonNull
  public final Space spaceFinger;

  @NonNull
  public final StreamerView svVipPay;

  @NonNull
  public final FastTextView tvAgreeTermsTips;

  @NonNull
  public final FastTextView tvAlipay;

  @NonNull
  public final TextView tvContinuous;

  @NonNull
  public final TextView tvDiscountNewImg;

  @NonNull
  public final FastTextView tvEnvelopeNum;

  @NonNull
  public final FastTextView tvInfoOpenNum;

  @NonNull
  public final FastTextView tvOriginalNum;

  @NonNull
  public final TextView tvOriginalTitleImg;

  @NonNull
  public final FastTextView tvOriginalTxt;

  @NonNull
  public final AppCompatTextView tvPay;

  @NonNull
  public final CountdownTextView tvPayDiscount;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final CountdownTextView tvVipPayCountdown;

  @NonNull
  public final FastTextView tvWechatPay;

  @NonNull
  public final View vBottomBg;

  @NonNull
  public final View vRecyc;

  @NonNull
  public final VipFlipperView vipFlipper;

  /**
   * Stores each already-resolved view unchanged and does no lookups or checks, so code calling it
   * directly, rather than through bind, must pass views from one inflated activity_vip tree to
   * keep the fields consistent.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout clEnvelope,
      @NonNull ConstraintLayout clOriginalDiscountTxt, @NonNull RoundedConstraintLayout clPay,
      @NonNull FastTextView discountCopywriting, @NonNull ImageView ivAgreeTerms,
      @NonNull ImageView ivAgreeTermsTips, @NonNull AppCompatImageView ivBack,
      @NonNull GifImageView ivPayFinger1, @NonNull NestedScrollView nsvRoot,
      @NonNull RoundedShadowView rsvNewEnvelope, @NonNull RecyclerView rvDiscountIntroduce,
      @NonNull RecyclerView rvProductList, @NonNull Space spaceBottomPay,
      @NonNull Space spaceFinger, @NonNull StreamerView svVipPay,
      @NonNull FastTextView tvAgreeTermsTips, @NonNull FastTextView tvAlipay,
      @NonNull TextView tvContinuous, @NonNull TextView tvDiscountNewImg,
      @NonNull FastTextView tvEnvelopeNum, @NonNull FastTextView tvInfoOpenNum,
      @NonNull FastTextView tvOriginalNum, @NonNull TextView tvOriginalTitleImg,
      @NonNull FastTextView tvOriginalTxt, @NonNull AppCompatTextView tvPay,
      @NonNull CountdownTextView tvPayDiscount, @NonNull TextView tvTerms,
      @NonNull CountdownTextView tvVipPayCountdown, @NonNull FastTextView tvWechatPay,
      @NonNull View vBottomBg, @NonNull View vRecyc, @NonNull VipFlipperView vipFlipper) {
    this.root = root;
    this.clEnvelope = clEnvelope;
    this.clOriginalDiscountTxt = clOriginalDiscountTxt;
    this.clPay = clPay;
    this.discountCopywriting = discountCopywriting;
    this.ivAgreeTerms = ivAgreeTerms;
    this.ivAgreeTermsTips = ivAgreeTermsTips;
    this.ivBack = ivBack;
    this.ivPayFinger1 = ivPayFinger1;
    this.nsvRoot = nsvRoot;
    this.rsvNewEnvelope = rsvNewEnvelope;
    this.rvDiscountIntroduce = rvDiscountIntroduce;
    this.rvProductList = rvProductList;
    this.spaceBottomPay = spaceBottomPay;
    this.spaceFinger = spaceFinger;
    this.svVipPay = svVipPay;
    this.tvAgreeTermsTips = tvAgreeTermsTips;
    this.tvAlipay = tvAlipay;
    this.tvContinuous = tvContinuous;
    this.tvDiscountNewImg = tvDiscountNewImg;
    this.tvEnvelopeNum = tvEnvelopeNum;
    this.tvInfoOpenNum = tvInfoOpenNum;
    this.tvOriginalNum = tvOriginalNum;
    this.tvOriginalTitleImg = tvOriginalTitleImg;
    this.tvOriginalTxt = tvOriginalTxt;
    this.tvPay = tvPay;
    this.tvPayDiscount = tvPayDiscount;
    this.tvTerms = tvTerms;
    this.tvVipPayCountdown = tvVipPayCountdown;
    this.tvWechatPay = tvWechatPay;
    this.vBottomBg = vBottomBg;
    this.vRecyc = vRecyc;
    this.vipFlipper = vipFlipper;
  }

  /**
   * Returns the ConstraintLayout stored at construction; every call yields the same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with a null parent, so LayoutInflater builds no LayoutParams for the root; its
   * layout_ attributes only take effect once a container supplies params.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, and adds the view itself
    // on the next lines; passing parent still lets the inflater build LayoutParams of the parent's
    // type. When attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the returned binding's root is the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first missing one aborts with its resource name.
    int id;
    // The labeled block is the success path: any missing view breaks out of it, skipping the
    // return and landing on the throw below with id still holding the id that failed.
    missingId: {
      // Lookups run in a fixed order, so only the first missing id is reported; if both cl_pay and
      // tv_pay were absent, the message would name cl_pay.
      id = R.id.cl_envelope;
      // findChildViewById searches rootView's children and their descendants, not rootView itself.
      // Its result is cast to the local's type, so a different view class under this id throws
      // ClassCastException here rather than taking the missing-id path.
      ConstraintLayout clEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (clEnvelope == null) {
        break missingId;
      }

      id = R.id.cl_original_discount_txt;
      ConstraintLayout clOriginalDiscountTxt = ViewBindings.findChildViewById(rootView, id);
      if (clOriginalDiscountTxt == null) {
        break missingId;
      }

      id = R.id.cl_pay;
      RoundedConstraintLayout clPay = ViewBindings.findChildViewById(rootView, id);
      if (clPay == null) {
        break missingId;
      }

      id = R.id.discount_copywriting;
      FastTextView discountCopywriting = ViewBindings.findChildViewById(rootView, id);
      if (discountCopywriting == null) {
        break missingId;
      }

      id = R.id.iv_agree_terms;
      ImageView ivAgreeTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeTerms == null) {
        break missingId;
      }

      id = R.id.iv_agree_terms_tips;
      ImageView ivAgreeTermsTips = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreeTermsTips == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pay_finger_1;
      GifImageView ivPayFinger1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPayFinger1 == null) {
        break missingId;
      }

      id = R.id.nsv_root;
      NestedScrollView nsvRoot = ViewBindings.findChildViewById(rootView, id);
      if (nsvRoot == null) {
        break missingId;
      }

      id = R.id.rsv_new_envelope;
      RoundedShadowView rsvNewEnvelope = ViewBindings.findChildViewById(rootView, id);
      if (rsvNewEnvelope == null) {
        break missingId;
      }

      id = R.id.rv_discount_introduce;
      RecyclerView rvDiscountIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountIntroduce == null) {
        break missingId;
      }

      id = R.id.rv_product_list;
      RecyclerView rvProductList = ViewBindings.findChildViewById(rootView, id);
      if (rvProductList == null) {
        break missingId;
      }

      id = R.id.space_bottom_pay;
      Space spaceBottomPay = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottomPay == null) {
        break missingId;
      }

      id = R.id.space_finger;
      Space spaceFinger = ViewBindings.findChildViewById(rootView, id);
      if (spaceFinger == null) {
        break missingId;
      }

      id = R.id.sv_vip_pay;
      StreamerView svVipPay = ViewBindings.findChildViewById(rootView, id);
      if (svVipPay == null) {
        break missingId;
      }

      id = R.id.tv_agree_terms_tips;
      FastTextView tvAgreeTermsTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreeTermsTips == null) {
        break missingId;
      }

      id = R.id.tv_alipay;
      FastTextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipay == null) {
        break missingId;
      }

      id = R.id.tv_continuous;
      TextView tvContinuous = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuous == null) {
        break missingId;
      }

      id = R.id.tv_discount_new_img;
      TextView tvDiscountNewImg = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountNewImg == null) {
        break missingId;
      }

      id = R.id.tv_envelope_num;
      FastTextView tvEnvelopeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvelopeNum == null) {
        break missingId;
      }

      id = R.id.tv_info_open_num;
      FastTextView tvInfoOpenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoOpenNum == null) {
        break missingId;
      }

      id = R.id.tv_original_num;
      FastTextView tvOriginalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalNum == null) {
        break missingId;
      }

      id = R.id.tv_original_title_img;
      TextView tvOriginalTitleImg = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTitleImg == null) {
        break missingId;
      }

      id = R.id.tv_original_txt;
      FastTextView tvOriginalTxt = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTxt == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      AppCompatTextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_discount;
      CountdownTextView tvPayDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayDiscount == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_countdown;
      CountdownTextView tvVipPayCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayCountdown == null) {
        break missingId;
      }

      id = R.id.tv_wechat_pay;
      FastTextView tvWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPay == null) {
        break missingId;
      }

      id = R.id.v_bottom_bg;
      View vBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBg == null) {
        break missingId;
      }

      id = R.id.v_recyc;
      View vRecyc = ViewBindings.findChildViewById(rootView, id);
      if (vRecyc == null) {
        break missingId;
      }

      id = R.id.vip_flipper;
      VipFlipperView vipFlipper = ViewBindings.findChildViewById(rootView, id);
      if (vipFlipper == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; casting rootView to ConstraintLayout throws
      // ClassCastException if bind is handed a root of another type.
      return new ActivityVipBinding((ConstraintLayout) rootView, clEnvelope, clOriginalDiscountTxt,
          clPay, discountCopywriting, ivAgreeTerms, ivAgreeTermsTips, ivBack, ivPayFinger1,
          nsvRoot, rsvNewEnvelope, rvDiscountIntroduce, rvProductList, spaceBottomPay, spaceFinger,
          svVipPay, tvAgreeTermsTips, tvAlipay, tvContinuous, tvDiscountNewImg, tvEnvelopeNum,
          tvInfoOpenNum, tvOriginalNum, tvOriginalTitleImg, tvOriginalTxt, tvPay, tvPayDiscount,
          tvTerms, tvVipPayCountdown, tvWechatPay, vBottomBg, vRecyc, vipFlipper);
    }
    // Turns the failing integer id into its full resource name, in the form package:id/tv_pay when
    // the tv_pay lookup failed, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended by concat, so the failure surfaces at bind or inflate time rather than
    // as a later null field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
