/*
 * Inflates the activity_make_money layout into its data binding, using the default binding
 * component unless a caller supplies one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

public abstract class MakeMoneyActivityBinding extends ViewDataBinding {
  public MakeMoneyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MakeMoneyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater,DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MakeMoneyActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, then casts the result; the cast only holds if
    // the layout produces this binding type.
    return (MakeMoneyActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_make_money, null, false, bindingComponent);
  }
}
