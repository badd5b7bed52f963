/*
 * Binds the default load-more footer without data binding: a ConstraintLayout root holding a
 * progress bar and four views for the loading, complete, end and failure states. Both inflate
 * overloads go through bind, which resolves each child by id and throws an exception naming the
 * first one that is absent. Only a full set of five produces an instance. Nothing here switches
 * between the states; the class only exposes the views for a caller to show or hide.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvoro.cn.xiafan.R;

public final class LayoutDefaultLoadMoreViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView loadMoreLoadCompleteView;

  @NonNull
  public final TextView loadMoreLoadEndView;

  @NonNull
  public final TextView loadMoreLoadFailView;

  @NonNull
  public final LinearLayout loadMoreLoadingView;

  @NonNull
  public final ProgressBar pbLoading;

  public LayoutDefaultLoadMoreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadMoreLoadCompleteView, @NonNull TextView loadMoreLoadEndView,
      @NonNull TextView loadMoreLoadFailView, @NonNull LinearLayout loadMoreLoadingView,
      @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.loadMoreLoadCompleteView = loadMoreLoadCompleteView;
    this.loadMoreLoadEndView = loadMoreLoadEndView;
    this.loadMoreLoadFailView = loadMoreLoadFailView;
    this.loadMoreLoadingView = loadMoreLoadingView;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the footer root's own layout_ attributes are not applied until a
    // container attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the footer root itself. The root is added to
    // parent afterwards, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_default_load_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultLoadMoreViewBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // The first missing child ends this labelled block through break, so id holds that child's id
    // when the exception is built; when all five are found, the return inside the block is taken.
    // For example, if only pb_loading is absent, the four earlier lookups succeed, id becomes
    // R.id.pb_loading, and the message names it.
    missingId: {
      id = R.id.load_more_load_complete_view;
      TextView loadMoreLoadCompleteView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadCompleteView == null) {
        break missingId;
      }

      id = R.id.load_more_load_end_view;
      TextView loadMoreLoadEndView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadEndView == null) {
        break missingId;
      }

      id = R.id.load_more_load_fail_view;
      TextView loadMoreLoadFailView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadFailView == null) {
        break missingId;
      }

      id = R.id.load_more_loading_view;
      LinearLayout loadMoreLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreLoadingView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even after all five lookups succeed.
      return new LayoutDefaultLoadMoreViewBinding((ConstraintLayout) rootView,
          loadMoreLoadCompleteView, loadMoreLoadEndView, loadMoreLoadFailView, loadMoreLoadingView,
          pbLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try block and a broken layout fails at
    // the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
