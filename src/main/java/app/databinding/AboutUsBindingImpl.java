/*
 * Binds the about screen's layout and applies system-window-inset padding to the root
 * ConstraintLayout, which is its only binding work. A static table maps twelve view ids to slots 1
 * to 12 of a thirteen-entry array, and the constructor casts those slots into the base class's
 * view fields. There are no variables, so the dirty mask has a single invalidate-all bit. The
 * constructor calls invalidateAll, which sets that bit and requests a rebind. executeBindings then
 * takes and clears the mask under the lock and runs the inset adapter once for that invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.WindowInsetsBindingAdaptersKt;

import renvoro.cn.xiafan.R;

public class AboutUsBindingImpl extends ActivityAboutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is kept for the root, so the children are numbered from 1; mapBindings puts the
        // view carrying each id into bindings at the mapped number.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.riv_app_img, 3);
        sViewsWithIds.put(R.id.ftv_app_name, 4);
        sViewsWithIds.put(R.id.flow_item_card, 5);
        sViewsWithIds.put(R.id.tv_check_update, 6);
        sViewsWithIds.put(R.id.ftv_check_text, 7);
        sViewsWithIds.put(R.id.tv_privacy_agreement, 8);
        sViewsWithIds.put(R.id.tv_user_agreement, 9);
        sViewsWithIds.put(R.id.tv_withdrawal_instructions, 10);
        sViewsWithIds.put(R.id.tv_vip_agreement, 11);
        sViewsWithIds.put(R.id.tv_copyright, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public AboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: the root at slot 0 plus the twelve mapped views. It must be one
        // more than the largest slot number in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no observable local fields are tracked. Each cast must match the view type in
        // that slot of the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.mivavik.fast.view.FastTextView) bindings[8]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (com.mivavik.fast.view.FastTextView) bindings[9]
            , (com.mivavik.fast.view.FastTextView) bindings[11]
            , (com.mivavik.fast.view.FastTextView) bindings[10]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // After the root's own tag is cleared, setRootTag records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough because 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that the
            // constructor's invalidateAll replaces.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // With no variables nothing is stored, yet true is returned for every id.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Only the second of the four boolean flags is true. No setter sets bit 0x1, so this
            // runs only after invalidateAll.
            WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.root, false, true, false, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
