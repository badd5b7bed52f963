/*
 * Concrete binding for the main play card. Its constructor maps twelve view slots, passes ten of
 * them to MainZaltalinPlayCardBinding, and keeps the root layout and cover image itself. A skit
 * set through setSkit, or through setVariable with id 6, is stored in mSkit and marked with dirty
 * bit 0x1. executeBindings later writes the cover, sub long title and title together. The same
 * lock-guarded dirty flags decide whether a rebind is still pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Binds one Zaltalin to the play card. The cover image, sub long title and title are all rewritten
 * together whenever the skit changes or the whole binding is invalidated.
 */
public class ItemMainZaltalinPlayCardBinding extends MainZaltalinPlayCardBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight id-only views take slots 4 to 11; slots 1 to 3 hold the views that receive bound
     * values.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_card, 4);
        sViewsWithIds.put(R.id.s_card_top, 5);
        sViewsWithIds.put(R.id.fl_card, 6);
        sViewsWithIds.put(R.id.tv_index, 7);
        sViewsWithIds.put(R.id.v_bg, 8);
        sViewsWithIds.put(R.id.tv_play_all, 9);
        sViewsWithIds.put(R.id.v_click, 10);
        sViewsWithIds.put(R.id.iv_mute, 11);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView ivCover;

    public ItemMainZaltalinPlayCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root in 0, bound views in 1 to 3, id-only views in 4 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ItemMainZaltalinPlayCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the order the parent constructor declares them, not in slot order;
        // for example slot 4 comes first and slot 11 third.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Space) bindings[5]
            , (com.mivavik.fast.view.FastTextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[9]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (com.mivavik.fast.view.rounded.RoundedView) bindings[8]
            , (android.view.View) bindings[10]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The cover image is declared in this class rather than the parent, so it is cast from
        // slot 1 here.
        this.ivCover = (android.widget.ImageView) bindings[1];
        this.ivCover.setTag(null);
        // Clearing the tags removes the binding markers from the bound views; only bound views
        // carry them, so id-only views are left alone.
        this.descText.setTag(null);
        this.playAllText.setTag(null);
        // Registers this binding on the root so it can be looked up from the view.
        setRootTag(root);
        // Forces a full first pass so the card never shows stale layout text before a skit
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough to pass the 0x3 check in executeBindings, which
                // refreshes every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending as long as any dirty bit survives; only executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Generated variable ids differ per layout: here the skit is 6, while the favorite item
        // uses 2.
        if (6 == variableId) {
            setSkit((Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkit(@Nullable Zaltalin Skit) {
        // The reference is stored before the flag is set, so the next binding pass reads this
        // value.
        this.mSkit = Skit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires a change for property 6, then schedules the rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so this never reports a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen atomically, so a concurrent setSkit always leaves a bit
            // set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Zaltalin currentEntitiesSkit = mSkit;
        String skitCover = null;
        String skitTitle = null;
        String skitSubLongTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null skit leaves all three strings null and clears the cover and both texts.
            if (currentEntitiesSkit != null) {
                skitCover = currentEntitiesSkit.getCover();
                skitTitle = currentEntitiesSkit.getTitle();
                skitSubLongTitle = currentEntitiesSkit.getSubLongTitle();
            }

            // The title goes into playAllText and the sub long title into descText, so the field
            // names do not match the values they receive.
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.ivCover, skitCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descText, skitSubLongTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playAllText, skitTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skit
        flag 1 (0x2L): null
    flag mapping end*/
}
