/*
 * Holds typed references to the nine child views of the dialog_focus_alert layout plus its
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by id in a
 * fixed order. It either builds the binding from all of them or throws an error naming the first
 * id it could not find. The constructor sets every field once and they are final, so a binding
 * keeps referring to the same inflated view tree.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.mivavik.fast.view.rounded.RoundedView;
import com.tencent.qgame.animplayer.AnimView;

import renvoro.cn.xiafan.R;

public final class DialogFocusAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundedConstraintLayout contentLayout;

  @NonNull
  public final FastTextView contentText;

  @NonNull
  public final FastTextView focusButtonText;

  @NonNull
  public final FastTextView otherButtonText;

  @NonNull
  public final RoundedView focusButtonView;

  @NonNull
  public final RoundedView otherButtonView;

  public DialogFocusAlertBinding(@NonNull ConstraintLayout rootView, @NonNull AnimView animView,
      @NonNull AppCompatImageView closeButton, @NonNull ImageView coverImage,
      @NonNull RoundedConstraintLayout contentLayout, @NonNull FastTextView contentText,
      @NonNull FastTextView focusButtonText, @NonNull FastTextView otherButtonText,
      @NonNull RoundedView focusButtonView, @NonNull RoundedView otherButtonView) {
    this.rootView = rootView;
    this.animView = animView;
    this.closeButton = closeButton;
    this.coverImage = coverImage;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.focusButtonText = focusButtonText;
    this.otherButtonText = otherButtonText;
    this.focusButtonView = focusButtonView;
    this.otherButtonView = otherButtonView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFocusAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFocusAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that the returned View is the layout's own root rather
    // than the parent; bind needs that root, and the parent is attached by hand below.
    View root = inflater.inflate(R.layout.dialog_focus_alert, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFocusAlertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each lookup assigns id before searching and breaks out on the first null, so the code after
    // this block runs only when a view is missing, with id still holding that view's id. Example:
    // if av_pay_anim and iv_close are found but iv_image is not, the lookups stop there, the error
    // names iv_image, and the remaining six ids are never searched.
    missingId: {
      id = R.id.av_pay_anim;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.rc_content;
      RoundedConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_content;
      FastTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_focus_button;
      FastTextView focusButtonText = ViewBindings.findChildViewById(rootView, id);
      if (focusButtonText == null) {
        break missingId;
      }

      id = R.id.tv_other_button;
      FastTextView otherButtonText = ViewBindings.findChildViewById(rootView, id);
      if (otherButtonText == null) {
        break missingId;
      }

      id = R.id.v_focus_button;
      RoundedView focusButtonView = ViewBindings.findChildViewById(rootView, id);
      if (focusButtonView == null) {
        break missingId;
      }

      id = R.id.v_other_button;
      RoundedView otherButtonView = ViewBindings.findChildViewById(rootView, id);
      if (otherButtonView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the view passed to bind to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown.
      return new DialogFocusAlertBinding((ConstraintLayout) rootView, animView, closeButton,
          coverImage, contentLayout, contentText, focusButtonText, otherButtonText,
          focusButtonView, otherButtonView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
