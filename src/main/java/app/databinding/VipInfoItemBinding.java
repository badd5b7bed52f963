/*
 * Concrete VipAutoScrollFlipperBinding for an item with a ConstraintLayout root and two id-mapped
 * text views. Its dirty flag is only bookkeeping: invalidateAll sets bit 0x1 and requests a
 * rebind, and executeBindings clears the flags without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

public class VipInfoItemBinding extends VipAutoScrollFlipperBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // tv_info_user_name goes to slot 1 and tv_info_open_num to slot 2; slot 0 is the root,
        // which makes up the 3 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_info_user_name, 1);
        sViewsWithIds.put(R.id.tv_info_open_num, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public VipInfoItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public VipInfoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is crossed: bindings[2], the tv_info_open_num view, becomes leftText, and
        // bindings[1], the tv_info_user_name view, becomes rightText.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts any variable id and returns true without storing a value.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            pendingFlags = 0;
        }
    }
    // dirty flag
    public  long pendingFlags = 0xffffffffffffffffL;
}
