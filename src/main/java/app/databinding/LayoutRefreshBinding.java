/*
 * View binding for a refresh layout that holds one double-colour-ball loading animation under a
 * ConstraintLayout root. inflate builds the layout and hands it to bind, which requires the
 * loading view to be present and otherwise throws with the missing id's resource name.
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

import com.bytedance.sdk.dp.core.business.view.loading.DPDoubleColorBallAnimationView;

import renvoro.cn.xiafan.R;

public final class LayoutRefreshBinding implements ViewBinding {

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final DPDoubleColorBallAnimationView loadingView;

    public LayoutRefreshBinding(@NonNull ConstraintLayout rootLayout, @NonNull
    DPDoubleColorBallAnimationView loadingView) {
        this.rootLayout = rootLayout;
        this.loadingView = loadingView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutRefreshBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The item is inflated unattached so it can take layout params from the parent; it is then
        // added only on request, and a null parent with attachToParent true makes addView throw.
        View root = inflater.inflate(R.layout.layout_refresh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRefreshBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The loading view is looked up by the id v_loading even though the field is named
            // loadingView.
            id = R.id.v_loading;
            DPDoubleColorBallAnimationView loadingView = ViewBindings.findChildViewById(rootView, id);
            // A missing child leaves the labeled block with id still set, so the exception below
            // reports v_loading.
            if (loadingView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new LayoutRefreshBinding((ConstraintLayout) rootView, loadingView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
