/*
 * Binds a card showing a zaltalin item's cover, title and description. There is no id table, so
 * all four views are found by layout tag. setSkit stores the item, marks bit 0x1 and asks for a
 * rebind. executeBindings then copies cover, showTitle and desc into the image and two text views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class SkitCardBinding extends AbstractZaltalinItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public SkitCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, 0 to 3, one per tagged view including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    public SkitCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (com.mivavik.fast.view.FastTextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            );
        // Each view's mapping tag is cleared once the view has been found.
        this.rootLayout.setTag(null);
        this.coverImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full pass; it lies inside the 0x3 mask, so every view is
                // rewritten even if no skit was ever set.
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
        // 4 is the binding variable id of the skit
        if (4 == variableId) {
            setSkit((renvoro.cn.xiafan.data.entity.Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkit(@Nullable renvoro.cn.xiafan.data.entity.Zaltalin Skit) {
        this.mZaltalin = Skit;
        synchronized(this) {
            // Bit 0x1 is set before requestRebind, so the scheduled pass reads the new item.
            mDirtyFlags |= 0x1L;
        }
        // Id 4 matches the id handled in setVariable, so listeners observing that property are
        // told of the change.
        notifyPropertyChanged(4);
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
            // Snapshot and reset under the lock; bits set by a concurrent setSkit after this point
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSkitShowTitle = null;
        renvoro.cn.xiafan.data.entity.Zaltalin skit = mZaltalin;
        java.lang.String skitDesc = null;
        java.lang.String skitCover = null;

        // Example: after setSkit(item) the flags are 0x1, and 0x1 & 0x3 is nonzero, so all three
        // fields are read; with a null skit they stay null and the views are set to null.
        if (((dirtyFlags & 0x3L) != 0)) {



                if (skit != null) {
                    // read skit.showTitle
                    androidxDatabindingViewDataBindingSafeUnboxSkitShowTitle = skit.getShowTitle();
                    // read skit.desc
                    skitDesc = skit.getDesc();
                    // read skit.cover
                    skitCover = skit.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.ui.ViewBindingAdaptersKt.setCoverImage(this.coverImage, skitCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, skitDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewDataBindingSafeUnboxSkitShowTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): skit
        flag 1 (0x2L): null
    flag mapping end*/
}
