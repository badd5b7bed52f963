/*
 * View binding for a search scroll item whose entire layout is a single TextView, so bind has no
 * children to find and simply casts the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import renvoro.cn.xiafan.R;

public final class ScrollSearchItemBinding implements ViewBinding {

    // views
    @NonNull
    public final TextView root;

    public ScrollSearchItemBinding(@NonNull TextView root) {
        this.root = root;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollSearchItemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then attaches only on request; a null parent combined with
        // attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.item_scroll_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollSearchItemBinding bind(@NonNull View rootView) {
        // A null root fails here with the message "rootView" instead of later with no message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException.
        return new ScrollSearchItemBinding((TextView) rootView);
    }
}
