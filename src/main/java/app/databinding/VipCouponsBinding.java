/*
 * Concrete binding for a coupons dialog layout with no binding expressions. Every view is found by
 * id; fifteen go to the DialogVipCouponsAdBinding constructor and the root is kept here. It
 * carries one dirty flag, set by invalidateAll, and executeBindings only clears it, so a rebind
 * changes no view. setVariable accepts any id and stores nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

public class VipCouponsBinding extends DialogVipCouponsAdBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 15. Slot 0 is the root, which is why mapBindings is asked for
        // sixteen slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_vip_coupons, 1);
        sViewsWithIds.put(R.id.space_left, 2);
        sViewsWithIds.put(R.id.space_right, 3);
        sViewsWithIds.put(R.id.tv_underlying_title, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
        sViewsWithIds.put(R.id.space_title, 7);
        sViewsWithIds.put(R.id.tv_text, 8);
        sViewsWithIds.put(R.id.tv_price, 9);
        sViewsWithIds.put(R.id.tv_content, 10);
        sViewsWithIds.put(R.id.cl_pay, 11);
        sViewsWithIds.put(R.id.tv_pay, 12);
        sViewsWithIds.put(R.id.sv_vip_pay, 13);
        sViewsWithIds.put(R.id.space_bottom, 14);
        sViewsWithIds.put(R.id.v_click, 15);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout couponsLayout;

    public VipCouponsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public VipCouponsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base arguments are cast by slot, not in id order: slot 11 (cl_pay) comes first, then
        // 1, 6, 14, 2, 3, 7, 13, 10, 12, 9, 8, 5, 4 and 15. A change to the id table needs the
        // matching change here.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Space) bindings[14]
            , (android.widget.Space) bindings[2]
            , (android.widget.Space) bindings[3]
            , (android.widget.Space) bindings[7]
            , (renvoro.cn.xiafan.view.StreamerView) bindings[13]
            , (com.mivavik.fast.view.FastTextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.mivavik.fast.view.FastTextView) bindings[8]
            , (renvoro.cn.xiafan.view.TextViewOutline) bindings[5]
            , (renvoro.cn.xiafan.view.TextViewOutline) bindings[4]
            , (android.view.View) bindings[15]
            );
        this.couponsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root is untagged, because every other view was located by id and not by a
        // binding tag.
        this.couponsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single flag so hasPendingBindings reports true until executeBindings
                // runs.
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
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags under the lock is the whole pass; after it, hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
