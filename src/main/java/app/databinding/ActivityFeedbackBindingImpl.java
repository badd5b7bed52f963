/*
 * Concrete binding for the feedback layout. mapBindings walks the inflated tree into a 12-slot
 * array, using sViewsWithIds to place views found by ID, and the array constructor casts each slot
 * into the superclass fields. The layout declares no variables, so the only binding work is a
 * system-window-inset padding on the root. mDirtyFlags, guarded by synchronized(this), carries
 * that request from invalidateAll to executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

public class ActivityFeedbackBindingImpl extends ActivityFeedbackBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each ID maps to its slot in the bindings array. Slot 0 is the root, so the IDs occupy
        // slots 1 to 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.iv_vip_phone, 3);
        sViewsWithIds.put(R.id.nsv, 4);
        sViewsWithIds.put(R.id.cl_content, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.tv_online_cs, 7);
        sViewsWithIds.put(R.id.tv_description_2, 8);
        sViewsWithIds.put(R.id.et_content, 9);
        sViewsWithIds.put(R.id.et_contact, 10);
        sViewsWithIds.put(R.id.tv_submit, 11);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 slots are the root plus the 11 IDs above. A smaller count would leave later slots
        // out of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered. The slot order must
        // match sViewsWithIds: for example, slot 10 (et_contact) goes to etContact and slot 9
        // (et_content) goes to etContent.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.mivavik.fast.view.FastTextView) bindings[7]
            , (com.mivavik.fast.view.FastTextView) bindings[11]
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag marks root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the only flag so the first executeBindings pass applies the inset padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. A full refresh replaces whatever was pending with flag
                // 0x1, the single flag this layout has.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do. Here that can only be
            // 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id, because there are no variables to dispatch on.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A later invalidateAll then sets a fresh
            // bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Guarded by the full-refresh bit, so the padding is set up once per invalidateAll.
            app.ui.WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.mboundView0, false, true, false, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
