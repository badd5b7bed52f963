/*
 * Abstract data binding for the account layout. It holds twelve view references handed in by a
 * subclass, together with one bindable UserInfo variable. The subclass implements setUserInfo, and
 * this class only returns the stored value. Callers get an instance through inflate, which
 * inflates activity_account with no parent and returns the binding the data-binding runtime
 * creates for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.nortara.core.data.entity.UserInfo;

import renvoro.cn.xiafan.R;

public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final RoundedImageView avatarFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FastTextView nameText;

  @NonNull
  public final FastTextView descText;

  @NonNull
  public final FastTextView priceText;

  @NonNull
  public final FastTextView vipText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final FastTextView logoutText;

  @NonNull
  public final FastTextView deleteText;

  /**
   * Null by default; it is written by the subclass's setUserInfo and read back by getUserInfo.
   */
  @Bindable
  public UserInfo mUserInfo;

  public ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow, ImageView icon, RoundedImageView avatar, RoundedImageView avatarFrame,
      TextView titleText, FastTextView nameText, FastTextView descText, FastTextView priceText,
      FastTextView vipText, TextView versionText, FastTextView logoutText,
      FastTextView deleteText) {
    // _localFieldCount tells the base class how many observable fields to track. Each view
    // argument is stored as given, in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.icon = icon;
    this.avatar = avatar;
    this.avatarFrame = avatarFrame;
    this.titleText = titleText;
    this.nameText = nameText;
    this.descText = descText;
    this.priceText = priceText;
    this.vipText = vipText;
    this.versionText = versionText;
    this.logoutText = logoutText;
    this.deleteText = deleteText;
  }

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed and attach is false, so the caller must add the binding's root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }
}
