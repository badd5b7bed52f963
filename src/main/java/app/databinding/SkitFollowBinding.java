/*
 * Binds the follow dialog: a zaltalin item's showTotal becomes the follow button text and its
 * title becomes the subtitle. Three views come from the id table, and the two bound text views
 * plus the root come from layout tags. The close, cancel and unlock views are passed on unbound to
 * DialogZaltalinFollowBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

/**
 * Follow dialog binding; bit 0x1 is the zaltalin variable and 0x2 a full refresh, both covered by the
 * 0x3 masks.
 */
@SuppressWarnings("unchecked")
public class SkitFollowBinding extends DialogZaltalinFollowBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 3 to 5; slots 1 and 2 hold the two text views written in
        // executeBindings, and slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.tv_cancel_follow, 5);
        sViewsWithIds.put(R.id.tv_unlock_all, 4);
    }
    @NonNull
    public final com.mivavik.fast.view.rounded.RoundedConstraintLayout mboundView0;

    public SkitFollowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds));
    }
    public SkitFollowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The five views are passed in the order DialogZaltalinFollowBinding's constructor
        // declares, which differs from slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[5]
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            );
        // Only the views found by tag have their tag cleared here.
        this.followButtonText.setTag(null);
        this.mboundView0 = (com.mivavik.fast.view.rounded.RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 also drops any pending 0x1 bit; 0x2 alone already triggers the
                // full pass.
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
        // 10 is the binding variable id of the zaltalin
        if (10 == variableId) {
            setZaltalin((renvoro.cn.xiafan.data.entity.Zaltalin) variable);
        }
        else {
            // Any other id leaves the binding unchanged and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZaltalin(@Nullable renvoro.cn.xiafan.data.entity.Zaltalin Zaltalin) {
        // Stores the zaltalin value and marks bit 0x1 before notifying id 10, so the scheduled rebind
        // sees the new value.
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost if executeBindings clears
            // the flags on another thread at the same moment.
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
            // The flags are read and reset together, so bits set during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String zaltalinTitle = null;
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;
        java.lang.String zaltalinShowTotal = null;

        // With null zaltalin both strings stay null, and the follow text and subtitle are cleared.
        if (((dirtyFlags & 0x3L) != 0)) {



                if (zaltalin != null) {
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                    // read zaltalin.showTotal
                    zaltalinShowTotal = zaltalin.getShowTotal();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Trace: setZaltalin(item) leaves 0x1; 0x1 & 0x3 is nonzero, so showTotal goes to the
            // follow button and title to the subtitle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButtonText, zaltalinShowTotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, zaltalinTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
