/*
 * Wraps the layout_main_category_tab_item view tree in a view binding whose root is a
 * ConstraintLayout holding one text view. inflate builds the tree, optionally adds it to a parent,
 * then hands it to bind. bind looks up the text view by id and fails fast if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

/**
 * A view binding class for the layout {@code R.layout.layout_main_category_tab_item}.
 */
public final class MainCategoryTabItemBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FastTextView text;

    public MainCategoryTabItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull FastTextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MainCategoryTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainCategoryTabItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and adds the view afterwards, so the returned root is
        // the inflated layout itself and not the parent.
        View root = inflater.inflate(R.layout.layout_main_category_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainCategoryTabItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return to the shared error path,
        // and id keeps the id that failed so the message can name it.
        missingId: {
            id = R.id.tv_text;
            FastTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast expects the layout's top view to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new MainCategoryTabItemBinding((ConstraintLayout) rootView, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
