package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Single-text title binding with no id-only views, so sViewsWithIds stays null.
 */
public class ZaltalinTitleBindingImpl extends ZaltalinTitleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZaltalinTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and tvTotalEpisode at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ZaltalinTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTotalEpisode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 means full refresh; both the zaltalin change and this flag fall under the
                // 0x3 mask used for binding.
                mDirtyFlags = 0x2L;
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
        // The same zaltalin variable is id 10 here, unlike id 6 in the item binding, so ids are per
        // variable name and must not be hard-coded across layouts.
        if (10 == variableId) {
            setZaltalin((Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZaltalin(@Nullable Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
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
        java.lang.String zaltalinShowTotalEpisode = null;
        Zaltalin zaltalin = mZaltalin;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no zaltalin the episode text is cleared to null.
                if (zaltalin != null) {
                    // read zaltalin.showTotalEpisode
                    zaltalinShowTotalEpisode = zaltalin.getShowTotalEpisode();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotalEpisode, zaltalinShowTotalEpisode);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
