/*
 * Holds references to a cover image and five text views of one card, together with a bindable
 * Zaltalin, and leaves setZaltalin abstract so a subclass decides how the value reaches the views.
 * The constructor forwards the component, root and local field count to ViewDataBinding, then
 * stores each view it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Base class for a layout bound to a single Zaltalin; a generated subclass does the actual view
 * updates in setZaltalin.
 */
public abstract class ItemZaltalinCardBinding extends  ViewDataBinding {
  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FastTextView tvName;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvShowTitle;

  @NonNull
  public final FastTextView tvLikes;

  @NonNull
  public final FastTextView tvFavorites;

  /**
   * getZaltalin returns this field, and a subclass is expected to assign it from setZaltalin.
   */
  @Bindable
  public Zaltalin mZaltalin;

  /**
   * The views arrive by position. tvName, tvLikes and tvFavorites share FastTextView, and the two
   * TextView neighbours share a type, so swapped arguments would compile but bind the wrong views.
   */
  public ItemZaltalinCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCover, FastTextView tvName, TextView tvDescription, TextView tvShowTitle,
      FastTextView tvLikes, FastTextView tvFavorites) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvDescription = tvDescription;
    this.tvShowTitle = tvShowTitle;
    this.tvLikes = tvLikes;
    this.tvFavorites = tvFavorites;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is allowed and
   * should clear the bound views.
   */
  @Nullable
  public Zaltalin getZaltalin() {
    return mZaltalin;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);
}
