/*
 * Maps a rounded root layout and one rounded image view out of a two-slot bindings array and binds
 * no data. The dirty flags exist only so the normal rebind cycle completes: invalidateAll sets the
 * single bit, requestRebind schedules executeBindings, and that pass just clears the flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

/**
 * Item binding with a single image view and no bound variables; it only maps views.
 */
public class RoundedImageBindingImpl extends RoundedImageBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iv_live_cps_image needs an id mapping, because the root is always placed in slot 0.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_live_cps_image, 1);
    }
    // views
    @NonNull
    public final com.mivavik.fast.view.rounded.RoundedConstraintLayout rootLayout;

    public RoundedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the rounded root at 0 and iv_live_cps_image at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public RoundedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields and the image view from slot 1. The cast fails if that view
        // is not a RoundedImageView.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            );
        this.rootLayout = (com.mivavik.fast.view.rounded.RoundedConstraintLayout) bindings[0];
        // The root tag is cleared so the tag used for mapping does not stay on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a pass as pending even though the pass will write nothing to any view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, because there are no variables to give their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every ID even though no variable exists, so a caller cannot detect an
        // unknown variable.
        return true;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so nothing ever changes here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing bound, a pass only clears the flags so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
