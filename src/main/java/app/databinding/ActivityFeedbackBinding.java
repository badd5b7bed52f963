/*
 * Holds typed references to every view of the activity_feedback layout as an abstract data-binding
 * base. A subclass resolves the views and passes them to the constructor, which stores each in a
 * final field. The static inflate methods inflate the layout through
 * ViewDataBinding.inflateInternal and return whichever concrete binding the library creates for
 * it. The one-argument inflate only supplies the default binding component to the two-argument
 * form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, EditText etContact, EditText etContent, ImageView ivBack,
      ImageView ivVipPhone, NestedScrollView scrollContent, TextView tvDescription,
      TextView tvDescriptionSecond, FastTextView tvOnlineCs, FastTextView tvSubmit,
      FastTextView tvTitle) {
    // Java requires the superclass constructor to run before any field is assigned.
    // _localFieldCount tells the base class how many observable slots to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.etContact = etContact;
    this.etContent = etContent;
    this.ivBack = ivBack;
    this.ivVipPhone = ivVipPhone;
    this.scrollContent = scrollContent;
    this.tvDescription = tvDescription;
    this.tvDescriptionSecond = tvDescriptionSecond;
    this.tvOnlineCs = tvOnlineCs;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so callers that never installed one still get a
    // working binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToParent false, so the returned root is detached and the
    // caller must place it itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVipPhone;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionSecond;

  @NonNull
  public final FastTextView tvOnlineCs;

  @NonNull
  public final FastTextView tvSubmit;

  @NonNull
  public final FastTextView tvTitle;
}
