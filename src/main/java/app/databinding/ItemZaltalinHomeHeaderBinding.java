/*
 * Abstract data binding for the item_zaltalin_home_header layout. It stores twenty view references
 * passed in by a subclass, plus three bindable variables: interaction, zaltalin and userInfo. The
 * setters are abstract, so the subclass decides how a new value marks views dirty and rebinds
 * them. This class only returns the stored values through the getters. Instances come from bind on
 * a view that is already inflated, since this class has no inflate method.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.nortara.core.data.entity.UserInfo;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction;
import renvoro.cn.xiafan.view.ExpandLayoutTextView;

public abstract class ItemZaltalinHomeHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Flow tagFlow;

  @NonNull
  public final Flow infoFlow;

  @NonNull
  public final Flow actionFlow;

  @NonNull
  public final Flow priceFlow;

  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final View divider;

  @NonNull
  public final ExpandLayoutTextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final FastTextView subtitle;

  @NonNull
  public final TextView countText;

  @NonNull
  public final FastTextView actionText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final FastTextView buyText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView footText;

  @NonNull
  public final View bottomDivider;

  /**
   * The three bindable fields start out null and are written by the subclass setters; the getters
   * return them exactly as stored.
   */
  @Bindable
  public ZaltalinInteraction mInteraction;

  @Bindable
  public Zaltalin mZaltalin;

  @Bindable
  public UserInfo mUserInfo;

  public ItemZaltalinHomeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, Flow tagFlow, Flow infoFlow, Flow actionFlow, Flow priceFlow,
      RoundedImageView cover, ImageView lockIcon, ImageView playIcon, ProgressBar progress,
      View divider, ExpandLayoutTextView description, TextView title, FastTextView subtitle,
      TextView countText, FastTextView actionText, TextView tagText, FastTextView buyText,
      TextView infoText, TextView footText, View bottomDivider) {
    // root is stored as its own field, next to the _root view handed to the base class.
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.tagFlow = tagFlow;
    this.infoFlow = infoFlow;
    this.actionFlow = actionFlow;
    this.priceFlow = priceFlow;
    this.cover = cover;
    this.lockIcon = lockIcon;
    this.playIcon = playIcon;
    this.progress = progress;
    this.divider = divider;
    this.description = description;
    this.title = title;
    this.subtitle = subtitle;
    this.countText = countText;
    this.actionText = actionText;
    this.tagText = tagText;
    this.buyText = buyText;
    this.infoText = infoText;
    this.footText = footText;
    this.bottomDivider = bottomDivider;
  }

  /**
   * The subclass must implement each abstract setter; calling one on this type goes to that
   * implementation.
   */
  public abstract void setInteraction(@Nullable ZaltalinInteraction interaction);

  @Nullable
  public ZaltalinInteraction getInteraction() {
    return mInteraction;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

  @Nullable
  public Zaltalin getZaltalin() {
    return mZaltalin;
  }

  /**
   * Unlike interaction and zaltalin, userInfo has no getter here.
   */
  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  public static ItemZaltalinHomeHeaderBinding bind(@NonNull View view) {
    // Uses the default DataBindingComponent. The view must already be inflated from this layout,
    // because bind creates no views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZaltalinHomeHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding lookup check that view comes from item_zaltalin_home_header
    // before casting.
    return (ItemZaltalinHomeHeaderBinding)bind(component, view, R.layout.item_zaltalin_home_header);
  }
}
