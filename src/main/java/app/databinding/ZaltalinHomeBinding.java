/*
 * Finds the seventeen mapped views of the home screen layout, hands them to the
 * FragmentMainCategoryBinding base, and applies window-inset padding to the root layout. A
 * HomeViewModel can be given through setVariable or setViewModel, but it is only stored. It sets
 * no dirty bit, and executeBindings reads only bit 0x2, which comes from invalidateAll.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.WindowInsetsBindingAdaptersKt;

import renvoro.cn.xiafan.R;

public class ZaltalinHomeBinding extends FragmentMainCategoryBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_title, 1);
        sViewsWithIds.put(R.id.v_search_bg, 2);
        sViewsWithIds.put(R.id.iv_search, 3);
        sViewsWithIds.put(R.id.banner_search, 4);
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.cl, 6);
        sViewsWithIds.put(R.id.abl, 7);
        sViewsWithIds.put(R.id.ctl, 8);
        sViewsWithIds.put(R.id.tv_hot_zaltalin, 9);
        sViewsWithIds.put(R.id.tv_hot_zaltalin_more, 10);
        sViewsWithIds.put(R.id.rv_hot_zaltalin, 11);
        sViewsWithIds.put(R.id.group_hot_zaltalin, 12);
        sViewsWithIds.put(R.id.space_tab, 13);
        sViewsWithIds.put(R.id.tl_tab, 14);
        sViewsWithIds.put(R.id.vp, 15);
        sViewsWithIds.put(R.id.v_search, 16);
        sViewsWithIds.put(R.id.tv_search, 17);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ZaltalinHomeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ZaltalinHomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the base constructor's order, which differs from slot order
        // (slot 7 first, slot 15 last); when the layout changes, the slot table and these casts
        // must be kept in step.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.youth.banner.Banner) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.Space) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (com.mivavik.fast.view.FastTextView) bindings[9]
            , (com.mivavik.fast.view.FastTextView) bindings[10]
            , (com.mivavik.fast.view.FastTextView) bindings[17]
            , (android.view.View) bindings[16]
            , (com.mivavik.fast.view.rounded.RoundedView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 14 is the variable id for the view model; any other id returns false.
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
        // No flag is set and no rebind is requested, so assigning a model does not by itself cause
        // an executeBindings pass.
        this.mViewModel = ViewModel;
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
        // Padding is applied on the first pass and after each invalidateAll, the only place this
        // bit is set.
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.rootLayout, false, true, false, false);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
