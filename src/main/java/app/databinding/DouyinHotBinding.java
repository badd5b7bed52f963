/*
 * Holds the four views of the activity_douyin_hot layout as public fields and inflates that layout
 * into a binding. inflate supplies the default binding component and delegates to
 * inflateWithComponent, which calls inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.view.LoadStateView;

public abstract class DouyinHotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadStateView loadState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FastTextView titleView;

  /**
   * The caller passes views already found in the inflated layout, and this constructor only stores
   * them; _localFieldCount is the number of observed fields handed to the base class.
   */
  public DouyinHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LoadStateView loadState, RecyclerView recyclerView,
      FastTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.loadState = loadState;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static DouyinHotBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with a null parent and attachToParent false, so it is not added to any
    // view group; the caller must attach it.
    return ViewDataBinding.<DouyinHotBinding>inflateInternal(inflater, R.layout.activity_douyin_hot, null, false, component);
  }

  @NonNull
  public static DouyinHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }
}
