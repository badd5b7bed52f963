/*
 * Abstract data binding for a viewpager item in a dialog. The constructor stores four views
 * supplied by the subclass, and the public mZaltalin field holds the item that the subclass's
 * executeBindings reads.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Item binding whose only variable is mZaltalin; the concrete subclass reads it during
 * executeBindings, so assign it through the setter rather than writing the field directly.
 */
public abstract class ItemDialogViewpagerViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final FastTextView tvCount;

  @NonNull
  public final FastTextView tvTitle;

  @Bindable
  public Zaltalin mZaltalin;

  /**
   * The subclass passes views already cast from its mapped slots; this constructor only stores
   * them, in the order clContent, ivCover, tvCount, tvTitle.
   */
  public ItemDialogViewpagerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, RoundedImageView ivCover, FastTextView tvCount,
      FastTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivCover = ivCover;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }
}
