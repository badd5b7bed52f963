/*
 * View binding for the favorites list layout. inflate turns the layout into views and passes the
 * root to bind, which looks up the two required children by id and builds a holder whose fields
 * never change. A missing child makes bind throw a NullPointerException naming the resource, so
 * callers get either a fully populated binding or an exception.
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

/**
 * Binds the list layout with a load-state view and a RecyclerView, both required.
 */
public final class FragmentFavoriteListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LoadStateView lsv;

  @NonNull
  public final RecyclerView rvFavorite;

  /**
   * The fields are final and assigned only here, so a binding always points at the same views.
   */
  public FragmentFavoriteListBinding(@NonNull ConstraintLayout rootView, @NonNull LoadStateView lsv,
      @NonNull RecyclerView rvFavorite) {
    this.rootView = rootView;
    this.lsv = lsv;
    this.rvFavorite = rvFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the layout fragment_favorite_list rather than a layout named after this class.
    View root = inflater.inflate(R.layout.fragment_favorite_list, parent, false);
    if (attachToParent) {
      // Manual attach. A null parent combined with attachToParent set to true throws.
      parent.addView(root);
    }
    // bind runs after the attach, so a missing view throws only after the root is already in the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first absent view stops the search and is reported.
      id = R.id.lsv;
      LoadStateView lsv = ViewBindings.findChildViewById(rootView, id);
      if (lsv == null) {
        break missingId;
      }

      id = R.id.rv_favorite;
      RecyclerView rvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorite == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new FragmentFavoriteListBinding((ConstraintLayout) rootView, lsv, rvFavorite);
    }
    // id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
