/*
 * Declares the view fields and four bindable variables of the player controls layout, and leaves
 * their setters abstract. inflate passes the fixed layout resource to
 * ViewDataBinding.inflateInternal, which produces a concrete subclass. That subclass hands each
 * view to the long constructor, which assigns every final field exactly once. The variables are
 * kept in public fields and read back by plain getters, and only the abstract setters are meant to
 * change them and trigger a rebind. The three-argument inflate only adds the default component
 * before delegating to the four-argument one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastDragExitLayout;
import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.mivavik.fast.view.rounded.RoundedView;
import com.like.LikeButton;
import com.nortara.core.data.entity.UserInfo;

import renvoro.cn.xiafan.data.entity.AppConfig;
import renvoro.cn.xiafan.data.entity.Zaltalin;
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction;
import renvoro.cn.xiafan.view.ExpandLayoutTextView;
import renvoro.cn.xiafan.view.LikeLayout;

/**
 * Abstract binding for the player controls layout; a concrete subclass fills in the four setters
 * and the binding logic. The fields are final and assigned once in the constructor, so callers can
 * hold view references for the binding's lifetime.
 */
public abstract class LayoutZaltalinPlayerControlsBinding extends ViewDataBinding {
  /**
   * Barrier is a ConstraintLayout helper that positions views against the outer edge of several
   * others, and it draws nothing itself.
   */
  @NonNull
  public final Barrier barrierStart;

  @NonNull
  public final Barrier barrierEnd;

  /**
   * topDivider, shadowView, maskView and lineOne to lineFive are typed as plain View, so only View
   * methods are reachable through them without a cast.
   */
  @NonNull
  public final View topDivider;

  /**
   * contentLayout and controlsLayout share the ConstraintLayout type, and only their constructor
   * positions tell them apart.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FastDragExitLayout dragExitLayout;

  @NonNull
  public final ConstraintLayout controlsLayout;

  @NonNull
  public final View shadowView;

  /**
   * As a FrameLayout, playerContainer stacks the children added to it in the same area, with the
   * last added on top.
   */
  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final View maskView;

  /**
   * Flow is a ConstraintLayout helper that arranges the views it references as a chain or wrapped
   * rows. The five Flow fields are consecutive parameters of one type.
   */
  @NonNull
  public final Flow flowLikes;

  @NonNull
  public final Flow flowShare;

  @NonNull
  public final Flow flowComment;

  @NonNull
  public final Flow flowFollow;

  @NonNull
  public final Flow flowActions;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing
   * infoGroup's visibility changes all of them at once.
   */
  @NonNull
  public final Group infoGroup;

  /**
   * likeButton and collectButton are both LikeButton but sit far apart in the constructor, and
   * swapping their arguments would still compile.
   */
  @NonNull
  public final LikeButton likeButton;

  @NonNull
  public final ImageView coverImage;

  /**
   * avatarImage and authorAvatar are both RoundedImageView, and argument order alone distinguishes
   * them.
   */
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final LikeButton collectButton;

  @NonNull
  public final RoundedImageView authorAvatar;

  /**
   * playIcon, pauseIcon, nextIcon and closeIcon are four consecutive ImageView parameters, so a
   * reordering would silently bind the wrong icons.
   */
  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView pauseIcon;

  @NonNull
  public final ImageView nextIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LikeLayout likeLayout;

  /**
   * Declared as ProgressBar, so any SeekBar-only method needs a cast, and that cast fails if the
   * layout holds a plain ProgressBar.
   */
  @NonNull
  public final ProgressBar seekBar;

  @NonNull
  public final FastTextView likeCountText;

  @NonNull
  public final FastTextView shareCountText;

  @NonNull
  public final FastTextView commentCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ExpandLayoutTextView descriptionText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FastTextView followText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FastTextView episodeText;

  @NonNull
  public final FastTextView tagText;

  /**
   * currentTimeText and totalTimeText are adjacent TextView parameters, so swapping them would
   * compile but exchange the two times.
   */
  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final FastTextView speedText;

  @NonNull
  public final FastTextView qualityText;

  @NonNull
  public final FastTextView subtitleText;

  @NonNull
  public final FastTextView bottomText;

  /**
   * bgRounded and bgRoundedTwo share the RoundedView type and are told apart only by position.
   */
  @NonNull
  public final RoundedView bgRounded;

  @NonNull
  public final RoundedView bgRoundedTwo;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineFour;

  @NonNull
  public final View lineFive;

  /**
   * The four bindable variables are read by the concrete subclass when it rebinds. Change them
   * through the matching setters so the subclass can mark itself dirty.
   */
  @Bindable
  public Zaltalin mZaltalin;

  @Bindable
  public UserInfo mUserInfo;

  @Bindable
  public AppConfig mAppConfig;

  @Bindable
  public ZaltalinInteraction mZaltalinInteraction;

  /**
   * Arguments arrive in a fixed positional order that must match the field list. Two adjacent
   * parameters of the same type, such as the Flow or View groups, would compile if swapped but
   * bind the wrong views.
   */
  public LayoutZaltalinPlayerControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierStart, Barrier barrierEnd, View topDivider, ConstraintLayout contentLayout,
      FastDragExitLayout dragExitLayout, ConstraintLayout controlsLayout, View shadowView,
      FrameLayout playerContainer, View maskView, Flow flowLikes, Flow flowShare, Flow flowComment,
      Flow flowFollow, Flow flowActions, Group infoGroup, LikeButton likeButton,
      ImageView coverImage, RoundedImageView avatarImage, ImageView followIcon,
      LikeButton collectButton, RoundedImageView authorAvatar, ImageView playIcon,
      ImageView pauseIcon, ImageView nextIcon, ImageView closeIcon, LikeLayout likeLayout,
      ProgressBar seekBar, FastTextView likeCountText, FastTextView shareCountText,
      FastTextView commentCountText, TextView titleText, ExpandLayoutTextView descriptionText,
      TextView durationText, TextView timeText, FastTextView followText, TextView nameText,
      FastTextView episodeText, FastTextView tagText, TextView currentTimeText,
      TextView totalTimeText, FastTextView speedText, FastTextView qualityText,
      FastTextView subtitleText, FastTextView bottomText, RoundedView bgRounded,
      RoundedView bgRoundedTwo, View lineOne, View lineTwo, View lineThree, View lineFour,
      View lineFive) {
    // The superclass must get the component, root and local field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Every view field is final, so each must be assigned here exactly once. The assignments
    // follow the parameter order one to one.
    this.barrierStart = barrierStart;
    this.barrierEnd = barrierEnd;
    this.topDivider = topDivider;
    this.contentLayout = contentLayout;
    this.dragExitLayout = dragExitLayout;
    this.controlsLayout = controlsLayout;
    this.shadowView = shadowView;
    this.playerContainer = playerContainer;
    this.maskView = maskView;
    this.flowLikes = flowLikes;
    this.flowShare = flowShare;
    this.flowComment = flowComment;
    this.flowFollow = flowFollow;
    this.flowActions = flowActions;
    this.infoGroup = infoGroup;
    this.likeButton = likeButton;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.followIcon = followIcon;
    this.collectButton = collectButton;
    this.authorAvatar = authorAvatar;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.nextIcon = nextIcon;
    this.closeIcon = closeIcon;
    this.likeLayout = likeLayout;
    this.seekBar = seekBar;
    this.likeCountText = likeCountText;
    this.shareCountText = shareCountText;
    this.commentCountText = commentCountText;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.durationText = durationText;
    this.timeText = timeText;
    this.followText = followText;
    this.nameText = nameText;
    this.episodeText = episodeText;
    this.tagText = tagText;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.speedText = speedText;
    this.qualityText = qualityText;
    this.subtitleText = subtitleText;
    this.bottomText = bottomText;
    this.bgRounded = bgRounded;
    this.bgRoundedTwo = bgRoundedTwo;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.lineFour = lineFour;
    this.lineFive = lineFive;
  }

  /**
   * A null Zaltalin is allowed by the annotation. The subclass decides what the controls show in that
   * case.
   */
  @Nullable
  public Zaltalin getZaltalin() {
    // Returns the stored reference as it is. Because the field is public, direct writes to it
    // bypass the setter and its rebind.
    return mZaltalin;
  }

  /**
   * getZaltalin reads only mZaltalin, so an override that does not assign that field leaves the
   * getter returning the old value.
   */
  public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

  /**
   * A null UserInfo is accepted like the other variables.
   */
  @Nullable
  public UserInfo getUserInfo() {
    // Returns mUserInfo, which stays null until setUserInfo stores a value.
    return mUserInfo;
  }

  /**
   * An override must assign mUserInfo for getUserInfo to reflect the new value.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @Nullable
  public AppConfig getAppConfig() {
    // Returns mAppConfig, which is null before setAppConfig runs or after it is set to null.
    return mAppConfig;
  }

  /**
   * getAppConfig reads only mAppConfig, so the override is responsible for assigning it.
   */
  public abstract void setAppConfig(@Nullable AppConfig appConfig);

  @Nullable
  public ZaltalinInteraction getZaltalinInteraction() {
    // Returns mZaltalinInteraction unchanged, and it is null until set.
    return mZaltalinInteraction;
  }

  /**
   * The override must store into mZaltalinInteraction, since the getter above reads nothing else.
   */
  public abstract void setZaltalinInteraction(@Nullable ZaltalinInteraction zaltalinInteraction);

  /**
   * Uses the process-wide default binding component. If the layout needs a custom component, use
   * the four-argument overload instead.
   */
  @NonNull
  public static LayoutZaltalinPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated view to root right away. With false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own component. It is marked deprecated, so new code should
   * prefer the three-argument form.
   */
  @Deprecated
  @NonNull
  public static LayoutZaltalinPlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here. The binding's field list only holds while that layout
    // keeps the same view ids and types.
    return ViewDataBinding.<LayoutZaltalinPlayerControlsBinding>inflateInternal(inflater, renvoro.cn.xiafan.R.layout.layout_zaltalin_player_controls, root, attachToRoot, component);
  }
}
