/*
 * Binds the fragment_shop_cps layout: mapBindings walks the view tree once and places the root at
 * slot 0 and every view listed in sViewsWithIds at its slot, and the constructor hands those slots
 * to the base class. The layout has no variables, so the single dirty bit 0x1 is set only by
 * invalidateAll. When that bit is set, executeBindings applies system window inset padding to the
 * root ConstraintLayout with only the second of its four flags set. Rebinding therefore happens on
 * construction and on each later invalidateAll, never because of data.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.core.extensions.FastViewPager;
import com.mivavik.fast.view.FastNestedScrollCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import app.ui.WindowInsetsBindingAdaptersKt;
import renvoro.cn.xiafan.R;

public class FragmentShopCpsBindingImpl extends FragmentShopCpsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array; the slots run 1 to 21, and slot 0
        // is kept for the root, which is why mapBindings is asked for 22 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.abl, 1);
        sViewsWithIds.put(R.id.ctl, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.top_commodity, 4);
        sViewsWithIds.put(R.id.top_commodity_1, 5);
        sViewsWithIds.put(R.id.top_commodity_1_img, 6);
        sViewsWithIds.put(R.id.top_commodity_1_text, 7);
        sViewsWithIds.put(R.id.top_commodity_2, 8);
        sViewsWithIds.put(R.id.top_commodity_2_img, 9);
        sViewsWithIds.put(R.id.top_commodity_2_text, 10);
        sViewsWithIds.put(R.id.top_commodity_3, 11);
        sViewsWithIds.put(R.id.top_commodity_3_img, 12);
        sViewsWithIds.put(R.id.top_commodity_3_text, 13);
        sViewsWithIds.put(R.id.top_commodity_4, 14);
        sViewsWithIds.put(R.id.top_commodity_4_img, 15);
        sViewsWithIds.put(R.id.top_commodity_4_text, 16);
        sViewsWithIds.put(R.id.top_live_root, 17);
        sViewsWithIds.put(R.id.top_live, 18);
        sViewsWithIds.put(R.id.space_tab, 19);
        sViewsWithIds.put(R.id.tl_tab, 20);
        sViewsWithIds.put(R.id.view_pager, 21);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1 before
     * any binding runs.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public FragmentShopCpsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the array size: the root plus the 21 views mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public FragmentShopCpsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; for example
        // banner is slot 3 while ctl is slot 2, and topLive is slot 18 while topLiveRoot is slot
        // 17, so a swap here would fail with a ClassCastException at runtime.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (Banner) bindings[3]
            , (CollapsingToolbarLayout) bindings[2]
            , (Space) bindings[19]
            , (TabLayout) bindings[20]
            , (LinearLayoutCompat) bindings[4]
            , (LinearLayoutCompat) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (AppCompatTextView) bindings[7]
            , (LinearLayoutCompat) bindings[8]
            , (AppCompatImageView) bindings[9]
            , (AppCompatTextView) bindings[10]
            , (LinearLayoutCompat) bindings[11]
            , (AppCompatImageView) bindings[12]
            , (AppCompatTextView) bindings[13]
            , (LinearLayoutCompat) bindings[14]
            , (AppCompatImageView) bindings[15]
            , (AppCompatTextView) bindings[16]
            , (RecyclerView) bindings[18]
            , (FastNestedScrollCompat) bindings[17]
            , (FastViewPager) bindings[21]
            );
        // The root is slot 0 and must be a ConstraintLayout, or the cast throws.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag the layout root carried for binding lookup, leaving the view's tag free
        // for app use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view later, for example
        // through DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings, which applies the inset
        // padding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x1 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between an invalidateAll and the next executeBindings, which clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // The layout declares no variables; nothing is stored, and the method returns true for
            // every id.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so an invalidateAll arriving during this
            // pass sets the bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.mboundView0, false, true, false, false);
        }
    }
}
