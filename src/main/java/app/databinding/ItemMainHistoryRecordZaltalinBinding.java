/*
 * Abstract data binding for a history-record card. It keeps the cover image, introduction, title
 * and click views along with a public bindable zaltalin field; the concrete subclass supplies the
 * views, the setter and the binding logic.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Base type for a zaltalin card layout; it holds the bindable zaltalin field, but this class has no
 * setter for it.
 */
public abstract class ItemMainHistoryRecordZaltalinBinding extends ViewDataBinding {
  @Bindable
  public Zaltalin mZaltalin;

  /**
   * vClick is a plain View and so can only act as a touch target.
   */
  public ItemMainHistoryRecordZaltalinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView ivCover, TextView tvIntroduction, FastTextView tvTitle, View vClick) {
    // The views are stored exactly as given; the subclass decides which slot feeds each parameter.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
    this.vClick = vClick;
  }

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final FastTextView tvTitle;

  @NonNull
  public final View vClick;
}
