/*
 * Abstract binding base for a followed-item cover layout, holding its cover view and title text
 * plus a bindable Zaltalin that getZaltalin reads back from the field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.data.entity.Zaltalin;
import renvoro.cn.xiafan.view.FollowZaltalinCoverView;

/**
 * Base for a followed-zaltalin cover item; the subclass writes mZaltalin in setZaltalin.
 */
public abstract class FollowZaltalinCoverBinding extends ViewDataBinding {
  @NonNull
  public final FollowZaltalinCoverView coverView;

  @NonNull
  public final TextView titleText;

  /**
   * Null until assigned; getZaltalin returns it as is, so callers must handle null.
   */
  @Bindable
  public Zaltalin mZaltalin;

  /**
   * Passes the component, root and local field count to ViewDataBinding before storing the two
   * view references.
   */
  public FollowZaltalinCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FollowZaltalinCoverView coverView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.titleText = titleText;
  }

  @Nullable
  public Zaltalin getZaltalin() {
    return mZaltalin;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);
}
