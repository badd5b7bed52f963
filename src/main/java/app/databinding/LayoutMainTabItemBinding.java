/*
 * Plain view binding, with no data binding, for a main tab item made of a text view and a red-dot
 * view under a ConstraintLayout root. inflate builds the layout and delegates to bind, which looks
 * up both children and throws if either is absent, naming the missing id.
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
import com.mivavik.fast.view.rounded.RoundedView;

import renvoro.cn.xiafan.R;

public final class LayoutMainTabItemBinding implements ViewBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FastTextView tvText;
    @NonNull
    public final RoundedView vRedDot;

    public LayoutMainTabItemBinding(@NonNull ConstraintLayout rootLayout,
                                     @NonNull FastTextView tvText, @NonNull RoundedView vRedDot) {
        this.rootLayout = rootLayout;
        this.tvText = tvText;
        this.vRedDot = vRedDot;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false lets the parent produce the layout params
        // while returning the item root itself; when attachToParent is true the parent must be
        // non-null, or addView throws.
        View root = inflater.inflate(R.layout.layout_main_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainTabItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break out with id still holding the id that
        // failed; for example, if tv_text is found but v_red_dot is not, the exception names
        // v_red_dot.
        missingId: {
            id = R.id.tv_text;
            FastTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText != null) {
                id = R.id.v_red_dot;
                RoundedView vRedDot = ViewBindings.findChildViewById(rootView, id);
                if (vRedDot != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // throws ClassCastException.
                    return new LayoutMainTabItemBinding((ConstraintLayout) rootView, tvText, vRedDot);
                }
            }
            break missingId;
        }

        // Turns the numeric id back into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
