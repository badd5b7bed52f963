/*
 * Concrete binding for the dialog viewpager item. The constructor casts the four mapped slots to
 * the base class's views, clears their tags and schedules a first rebind. setZaltalin, or
 * setVariable with id 4, stores the item, raises bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings swaps the flags out under the lock, reads the cover,
 * title and description from the item once, and pushes them to the image view and the two text
 * views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.data.entity.Zaltalin;
import app.ui.ViewBindingAdaptersKt;

/**
 * Implementation of the Zaltalin item binding; it copies cover, title and description from the bound
 * Zaltalin into the three views whenever the item or everything is invalidated.
 */
public class ItemDialogViewpagerViewBindingImpl extends ItemDialogViewpagerViewBinding {

    /**
     * Null because there are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public ItemDialogViewpagerViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root at 0 plus three views identified by binding tags, since no ids are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemDialogViewpagerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 and 2 are swapped relative to the slot order: slot 3 becomes tvCount and slot 2
        // becomes tvTitle, matching the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (RoundedImageView) bindings[1]
            , (FastTextView) bindings[3]
            , (FastTextView) bindings[2]
            );
        // Tags set for binding lookup are cleared after mapping so views no longer carry binding
        // markers.
        this.clContent.setTag(null);
        this.ivCover.setTag(null);
        this.tvCount.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 "all" flag; executeBindings tests the 0x3 mask, so either a
                // full invalidation or a new Zaltalin triggers a refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true right after construction, because the field starts with all bits set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the Zaltalin variable; any other id is rejected with false.
        if (4 == variableId) {
            // A value that is not a Zaltalin throws ClassCastException in this cast instead of
            // returning false.
            setZaltalin((Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setZaltalin(@Nullable Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers before scheduling the rebind so listeners see the new value even if
        // rebinding is deferred.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a Zaltalin appear only after
        // setZaltalin or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing in one locked step means a setter that runs later leaves a fresh
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        String zaltalinDescription = null;
        String zaltalinShowTitle = null;
        String zaltalinCover = null;
        // Read once into a local, so all three getters use the same object.
        Zaltalin zaltalin = mZaltalin;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null Zaltalin leaves all three values null, which clears the cover and both texts
                // instead of keeping the previous item's content.
                if (zaltalin != null) {
                    // read zaltalin.desc
                    zaltalinDescription = zaltalin.getDesc();
                    // read zaltalin.showTitle
                    zaltalinShowTitle = zaltalin.getShowTitle();
                    // read zaltalin.cover
                    zaltalinCover = zaltalin.getCover();
                }
        }
        // The same mask is tested again so views are updated only when the values above were
        // actually read.
        if ((dirtyFlags & 0x3L) != 0) {

            // setCoverImage receives null when there is no item or no cover; what appears then is
            // decided inside that adapter.
            ViewBindingAdaptersKt.setCoverImage(this.ivCover, zaltalinCover);
            // The description is shown in tvCount, not a count field; the title view gets
            // showTitle.
            TextViewBindingAdapter.setText(this.tvCount, zaltalinDescription);
            TextViewBindingAdapter.setText(this.tvTitle, zaltalinShowTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
