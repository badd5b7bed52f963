/*
 * View binding for the commodity list fragment, holding the root ConstraintLayout, a LoadStateView
 * and a RecyclerView. inflate builds the fragment_commodity_list layout without attaching it, adds
 * it to the parent itself when asked, then hands the root to bind. bind looks up each child by id
 * and throws on the first one it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.view.LoadStateView;

public final class FragmentCommodityListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadStateView loadStateView;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentCommodityListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadStateView loadStateView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadStateView = loadStateView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommodityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommodityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is always the layout root and never the
    // parent.
    View root = inflater.inflate(R.layout.fragment_commodity_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommodityListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the view that was not found. For example, with load_state_view
    // present but recycler_view absent, id is R.id.recycler_view when the throw runs.
    missingId: {
      id = R.id.load_state_view;
      LoadStateView loadStateView = ViewBindings.findChildViewById(rootView, id);
      if (loadStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentCommodityListBinding((ConstraintLayout) rootView, loadStateView,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
