/*
 * Finds the views of the Douyin hot layout through an id-to-slot table and applies window-inset
 * padding to the root. No variables are declared, so the only state is bit 0x1 of mDirtyFlags,
 * which invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.WindowInsetsBindingAdaptersKt;

import renvoro.cn.xiafan.R;

public class DouyinHotBindingImpl extends DouyinHotBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.rv, 3);
        sViewsWithIds.put(R.id.lsv, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public DouyinHotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DouyinHotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order (image, load state, list, title), not
        // slot order; each cast must match the layout's view type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (renvoro.cn.xiafan.view.LoadStateView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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

    /**
     * With no variables, any id is reported as accepted and nothing is stored or rebound.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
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
        // Nothing else sets this bit, so the padding is applied on the first pass and again only
        // after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.rootLayout, false, true, false, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
