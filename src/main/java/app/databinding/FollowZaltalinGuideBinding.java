/*
 * Concrete binding for the follow guide layout. The two-argument constructor collects 13 view
 * slots with mapBindings, hands most of them to the FragmentFollowBinding superclass, and keeps
 * the root and header layout itself. A single dirty bit (0x2) in pendingFlags drives the work:
 * invalidateAll sets it and requests a rebind. executeBindings then clears the flags under the
 * lock and, if the bit was set, applies the system window inset adapters to the header, the follow
 * list, the spacer and the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

public class FollowZaltalinGuideBinding extends FragmentFollowBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their slots 5 to 12 in the bindings array; slots 0 to 4 have no entry
        // here and are filled by mapBindings on its own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fl_follow_container, 5);
        sViewsWithIds.put(R.id.pcv, 6);
        sViewsWithIds.put(R.id.v_follow_zaltalin_mask, 7);
        sViewsWithIds.put(R.id.v_divide, 8);
        sViewsWithIds.put(R.id.v_guide_bg, 9);
        sViewsWithIds.put(R.id.tv_guide_title, 10);
        sViewsWithIds.put(R.id.rv_guide_data, 11);
        sViewsWithIds.put(R.id.lsv, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout headerLayout;

    public FollowZaltalinGuideBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one more than the highest index, 12, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FollowZaltalinGuideBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (renvoro.cn.xiafan.view.LoadStateView) bindings[12]
            , (renvoro.cn.xiafan.zaltalin.ZaltalinPlayerControlsView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.Space) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            );
        // Clears the tags of the views in slots 0 to 4 once they are captured, leaving the
        // id-mapped views alone; setRootTag then ties the root to this binding, and invalidateAll
        // schedules the first bind.
        this.rvFollow.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout = (android.widget.LinearLayout) bindings[3];
        this.headerLayout.setTag(null);
        this.spacer.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs into, the all-ones initial value, so after
                // construction exactly bit 0x2 is pending.
                pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the one variable id this class accepts; any other id changes nothing and returns
        // false.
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
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        // The inset adapters run only when bit 0x2 was pending, which in this class only
        // invalidateAll sets; a rebind that finds zero flags does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
                app.ui.WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.headerLayout, false, true, false, false);
                app.ui.WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.rvFollow, false, true, false, false);
                app.ui.WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.spacer, false, true, false, false);
                app.ui.WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.tvTitle, false, true, false, false);
        }
    }
    // dirty flag
    public  long pendingFlags = 0xffffffffffffffffL;
}
