/*
 * Declares the view fields of the activity_zaltalin_details layout and inflates it: two frames, an
 * image, a progress bar, player controls, a touch-edge layout and a text view inside a constraint
 * layout root. Both inflate methods end in ViewDataBinding.inflateInternal, which returns the
 * binding typed as this abstract class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView;
import renvoro.cn.xiafan.view.TouchEdgeConstraintLayout;

public abstract class ZaltalinDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout frameOne;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZaltalinPlayerControlsView playerControls;

  @NonNull
  public final TouchEdgeConstraintLayout touchLayout;

  @NonNull
  public final FastTextView text;

  public ZaltalinDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, FrameLayout frameOne, FrameLayout frameTwo, ImageView image,
      ProgressBar progressBar, ZaltalinPlayerControlsView playerControls,
      TouchEdgeConstraintLayout touchLayout, FastTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.frameOne = frameOne;
    this.frameTwo = frameTwo;
    this.image = image;
    this.progressBar = progressBar;
    this.playerControls = playerControls;
    this.touchLayout = touchLayout;
    this.text = text;
  }

  @NonNull
  public static ZaltalinDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default binding component registered through DataBindingUtil, which is null when
    // none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ZaltalinDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the inflated root is attached to nothing, so
    // the caller must install it, for example by passing getRoot() to setContentView.
    return ViewDataBinding.<ZaltalinDetailsBinding>inflateInternal(inflater, R.layout.activity_zaltalin_details, null, false, component);
  }
}
