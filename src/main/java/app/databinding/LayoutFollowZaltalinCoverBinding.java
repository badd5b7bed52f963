/*
 * Wraps a layout whose root is a single RoundedImageView. inflate builds the view without
 * attaching it, adds it to the parent only on request, then hands it to bind. bind checks for
 * null, casts the root and exposes it through both fields, and getRoot returns that same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;

/**
 * View binding whose root is itself the only view, so rootImage and image are the same object.
 */
public final class LayoutFollowZaltalinCoverBinding implements ViewBinding {
    @NonNull
    public final RoundedImageView rootImage;

    @NonNull
    public final RoundedImageView image;

    /**
     * Both parameters are meant to be the same view, and bind always passes one object for both.
     */
    public LayoutFollowZaltalinCoverBinding(@NonNull RoundedImageView rootImage, @NonNull RoundedImageView image) {
        this.rootImage = rootImage;
        this.image = image;
    }

    @Override
    @NonNull
    public RoundedImageView getRoot() {
        // Returns rootImage, which is the same instance as image when built through bind or
        // inflate.
        return rootImage;
    }

    @NonNull
    public static LayoutFollowZaltalinCoverBinding bind(@NonNull View rootView) {
        // Explicit check because the NonNull annotation is not enforced at run time.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RoundedImageView.
        RoundedImageView rootImage = (RoundedImageView) rootView;

        // One instance fills both fields because the layout has no child views to look up.
        return new LayoutFollowZaltalinCoverBinding(rootImage, rootImage);
    }

    @NonNull
    public static LayoutFollowZaltalinCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root can be added once below; inflating with attach
        // true as well would add it twice.
        View root = inflater.inflate(R.layout.layout_follow_zaltalin_cover, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        // bind repeats the null check and the cast on the freshly inflated root, so a layout whose
        // root is of another type fails here.
        return bind(root);
    }
}
