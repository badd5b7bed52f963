/*
 * Declares the start-page binding, whose only view field is a FrameLayout container, and inflates
 * activity_start_page through data binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

/**
 * 启动页
 */
public abstract class StartPageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  public StartPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, and ViewDataBinding.inflateInternal creates
    // the binding for that layout.
    return ViewDataBinding.<StartPageBinding>inflateInternal(inflater, R.layout.activity_start_page, null, false, component);
  }
}
