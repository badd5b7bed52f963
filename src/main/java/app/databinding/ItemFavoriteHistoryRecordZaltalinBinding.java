/*
 * Concrete binding for a favorite or history record item. The constructor maps six view slots from
 * the root, hands the cover, info, title and click views to SkitItemBaseBinding, and keeps the
 * root layout and description view itself. setSkit, called directly or through setVariable with id
 * 2, stores the skit, sets dirty bit 0x1 and queues a rebind. executeBindings then copies the
 * cover, title and description onto the views. The dirty flags are read and written under
 * synchronized(this) by both the setters and the binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Favorite and history record item that fills the cover, title and description from one Zaltalin.
 */
public class ItemFavoriteHistoryRecordZaltalinBinding extends SkitItemBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only views that have an id but no binding expression go in here, each mapped to its slot in
     * the array mapBindings fills; for example tv_info lands in slot 4, which the next constructor
     * casts to TextView.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_info, 4);
        sViewsWithIds.put(R.id.v_click, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvDesc;

    public ItemFavoriteHistoryRecordZaltalinBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 covers slots 0 to 5: the root in 0, bound views in 1 to 3, and the
        // id-only views in 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemFavoriteHistoryRecordZaltalinBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super call receives slots 1, 4, 2 and 5, in the order the base constructor declares
        // them, not in slot order.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clearing the tag removes the marker string data binding put on each bound view so that
        // mapBindings could find it.
        this.ivCover.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDesc = (android.widget.TextView) bindings[3];
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes all three views, even before any
        // skit is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x2, the "null" flag in the mapping, rather than OR-ing it in; 0x2
                // still passes the 0x3 mask in executeBindings, so all three views are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is this layout's generated id for the skit variable; any other id is ignored and
        // reported as false.
        if (2 == variableId) {
            setSkit((Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkit(@Nullable Zaltalin Skit) {
        // Writes the field declared in SkitItemBaseBinding, which getSkit reads back.
        this.mEntitiesSkit = Skit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 2 are notified before the rebind is queued.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no observable fields are bound, so field changes never
        // trigger a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setSkit that lands
            // during this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Zaltalin currentEntitiesSkit = mEntitiesSkit;
        String skitCover = null;
        String skitTitle = null;
        String skitDesc = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null skit all three strings stay null, so the cover adapter receives null and
            // both text views are cleared.
            if (currentEntitiesSkit != null) {
                skitCover = currentEntitiesSkit.getCover();
                skitTitle = currentEntitiesSkit.getTitle();
                skitDesc = currentEntitiesSkit.getDesc();
            }

            // Only the cover, description and title are written; tvInfo and vClick are never set
            // here.
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.ivCover, skitCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, skitDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, skitTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skit
        flag 1 (0x2L): null
    flag mapping end*/
}
