/*
 * Holds typed references to the views of the activity_about layout, so callers reach them as
 * fields instead of looking each one up by ID. This abstract class keeps the view fields and the
 * inflate entry points. Creating the concrete binding is left to ViewDataBinding.inflateInternal,
 * which inflates the layout and returns the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final Flow flow;

  @NonNull
  public final FastTextView titleText;

  @NonNull
  public final FastTextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final FastTextView nameText;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final FastTextView descText;

  @NonNull
  public final FastTextView linkText;

  @NonNull
  public final FastTextView contactText;

  @NonNull
  public final FastTextView privacyText;

  @NonNull
  public final FastTextView termsText;

  public ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Flow flow, FastTextView titleText, FastTextView subtitleText, ImageView logoImage,
      RoundedImageView avatarImage, FastTextView nameText, TextView versionText,
      FastTextView descText, FastTextView linkText, FastTextView contactText,
      FastTextView privacyText, FastTextView termsText) {
    // Passes the binding component, the root view and the count of observed local fields to
    // ViewDataBinding before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.flow = flow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.versionText = versionText;
    this.descText = descText;
    this.linkText = linkText;
    this.contactText = contactText;
    this.privacyText = privacyText;
    this.termsText = termsText;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component from DataBindingUtil, so callers without a
    // custom component can use this single-argument form.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates activity_about with no parent and without attaching, so the caller must add the
    // returned binding's root view to a hierarchy itself.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, null, false, component);
  }
}
