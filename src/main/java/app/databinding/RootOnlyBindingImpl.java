/*
 * Binds a layout whose only mapped view is its root ConstraintLayout, presented to callers as a
 * MakeMoneyActivityBinding. It holds no variables and watches no fields, so the single dirty bit
 * 0x1 is raised only by invalidateAll, which the constructor calls once. Each pass that sees the
 * bit applies system window inset padding to the root with only the second of its four flags set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsBindingAdaptersKt;

public class RootOnlyBindingImpl extends MakeMoneyActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No child view is looked up by ID, so mapBindings only fills slot 0.
        sViewsWithIds = null;
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public RootOnlyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, for the root alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public RootOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no child views and a field count of 0.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag and leaves the view's tag free for other use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules the first pass, which applies the inset padding.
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
            // No variable is stored; the method returns true for every id.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags under the lock, so an invalidateAll during this pass sets the bit
            // again and schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.mboundView0, false, true, false, false);
        }
    }
}
