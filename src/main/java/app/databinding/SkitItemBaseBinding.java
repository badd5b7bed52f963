/*
 * Abstract data-binding base shared by skit list items. It holds the cover, info, title and click
 * views, plus the bindable mEntitiesSkit field that subclasses fill in setSkit and read in
 * executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.data.entity.Zaltalin;

abstract public class SkitItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.mivavik.fast.view.rounded.RoundedImageView ivCover;

    @NonNull
    public final android.widget.TextView tvInfo;

    @NonNull
    public final com.mivavik.fast.view.FastTextView tvTitle;

    @NonNull
    public final View vClick;

    // variables
    @Bindable
    public Zaltalin mEntitiesSkit;

    /**
     * Views are assigned only after ViewDataBinding has set up the root.
     */
    public SkitItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.mivavik.fast.view.rounded.RoundedImageView ivCover
        , android.widget.TextView tvInfo
        , com.mivavik.fast.view.FastTextView tvTitle
        , View vClick
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvInfo = tvInfo;
        this.tvTitle = tvTitle;
        this.vClick = vClick;
    }
    /**
     * Returns whatever setSkit last stored, or null if it was never called or was given null.
     */
    @Nullable
    public Zaltalin getSkit() {
        return mEntitiesSkit;
    }

    /**
     * Subclasses must store the skit and schedule a rebind, since the base class does neither.
     */
    public abstract void setSkit(@Nullable Zaltalin Skit);
}
