/*
 * View-binding holder for the dialog_download_file layout: a progress bar plus four text views
 * inside a ConstraintLayout root. The inflate overloads inflate the layout detached and pass the
 * root to bind. bind finds each child by ID and constructs the holder. Lookup order is fixed, and
 * the first child that cannot be found ends binding with a NullPointerException carrying that
 * view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public final class DialogDownloadFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar cpbDownload;

  @NonNull
  public final FastTextView tvDownloadTitle;

  @NonNull
  public final FastTextView tvProgressLeft;

  @NonNull
  public final FastTextView tvProgressRight;

  @NonNull
  public final FastTextView tvSecondTitle;

  public DialogDownloadFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar cpbDownload, @NonNull FastTextView tvDownloadTitle,
      @NonNull FastTextView tvProgressLeft, @NonNull FastTextView tvProgressRight,
      @NonNull FastTextView tvSecondTitle) {
    this.rootView = rootView;
    this.cpbDownload = cpbDownload;
    this.tvDownloadTitle = tvDownloadTitle;
    this.tvProgressLeft = tvProgressLeft;
    this.tvProgressRight = tvProgressRight;
    this.tvSecondTitle = tvSecondTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form does not attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here. With true, inflate would return the parent instead of
    // the layout root, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.dialog_download_file, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call. The flag is only meaningful
      // with a parent supplied.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadFileBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its ID in id before searching. On a break, the code after the block
    // knows which view was missing.
    missingId: {
      id = R.id.cpb_download;
      // findChildViewById searches the descendants of rootView and returns null when nothing has
      // this ID.
      ContentLoadingProgressBar cpbDownload = ViewBindings.findChildViewById(rootView, id);
      if (cpbDownload == null) {
        break missingId;
      }

      id = R.id.tv_download_title;
      FastTextView tvDownloadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress_left;
      FastTextView tvProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLeft == null) {
        break missingId;
      }

      id = R.id.tv_progress_right;
      FastTextView tvProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressRight == null) {
        break missingId;
      }

      id = R.id.tv_second_title;
      FastTextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      // All five children were found. The root must be a ConstraintLayout or this cast throws.
      return new DialogDownloadFileBinding((ConstraintLayout) rootView, cpbDownload,
          tvDownloadTitle, tvProgressLeft, tvProgressRight, tvSecondTitle);
    }
    // getResourceName yields the symbolic name instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding never returns a partly filled holder: it either builds every field or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
