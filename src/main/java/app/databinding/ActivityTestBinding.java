/*
 * View binding for the activity_test layout, with no data variables. inflate loads the layout, and
 * bind looks up each required child by id to build an instance holding the root ConstraintLayout
 * and four children. The lookups run in a fixed order inside a labeled block. The first one that
 * finds no view breaks out, and that view's resource name goes into a NullPointerException
 * message.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvoro.cn.xiafan.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull Flow flow, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flow = flow;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so parent only supplies layout
    // params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new ActivityTestBinding((ConstraintLayout) rootView, flContainer, flow, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tv1 is absent, fl_container and flow are found, the block breaks at tv1, and the
    // message ends with tv1's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
