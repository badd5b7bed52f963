/*
 * Exposes the five views of the R.layout.layout_state layout as final fields of a data binding: a
 * loading image, a progress bar and three FastTextViews. Both inflate methods end in the same
 * ViewDataBinding.inflateInternal call, so the layout resource is fixed here and only the parent,
 * attach flag and component vary.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public abstract class LayoutStateBinding extends  ViewDataBinding {
  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FastTextView tvFirst;

  @NonNull
  public final FastTextView tvSecond;

  @NonNull
  public final FastTextView tvRetry;

  public LayoutStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLoading, ProgressBar pbLoading, FastTextView tvFirst, FastTextView tvSecond,
      FastTextView tvRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.pbLoading = pbLoading;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvRetry = tvRetry;
  }

  @NonNull
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default binding component, so callers without a component of
    // their own get the same result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so with true the inflated layout is added to root.
    return ViewDataBinding.<LayoutStateBinding>inflateInternal(inflater, R.layout.layout_state, root, attachToRoot, component);
  }
}
