package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Base binding for a zaltalin list item; mZaltalin holds the variable last given to setZaltalin and may be
 * null.
 */
public abstract class ItemMainZaltalinBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final FastTextView title;

  @NonNull
  public final FastTextView views;

  @NonNull
  public final View vClick;

  @Bindable
  public Zaltalin mZaltalin;

  public ItemMainZaltalinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView coverImage, TextView subTitle, FastTextView title, FastTextView views,
      View vClick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.subTitle = subTitle;
    this.title = title;
    this.views = views;
    this.vClick = vClick;
  }

  /**
   * Implementations must store the value, mark it dirty and request a rebind; null clears the
   * bound text and cover.
   */
  @Nullable
  public Zaltalin getZaltalin() {
    return mZaltalin;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

  public static ItemMainZaltalinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only if the view was inflated from item_main_zaltalin; another layout yields a
   * different binding type.
   */
  @Deprecated
  public static ItemMainZaltalinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMainZaltalinBinding)bind(component, view, R.layout.item_main_zaltalin);
  }
}
