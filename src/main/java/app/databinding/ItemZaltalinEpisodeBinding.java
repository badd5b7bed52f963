/*
 * Declares the data-binding item for an episode row: two view fields plus four bindable variables
 * (a Zaltalin, its position, a UserInfo and a ZaltalinInteraction) that the layout expressions
 * read. Getters return the stored fields directly. Each setter is abstract, so storing a value and
 * scheduling the rebind happen in the concrete subclass. bind attaches to an existing view rather
 * than inflating a new one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.nortara.core.data.entity.UserInfo;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction;

/**
 * The item binding for zaltalin episodes. The concrete class supplies the setters and the rebinding.
 */
public abstract class ItemZaltalinEpisodeBinding extends ViewDataBinding {
  @NonNull
  public final FastTextView episodeTitle;

  @NonNull
  public final View background;

  @Bindable
  public Zaltalin mZaltalin;

  /**
   * Defaults to 0 until setPosition is called.
   */
  @Bindable
  public int mPosition;

  @Bindable
  public UserInfo mUserInfo;

  @Bindable
  public ZaltalinInteraction mZaltalinInteraction;

  public ItemZaltalinEpisodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FastTextView episodeTitle, View background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.episodeTitle = episodeTitle;
    this.background = background;
  }

  @Nullable
  public Zaltalin getZaltalin() {
    return mZaltalin;
  }

  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setPosition(int position);

  @Nullable
  public UserInfo getUserInfo() {
    return mUserInfo;
  }

  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public ZaltalinInteraction getZaltalinInteraction() {
    return mZaltalinInteraction;
  }

  public abstract void setZaltalinInteraction(@Nullable ZaltalinInteraction zaltalinInteraction);

  public static ItemZaltalinEpisodeBinding bind(@NonNull View view) {
    // Delegates using the default binding component from DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemZaltalinEpisodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type. The view must come from item_zaltalin_home_episode.
    return (ItemZaltalinEpisodeBinding)bind(component, view, R.layout.item_zaltalin_home_episode);
  }
}
