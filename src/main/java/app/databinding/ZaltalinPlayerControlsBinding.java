/*
 * Concrete data binding that maps a ConstraintLayout root, a spacer, a recommend container and a
 * player-controls view into the FragmentMainHomeRecommendBinding base. The constructor fills those
 * views from a four-slot array, clears their binding tags and calls invalidateAll. executeBindings
 * then applies a window-insets margin to the spacer whenever the 0x2 dirty bit is set. The view
 * model is stored but never observed or rebound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class ZaltalinPlayerControlsBinding extends FragmentMainHomeRecommendBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the views in slots 2 and 3 are found by id. Slots 0 and 1, the root and the spacer, are
     * filled by mapBindings from the layout's binding tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.fl_recommend_container, 2);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.pcv, 3);
    }
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings builds the four-slot array that the second constructor reads by index.
     */
    public ZaltalinPlayerControlsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ZaltalinPlayerControlsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable fields, which is consistent with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView) bindings[3]
            , (android.widget.Space) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags that mapBindings used are cleared so that the views' tags are free for other
        // uses.
        this.mboundView0.setTag(null);
        this.spacer.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit and requests a rebind, so the spacer's inset margin is applied on the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value with just 0x2, the only bit that
                // executeBindings checks.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted and routed to setViewModel. Any other id returns false,
        // leaving the binding unchanged.
        if (14 == variableId) {
            setViewModel((app.model.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.model.HomeViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the same lock that invalidateAll takes, so an
        // invalidation arriving after this snapshot is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2, so the adapter runs once per invalidation, not on
        // view-model changes.
        if ((dirtyFlags & 0x2L) != 0) {
                app.ui.WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.spacer, false, true, false, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
