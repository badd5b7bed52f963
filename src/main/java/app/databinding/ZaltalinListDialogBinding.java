/*
 * Base binding for the dialog_zaltalin_list layout. It keeps final references to its views,
 * exposes getters for the interaction and user info values, and inflates the layout through data
 * binding, leaving the setters to the concrete class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nortara.core.data.entity.UserInfo;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction;

/**
 * Base for the zaltalin list dialog; it holds six views and two bindable variables set by subclass
 * setters.
 */
public abstract class ZaltalinListDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final View divider;

  @NonNull
  public final View contentView;

  @NonNull
  public final View footerView;

  /**
   * Both variable fields start null and are read back unchanged by the getters below.
   */
  @Bindable
  public ZaltalinInteraction mInteraction;

  @Bindable
  public UserInfo mUserInfo;

  public ZaltalinListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, RecyclerView list, TextView emptyText, View divider, View contentView,
      View footerView) {
    // The views are stored after super returns, in the order they are passed; the caller must
    // match parameter order to its bindings slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.list = list;
    this.emptyText = emptyText;
    this.divider = divider;
    this.contentView = contentView;
    this.footerView = footerView;
  }

  @Nullable
  public ZaltalinInteraction getInteraction() {
    return mInteraction;
  }

  public abstract void setInteraction(@Nullable ZaltalinInteraction interaction);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @NonNull
  public static ZaltalinListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null when none has been set.
    return inflateWithComponent(inflater,DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZaltalinListDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    // The cast holds only when the layout produces this type.
    return (ZaltalinListDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_zaltalin_list, null, false, bindingComponent);
  }
}
