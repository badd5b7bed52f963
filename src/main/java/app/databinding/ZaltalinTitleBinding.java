package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Base for the zaltalin title item; only setZaltalin is abstract, and the generated implementation holds
 * the binding logic.
 */
public abstract class ZaltalinTitleBinding extends ViewDataBinding {
  @Bindable
  public Zaltalin mZaltalin;

  public ZaltalinTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastTextView tvTotalEpisode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTotalEpisode = tvTotalEpisode;
  }

  @Nullable
  public Zaltalin getZaltalin() {
    return mZaltalin;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

  public static ZaltalinTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ZaltalinTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_zaltalin_home_zaltalin_title; any other layout
    // fails here.
    return (ZaltalinTitleBinding)bind(component, view, R.layout.item_zaltalin_home_zaltalin_title);
  }

  @NonNull
  public final FastTextView tvTotalEpisode;
}
