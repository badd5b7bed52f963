/*
 * Holds the views of a cover card and writes a zaltalin's title into titleText. setZaltalin, or
 * setVariable with id 6, stores the object, raises bit 0x1 and requests a rebind, while
 * invalidateAll raises bit 0x2. executeBindings takes and clears the flags under the lock, reads
 * the title once, and sets the text only when either bit was set. The cover view in slot 2 is
 * found by id and gets no bound value here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Binds a zaltalin item's title to the title text view; the cover view is only looked up by id.
 */
public class FollowZaltalinCoverBindingImpl extends FollowZaltalinCoverBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is not in this map and is filled from the view's binding tag, which is why the
        // constructor clears titleText's tag.
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.iv_cover, 2);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FollowZaltalinCoverBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 3 covers root, title text and cover view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FollowZaltalinCoverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: the slot 2 cover comes first, then the
        // slot 1 title.
        super(bindingComponent, root, 0
            , (renvoro.cn.xiafan.view.FollowZaltalinCoverView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root and title tags removes the markers that mapBindings read; the cover
        // view, found by id, keeps whatever tag it has.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag 0x2 forces a full rebind; with 0x1 it makes up the 0x3 mask executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any earlier 0x1 bit, but 0x2 alone passes the same 0x3 test, so
                // no update is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 6 is accepted; other ids return false without changing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            // A value that is not a Zaltalin throws ClassCastException in this cast instead of
            // returning false.
            setZaltalin((renvoro.cn.xiafan.data.entity.Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 0x1 and requests a rebind, so the title updates on the next frame rather than at
     * once.
     */
    @Override
    public void setZaltalin(@Nullable renvoro.cn.xiafan.data.entity.Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 6 is the same id that setVariable routes here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the zaltalin show only after another
        // setZaltalin or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step; a setter that runs after this
            // block raises a new bit and schedules another pass.
            mDirtyFlags = 0;
        }
        // A null zaltalin leaves the title null, which clears the text rather than keeping the old
        // title.
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;
        java.lang.String zaltalinTitle = null;

        // Either a new zaltalin value or a full invalidation triggers reading and setting the title.
        if ((dirtyFlags & 0x3L) != 0) {



                if (zaltalin != null) {
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                }
        }
        // Example: after only setZaltalin the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // title is set. A pass with flags 0 skips both blocks and leaves the text alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, zaltalinTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
