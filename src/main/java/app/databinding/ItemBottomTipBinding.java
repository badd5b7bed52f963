/*
 * Wraps an already inflated ConstraintLayout and its tip views (background, close and go-use
 * controls, icon, title and content text) in one object with typed fields. bind looks up each
 * child by ID in a fixed order. It either returns a complete binding or throws, naming the first
 * ID it could not find, so a returned binding holds no null view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public final class ItemBottomTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomTipBg;

  @NonNull
  public final AppCompatImageView bottomTipClose;

  @NonNull
  public final FastTextView bottomTipContent;

  @NonNull
  public final FastTextView bottomTipGoUse;

  @NonNull
  public final AppCompatImageView bottomTipIcon;

  @NonNull
  public final FastTextView bottomTipTitle;

  @NonNull
  public final ConstraintLayout containerView;

  public ItemBottomTipBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomTipBg,
      @NonNull AppCompatImageView bottomTipClose, @NonNull FastTextView bottomTipContent,
      @NonNull FastTextView bottomTipGoUse, @NonNull AppCompatImageView bottomTipIcon,
      @NonNull FastTextView bottomTipTitle, @NonNull ConstraintLayout containerView) {
    this.rootView = rootView;
    this.bottomTipBg = bottomTipBg;
    this.bottomTipClose = bottomTipClose;
    this.bottomTipContent = bottomTipContent;
    this.bottomTipGoUse = bottomTipGoUse;
    this.bottomTipIcon = bottomTipIcon;
    this.bottomTipTitle = bottomTipTitle;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the same error path; id always holds the
    // ID last tried, which the error message then reports.
    missingId: {
      id = R.id.bottom_tip_bg;
      View bottomTipBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipBg == null) {
        break missingId;
      }

      id = R.id.bottom_tip_close;
      AppCompatImageView bottomTipClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipClose == null) {
        break missingId;
      }

      id = R.id.bottom_tip_content;
      FastTextView bottomTipContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipContent == null) {
        break missingId;
      }

      id = R.id.bottom_tip_go_use;
      FastTextView bottomTipGoUse = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipGoUse == null) {
        break missingId;
      }

      id = R.id.bottom_tip_icon;
      AppCompatImageView bottomTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipIcon == null) {
        break missingId;
      }

      id = R.id.bottom_tip_title;
      FastTextView bottomTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTipTitle == null) {
        break missingId;
      }

      // The root itself is reused as containerView, so rootView and containerView are the same
      // object; the cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerView = (ConstraintLayout) rootView;

      return new ItemBottomTipBinding((ConstraintLayout) rootView, bottomTipBg, bottomTipClose,
          bottomTipContent, bottomTipGoUse, bottomTipIcon, bottomTipTitle, containerView);
    }
    // Reached only when a lookup returned null. For example, if bottom_tip_close is absent the
    // message names that ID, and the IDs after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
