/*
 * View binding for a product item that does no data binding or rebinding. bind looks up five child
 * views by ID under a given root, casts the root to ConstraintLayout and returns an object holding
 * them all. If any child is missing, it throws an exception naming that view's resource, so a
 * returned binding always has every field set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.mivavik.fast.view.rounded.RoundedTextView;

import renvoro.cn.xiafan.R;

public final class ProductItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final RoundedTextView paymentNum;

    @NonNull
    public final FastTextView price;

    @NonNull
    public final RoundedTextView sale;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    public ProductItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView cover,
            @NonNull RoundedTextView paymentNum, @NonNull FastTextView price,
            @NonNull RoundedTextView sale, @NonNull androidx.appcompat.widget.AppCompatTextView title) {
        this.rootLayout = rootLayout;
        this.cover = cover;
        this.paymentNum = paymentNum;
        this.price = price;
        this.sale = sale;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that bind received as rootView.
        return rootLayout;
    }

    @NonNull
    public static ProductItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before the lookup, so breaking out leaves id on the first
        // missing view; for example, if cover is found but payment_num is not, the error names
        // payment_num and the later lookups are skipped.
        missingId: {
            id = R.id.cover;
            RoundedImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.payment_num;
            RoundedTextView paymentNum = ViewBindings.findChildViewById(rootView, id);
            if (paymentNum == null) {
                break missingId;
            }

            id = R.id.price;
            FastTextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.sale;
            RoundedTextView sale = ViewBindings.findChildViewById(rootView, id);
            if (sale == null) {
                break missingId;
            }

            // The title field comes from the title_1 ID, not an ID named title.
            id = R.id.title_1;
            androidx.appcompat.widget.AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast needs the root itself to be a ConstraintLayout; any other view type throws
            // ClassCastException here.
            return new ProductItemBinding((ConstraintLayout) rootView, cover, paymentNum, price, sale,
                    title);
        }
        // getResourceName gives the full resource name of the missing ID in package:type/entry
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
