/*
 * Typed view references for the reward-ad confirm dialog layout, with no data-binding variables.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up each required
 * child by id in a fixed order and stops at the first missing one, throwing a NullPointerException
 * that names that id's resource. The root must be a ConstraintLayout, because bind casts it. The
 * result is an immutable holder whose getRoot returns that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.nortara.core.view.CountdownTextView;
import com.nortara.core.view.RoundedFrameLayout;

import renvoro.cn.xiafan.R;

/**
 * Implementing ViewBinding lets callers use getRoot generically, for example as a dialog's content
 * view.
 */
public final class DialogRewardAdConfirmBinding implements ViewBinding {
  /**
   * The inflated layout root. Every other field is a descendant that bind found beneath it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPayLimitedTime;

  @NonNull
  public final ConstraintLayout clRewardRoot;

  @NonNull
  public final RoundedFrameLayout flRewardDialogFeedAd;

  /**
   * A ConstraintLayout Flow helper, which positions the views it references. bind requires it by
   * id like any other child.
   */
  @NonNull
  public final Flow flowImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivContent;

  @NonNull
  public final RoundedImageView ivGoldVip;

  @NonNull
  public final RoundedImageView ivVipExclusive;

  @NonNull
  public final RoundedImageView ivVipMassiveZaltalin;

  @NonNull
  public final TextView tvAdUnlock;

  @NonNull
  public final FrameLayout tvAdUnlockLayout;

  @NonNull
  public final FastTextView tvFaster;

  @NonNull
  public final FastTextView tvFreeAd;

  @NonNull
  public final FastTextView tvLastTimeText;

  @NonNull
  public final FastTextView tvLimitedTimeText;

  @NonNull
  public final CountdownTextView tvPayCountdown;

  @NonNull
  public final FastTextView tvPrivilegeZaltalin;

  @NonNull
  public final FastTextView tvVipSecondText;

  @NonNull
  public final FastTextView tvVipUnlock;

  /**
   * Normally reached only through bind, which checks that every argument is non-null before
   * calling.
   */
  public DialogRewardAdConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPayLimitedTime, @NonNull ConstraintLayout clRewardRoot,
      @NonNull RoundedFrameLayout flRewardDialogFeedAd, @NonNull Flow flowImage,
      @NonNull ImageView ivClose, @NonNull RoundedImageView ivContent,
      @NonNull RoundedImageView ivGoldVip, @NonNull RoundedImageView ivVipExclusive,
      @NonNull RoundedImageView ivVipMassiveZaltalin, @NonNull TextView tvAdUnlock,
      @NonNull FrameLayout tvAdUnlockLayout, @NonNull FastTextView tvFaster,
      @NonNull FastTextView tvFreeAd, @NonNull FastTextView tvLastTimeText,
      @NonNull FastTextView tvLimitedTimeText, @NonNull CountdownTextView tvPayCountdown,
      @NonNull FastTextView tvPrivilegeZaltalin, @NonNull FastTextView tvVipSecondText,
      @NonNull FastTextView tvVipUnlock) {
    this.rootView = rootView;
    this.clPayLimitedTime = clPayLimitedTime;
    this.clRewardRoot = clRewardRoot;
    this.flRewardDialogFeedAd = flRewardDialogFeedAd;
    this.flowImage = flowImage;
    this.ivClose = ivClose;
    this.ivContent = ivContent;
    this.ivGoldVip = ivGoldVip;
    this.ivVipExclusive = ivVipExclusive;
    this.ivVipMassiveZaltalin = ivVipMassiveZaltalin;
    this.tvAdUnlock = tvAdUnlock;
    this.tvAdUnlockLayout = tvAdUnlockLayout;
    this.tvFaster = tvFaster;
    this.tvFreeAd = tvFreeAd;
    this.tvLastTimeText = tvLastTimeText;
    this.tvLimitedTimeText = tvLimitedTimeText;
    this.tvPayCountdown = tvPayCountdown;
    this.tvPrivilegeZaltalin = tvPrivilegeZaltalin;
    this.tvVipSecondText = tvVipSecondText;
    this.tvVipUnlock = tvVipUnlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRewardAdConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRewardAdConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToParent false, so that inflate returns the layout
    // root rather than the parent. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.dialog_reward_ad_confirm, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRewardAdConfirmBinding bind(@NonNull View rootView) {
    // The variable is declared outside the labeled block so that, after a break, it still holds
    // the id whose lookup failed.
    int id;
    // Each lookup breaks out of this block on null. Reaching the return therefore means all
    // nineteen children were found.
    missingId: {
      id = R.id.cl_pay_limited_time;
      // findChildViewById returns a generic type, so the assignment inserts a cast. A view that
      // exists with this id but has another type fails with ClassCastException, not through the
      // missing-view path.
      ConstraintLayout clPayLimitedTime = ViewBindings.findChildViewById(rootView, id);
      if (clPayLimitedTime == null) {
        break missingId;
      }

      id = R.id.cl_reward_root;
      ConstraintLayout clRewardRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRewardRoot == null) {
        break missingId;
      }

      id = R.id.fl_reward_dialog_feed_ad;
      RoundedFrameLayout flRewardDialogFeedAd = ViewBindings.findChildViewById(rootView, id);
      if (flRewardDialogFeedAd == null) {
        break missingId;
      }

      id = R.id.flow_image;
      Flow flowImage = ViewBindings.findChildViewById(rootView, id);
      if (flowImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content;
      RoundedImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_gold_vip;
      RoundedImageView ivGoldVip = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldVip == null) {
        break missingId;
      }

      id = R.id.iv_vip_exclusive;
      RoundedImageView ivVipExclusive = ViewBindings.findChildViewById(rootView, id);
      if (ivVipExclusive == null) {
        break missingId;
      }

      id = R.id.iv_vip_massive_zaltalin;
      RoundedImageView ivVipMassiveZaltalin = ViewBindings.findChildViewById(rootView, id);
      if (ivVipMassiveZaltalin == null) {
        break missingId;
      }

      id = R.id.tv_ad_unlock;
      TextView tvAdUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvAdUnlock == null) {
        break missingId;
      }

      id = R.id.tv_ad_unlock_layout;
      FrameLayout tvAdUnlockLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvAdUnlockLayout == null) {
        break missingId;
      }

      id = R.id.tv_faster;
      FastTextView tvFaster = ViewBindings.findChildViewById(rootView, id);
      if (tvFaster == null) {
        break missingId;
      }

      id = R.id.tv_free_ad;
      FastTextView tvFreeAd = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeAd == null) {
        break missingId;
      }

      id = R.id.tv_last_time_text;
      FastTextView tvLastTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTimeText == null) {
        break missingId;
      }

      id = R.id.tv_limited_time_text;
      FastTextView tvLimitedTimeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitedTimeText == null) {
        break missingId;
      }

      id = R.id.tv_pay_countdown;
      CountdownTextView tvPayCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCountdown == null) {
        break missingId;
      }

      id = R.id.tv_privilege_zaltalin;
      FastTextView tvPrivilegeZaltalin = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeZaltalin == null) {
        break missingId;
      }

      id = R.id.tv_vip_second_text;
      FastTextView tvVipSecondText = ViewBindings.findChildViewById(rootView, id);
      if (tvVipSecondText == null) {
        break missingId;
      }

      id = R.id.tv_vip_unlock;
      FastTextView tvVipUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUnlock == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new DialogRewardAdConfirmBinding((ConstraintLayout) rootView, clPayLimitedTime,
          clRewardRoot, flRewardDialogFeedAd, flowImage, ivClose, ivContent, ivGoldVip,
          ivVipExclusive, ivVipMassiveZaltalin, tvAdUnlock, tvAdUnlockLayout, tvFaster, tvFreeAd,
          tvLastTimeText, tvLimitedTimeText, tvPayCountdown, tvPrivilegeZaltalin, tvVipSecondText,
          tvVipUnlock);
    }
    // Example: if tv_faster is absent, every lookup up to tv_ad_unlock_layout succeeds and id is
    // left as tv_faster. The message then ends with that id's full "package:id/tv_faster" resource
    // name. The label and this String share a name, which Java allows because labels and variables
    // are separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
