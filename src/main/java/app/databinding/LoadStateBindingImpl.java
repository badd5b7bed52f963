/*
 * Binding for a load-state layout with no variables and no binding expressions. It maps the root
 * and five id'd children by index into the base class. Its bind cycle only clears a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LoadStateBindingImpl extends LayoutStateBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 0 is the root, so ids take 1 to 5. The count of 6 passed to mapBindings must stay
        // above the highest index.
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.pb_loading, 1);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.iv_error, 2);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_error, 3);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_retry, 4);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_empty, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LoadStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public LoadStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments are in the base constructor's order, not index order: image 2,
        // progress 1, then texts 5, 3 and 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (com.mivavik.fast.view.FastTextView) bindings[5]
            , (com.mivavik.fast.view.FastTextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared here, then setRootTag marks it with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so a rebind request always carries this single flag.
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
        // There are no observed fields, so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to views. After the first pass hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
