/*
 * Base data binding for a card item with a cover, titles and a description area, holding one
 * Zaltalin variable next to eleven view references. Unlike the screen and dialog bindings here,
 * its inflate overloads forward a caller-supplied parent and attach flag, so a list adapter can
 * inflate into its parent without attaching. getZaltalin reads mZaltalin directly and returns null
 * until a value has been set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.mivavik.fast.view.rounded.RoundedView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Card item binding; it exposes a Zaltalin variable through the abstract setZaltalin, which a subclass
 * must implement and use to schedule a rebind.
 */
public abstract class ItemMainZaltalinPlayAndDescCardBinding extends ViewDataBinding {
  @NonNull
  public final RoundedConstraintLayout cardLayout;

  @NonNull
  public final ConstraintLayout clDescriptionLayout;

  @NonNull
  public final FrameLayout flItemPlayCardContainer;

  @NonNull
  public final Guideline glDividerGuideLine;

  @NonNull
  public final ImageView ivPlayCover;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FastTextView tvClickText;

  @NonNull
  public final TextView tvFMTitle;

  @NonNull
  public final FastTextView tvLabelTitle;

  @NonNull
  public final RoundedView bgCard;

  @NonNull
  public final View spaceDividerView;

  @Bindable
  public Zaltalin mZaltalin;

  public ItemMainZaltalinPlayAndDescCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedConstraintLayout cardLayout, ConstraintLayout clDescriptionLayout,
      FrameLayout flItemPlayCardContainer, Guideline glDividerGuideLine, ImageView ivPlayCover,
      TextView tvTitle, FastTextView tvClickText, TextView tvFMTitle,
      FastTextView tvLabelTitle, RoundedView bgCard, View spaceDividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.clDescriptionLayout = clDescriptionLayout;
    this.flItemPlayCardContainer = flItemPlayCardContainer;
    this.glDividerGuideLine = glDividerGuideLine;
    this.ivPlayCover = ivPlayCover;
    this.tvTitle = tvTitle;
    this.tvClickText = tvClickText;
    this.tvFMTitle = tvFMTitle;
    this.tvLabelTitle = tvLabelTitle;
    this.bgCard = bgCard;
    this.spaceDividerView = spaceDividerView;
  }

  @NonNull
  public static ItemMainZaltalinPlayAndDescCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a RecyclerView adapter, attachToRoot must be false, because the RecyclerView attaches
    // item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, which is passed as an Object.
   */
  @Deprecated
  @NonNull
  public static ItemMainZaltalinPlayAndDescCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // root and attachToRoot are passed through unchanged, so a non-null root supplies the layout
    // parameters that shape the card.
    return ViewDataBinding.<ItemMainZaltalinPlayAndDescCardBinding>inflateInternal(inflater, R.layout.item_main_zaltalin_play_and_desc_card, root, attachToRoot, _bindingComponent);
  }

  @Nullable
  public Zaltalin getZaltalin() {
    // Returns null before any setZaltalin call, or after null has been set.
    return mZaltalin;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);
}
