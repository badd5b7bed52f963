/*
 * Binds the subscription rules dialog layout without data binding, holding typed, non-null
 * references to twelve child views plus the rounded root. Both inflate overloads lead into bind,
 * which looks each child up by id under the root and builds an instance through the constructor
 * only when all are found. getRoot returns that root for use as the dialog's content. The instance
 * keeps nothing beyond those final view references, so bind can wrap any view whose hierarchy
 * matches the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;

import renvoro.cn.xiafan.R;

public final class DialogSubscribeRulesBinding implements ViewBinding {
  @NonNull
  public final RoundedConstraintLayout rootView;

  @NonNull
  public final Flow flowTimeline;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTimeline;

  @NonNull
  public final FastTextView tvBuyVip;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final FastTextView tvSubscribeNow;

  @NonNull
  public final FastTextView tvSubscribeNowValue;

  @NonNull
  public final FastTextView tvTitle;

  @NonNull
  public final FastTextView tvTrialPeriod;

  @NonNull
  public final FastTextView tvTrialPeriodAfter;

  @NonNull
  public final FastTextView tvTrialPeriodAfterValue;

  @NonNull
  public final FastTextView tvTrialPeriodValue;

  /**
   * Stores the views as given and checks nothing; bind is the path that guarantees none of them
   * are null.
   */
  public DialogSubscribeRulesBinding(@NonNull RoundedConstraintLayout rootView,
      @NonNull Flow flowTimeline, @NonNull ImageView ivClose, @NonNull ImageView ivTimeline,
      @NonNull FastTextView tvBuyVip, @NonNull TextView tvRules,
      @NonNull FastTextView tvSubscribeNow, @NonNull FastTextView tvSubscribeNowValue,
      @NonNull FastTextView tvTitle, @NonNull FastTextView tvTrialPeriod,
      @NonNull FastTextView tvTrialPeriodAfter, @NonNull FastTextView tvTrialPeriodAfterValue,
      @NonNull FastTextView tvTrialPeriodValue) {
    this.rootView = rootView;
    this.flowTimeline = flowTimeline;
    this.ivClose = ivClose;
    this.ivTimeline = ivTimeline;
    this.tvBuyVip = tvBuyVip;
    this.tvRules = tvRules;
    this.tvSubscribeNow = tvSubscribeNow;
    this.tvSubscribeNowValue = tvSubscribeNowValue;
    this.tvTitle = tvTitle;
    this.tvTrialPeriod = tvTrialPeriod;
    this.tvTrialPeriodAfter = tvTrialPeriodAfter;
    this.tvTrialPeriodAfterValue = tvTrialPeriodAfterValue;
    this.tvTrialPeriodValue = tvTrialPeriodValue;
  }

  @Override
  @NonNull
  public RoundedConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubscribeRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are dropped and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscribeRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the inflated root, not the parent, as the value handed to
    // bind, while the parent still supplies layout parameters. Passing attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_subscribe_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscribeRulesBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each lookup sets id before searching, so on the first null the break leaves id naming that
    // view and skips every later lookup. For example, if flow_timeline, iv_close, iv_timeline and
    // tv_buy_vip are found but tv_rules is not, id stays R.id.tv_rules and the remaining seven ids
    // are never searched.
    missingId: {
      id = R.id.flow_timeline;
      // findChildViewById searches only below the root, so the root itself never matches, and the
      // generic result is cast to the declared type on assignment.
      Flow flowTimeline = ViewBindings.findChildViewById(rootView, id);
      if (flowTimeline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_timeline;
      ImageView ivTimeline = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeline == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip;
      FastTextView tvBuyVip = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyVip == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_now;
      FastTextView tvSubscribeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeNow == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_now_value;
      FastTextView tvSubscribeNowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeNowValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FastTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_trial_period;
      FastTextView tvTrialPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriod == null) {
        break missingId;
      }

      id = R.id.tv_trial_period_after;
      FastTextView tvTrialPeriodAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriodAfter == null) {
        break missingId;
      }

      id = R.id.tv_trial_period_after_value;
      FastTextView tvTrialPeriodAfterValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriodAfterValue == null) {
        break missingId;
      }

      id = R.id.tv_trial_period_value;
      FastTextView tvTrialPeriodValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTrialPeriodValue == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RoundedConstraintLayout; any other root type
      // throws ClassCastException.
      return new DialogSubscribeRulesBinding((RoundedConstraintLayout) rootView, flowTimeline,
          ivClose, ivTimeline, tvBuyVip, tvRules, tvSubscribeNow, tvSubscribeNowValue, tvTitle,
          tvTrialPeriod, tvTrialPeriodAfter, tvTrialPeriodAfterValue, tvTrialPeriodValue);
    }
    // This line is reached only after a failed lookup. getResourceName gives the full
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
