/*
 * Wraps a layout whose root TouchEdgeConstraintLayout and one FastTextView sit in slots 0 and 1 of
 * the eight-slot mapBindings array, with six more views by id in slots 2 to 7, and hands all eight
 * to the ZaltalinDetailsBinding superclass. It declares no variables. Its only binding work is
 * applying window-inset margins to the text view, which happens only on a pass whose flags include
 * bit 0x1. That bit comes from invalidateAll or the initial all-ones value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

import app.ui.WindowInsetsBindingAdaptersKt;

public class ZaltalinPlayerBindingImpl extends ZaltalinDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_container, 2);
        sViewsWithIds.put(R.id.pcv, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.cl_ad_parent, 5);
        sViewsWithIds.put(R.id.fl_ad, 6);
        sViewsWithIds.put(R.id.pb_loading, 7);
    }

    public ZaltalinPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedViews, sViewsWithIds));
    }
    public ZaltalinPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the ZaltalinDetailsBinding constructor; each cast picks the slot
        // that sViewsWithIds gave that view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[7]
            , (renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView) bindings[3]
            , (renvoro.cn.xiafan.view.TouchEdgeConstraintLayout) bindings[0]
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            );
        // Clears the markers mapBindings used to find the two views that are not listed in
        // sViewsWithIds.
        this.touchLayout.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1, so the first executeBindings applies the
        // insets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, since the superclass was given a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so an invalidateAll during the pass
            // schedules another pass rather than being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs once per invalidateAll, not on every pass, because no other path sets bit 0x1.
            WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.text, false, true, false, false);
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
