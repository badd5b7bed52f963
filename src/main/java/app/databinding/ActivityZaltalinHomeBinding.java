/*
 * Abstract data-binding base for the zaltalin home screen. It keeps six view handles and the
 * bindable Zaltalin, and leaves setZaltalin to a subclass. In the subclass shown, setZaltalin sets
 * a dirty bit and requests a rebind, and executeBindings then writes the title text. Both inflate
 * overloads reach inflateInternal with the activity_zaltalin_home layout, no parent and no attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;
import renvoro.cn.xiafan.view.TouchEdgeConstraintLayout;
import renvoro.cn.xiafan.view.ZoomHeadRecyclerView;

/**
 * Holds the views of the zaltalin home layout plus the bound Zaltalin; the concrete subclass maps views
 * by index and pushes the title into the view.
 */
public abstract class ActivityZaltalinHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLightBack;

  @NonNull
  public final ZoomHeadRecyclerView recyclerView;

  @NonNull
  public final TouchEdgeConstraintLayout root;

  @NonNull
  public final FastTextView title;

  @NonNull
  public final View touchView;

  /**
   * Writing this public field directly skips setZaltalin, so no dirty bit is set and no rebind
   * follows.
   */
  @Bindable
  public Zaltalin mZaltalin;

  public ActivityZaltalinHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivLightBack, ZoomHeadRecyclerView recyclerView,
      TouchEdgeConstraintLayout root, FastTextView title, View touchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivLightBack = ivLightBack;
    this.recyclerView = recyclerView;
    this.root = root;
    this.title = title;
    this.touchView = touchView;
  }

  @Nullable
  public Zaltalin getZaltalin() {
    // Returns the field as is, so it is null until a Zaltalin is set.
    return mZaltalin;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

  @NonNull
  public static ActivityZaltalinHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component set on DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityZaltalinHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the returned root is unattached, and the caller places
    // it, for example through setContentView.
    return ViewDataBinding.<ActivityZaltalinHomeBinding>inflateInternal(inflater, R.layout.activity_zaltalin_home, null, false, component);
  }
}
