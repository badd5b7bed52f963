/*
 * Concrete binding for the search screen. It resolves views from the inflated root by id, hands
 * them to the parent constructor, and applies one window-insets padding call to the root layout.
 * The first constructor maps the view tree into an eleven-slot array and delegates to the second.
 * Its only state is mDirtyFlags, a single bit guarded by this object's lock: invalidateAll sets it
 * and schedules a rebind, executeBindings takes and clears it, and hasPendingBindings reports it.
 * There are no variables or observed fields, so the insets call runs only after a full
 * invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.FastFlowLayout;
import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;
import app.ui.WindowInsetsBindingAdaptersKt;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so ten ids plus
        // the root give the size 11 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.ed_search, 2);
        sViewsWithIds.put(R.id.tv_search, 3);
        sViewsWithIds.put(R.id.nsv, 4);
        sViewsWithIds.put(R.id.cl_search_history_root, 5);
        sViewsWithIds.put(R.id.tv_search_title, 6);
        sViewsWithIds.put(R.id.tv_search_delete, 7);
        sViewsWithIds.put(R.id.fl_history, 8);
        sViewsWithIds.put(R.id.tv_hot_view, 9);
        sViewsWithIds.put(R.id.rv_hot, 10);
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes it in the order the parent constructor expects.
     * A view of another type in a slot throws ClassCastException here.
     */
    public ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[5]
            , (AppCompatEditText) bindings[2]
            , (FastFlowLayout) bindings[8]
            , (ImageView) bindings[1]
            , (NestedScrollView) bindings[4]
            , (RecyclerView) bindings[10]
            , (FastTextView) bindings[9]
            , (FastTextView) bindings[3]
            , (RoundedImageView) bindings[7]
            , (FastTextView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag on the root now that mapping is done, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start with every bit set, and this call narrows them to bit 0 and requests a
        // rebind, so the first executeBindings always applies the insets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x1 is the only flag this binding uses.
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
        // Always false, because the local field count is 0 and no observable fields are
        // registered, so no field change can request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means an invalidateAll that arrives after the
        // snapshot sets the bit again and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
        WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.mboundView0, false, true, false, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
