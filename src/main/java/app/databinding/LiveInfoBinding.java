/*
 * Declares the data-binding class for a layout that shows a LiveInfo: final fields for its root
 * layout, Flow helper, GIF and cover images, list and text views, plus one bindable LiveInfo
 * variable. Subclasses supply setLiveInfo, where the value is stored and the views are refreshed.
 * This class only keeps the references its constructor receives and returns the current LiveInfo.
 * No inflate or bind method is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import pl.droidsonroids.gif.GifImageView;

import renvoro.cn.xiafan.distribution.bean.response.LiveInfo;

public abstract class LiveInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Flow flow;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FastTextView nameText;

  @NonNull
  public final FastTextView priceText;

  @NonNull
  public final FastTextView originalPriceText;

  @NonNull
  public final FastTextView couponText;

  @NonNull
  public final FastTextView tagText;

  @NonNull
  public final FastTextView salesText;

  @NonNull
  public final FastTextView descText;

  @NonNull
  public final FastTextView badgeText;

  @Bindable
  public LiveInfo mLiveInfo;

  /**
   * Takes every view already resolved, in the same order as the fields are declared, and passes
   * the first three arguments on to ViewDataBinding.
   */
  public LiveInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Flow flow, GifImageView gifImage, RoundedImageView coverImage,
      RecyclerView recyclerView, FastTextView nameText, FastTextView priceText,
      FastTextView originalPriceText, FastTextView couponText, FastTextView tagText,
      FastTextView salesText, FastTextView descText, FastTextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.flow = flow;
    this.gifImage = gifImage;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.nameText = nameText;
    this.priceText = priceText;
    this.originalPriceText = originalPriceText;
    this.couponText = couponText;
    this.tagText = tagText;
    this.salesText = salesText;
    this.descText = descText;
    this.badgeText = badgeText;
  }

  @Nullable
  public LiveInfo getLiveInfo() {
    return mLiveInfo;
  }

  /**
   * Abstract: the subclass decides how a new value triggers a rebind of the views.
   */
  public abstract void setLiveInfo(@Nullable LiveInfo liveInfo);
}
