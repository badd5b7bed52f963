/*
 * Gives typed access to the item_vip_product layout without data binding: a root ConstraintLayout
 * and six child views located by ID. inflate builds the view tree and passes its root to bind.
 * bind looks up each child in a fixed order and either returns a binding holding all of them or
 * throws a NullPointerException naming the first ID it could not find. Nothing here updates the
 * views; callers set text and state on the fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public final class ItemVipProductBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final FastTextView tvHot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOriginal;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vBg;

  public ItemVipProductBinding(@NonNull ConstraintLayout root, @NonNull TextView tvBottom,
      @NonNull FastTextView tvHot, @NonNull TextView tvName, @NonNull TextView tvOriginal,
      @NonNull TextView tvPrice, @NonNull View vBg) {
    this.root = root;
    this.tvBottom = tvBottom;
    this.tvHot = tvHot;
    this.tvName = tvName;
    this.tvOriginal = tvOriginal;
    this.tvPrice = tvPrice;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received as rootView.
    return root;
  }

  @NonNull
  public static ItemVipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the call returns the item root rather than the
    // parent; attaching is done separately just below.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      // addView uses the layout params built from parent during inflation; parent must be non-null
      // whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipProductBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on failure, it still holds the ID that was missing when the
    // block is left.
    int id;
    // Each successful lookup falls through to the next; the first missing view breaks out of the
    // block, so only the final return leaves it normally.
    missingId: {
      id = R.id.tv_bottom;
      // Searches the descendants of rootView for this ID and yields null when no view has it.
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      FastTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_original;
      TextView tvOriginal = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // The cast requires the root of the inflated layout to be a ConstraintLayout; any other root
      // throws a ClassCastException.
      return new ItemVipProductBinding((ConstraintLayout) rootView, tvBottom, tvHot, tvName,
          tvOriginal, tvPrice, vBg);
    }
    // Turns the numeric ID into its resource name for the message; for example, if tv_name is
    // absent, id still equals R.id.tv_name and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
