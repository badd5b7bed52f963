/*
 * Holds the views of the activity_web_view layout plus a bindable title string, and inflates that
 * layout into a binding. getTitle reads mTitle directly. setTitle is left to the concrete
 * subclass, which must also mark the binding dirty so that the title view is updated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public abstract class WebViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FastTextView titleView;

  /**
   * Written by the subclass's setTitle; null is allowed and is passed on to the title view as it
   * is.
   */
  @Bindable
  public String mTitle;

  public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView ivBack, ProgressBar progressBar,
      FastTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static WebViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated without a parent and is not attached, so the caller places the
    // returned root.
    return ViewDataBinding.<WebViewBinding>inflateInternal(inflater, R.layout.activity_web_view, null, false, component);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);
}
