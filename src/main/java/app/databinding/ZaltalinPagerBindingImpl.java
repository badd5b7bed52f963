/*
 * Binds the home pager screen to a HomeViewModel. The icon and tab bar follow the StateFlow
 * mainHomeShowNext, and the spacer gets a system-window-inset margin. Three dirty bits drive the
 * work: 0x1 when the observed flow emits, 0x2 when setViewModel swaps the model, and 0x4 on
 * invalidateAll. Each executeBindings pass re-registers the model's flow as local field 0 and
 * applies visibility for any bit. The inset margin is applied only on a full refresh.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.zaltalin.ZaltalinViewPager;

public class ZaltalinPagerBindingImpl extends MainHomeFragmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // vp is the only view mapped by ID. Slots 1 to 3 hold the spacer, tab layout and icon,
        // which carry bindings.
        sViewsWithIds.put(R.id.vp, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZaltalinPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are the root at 0, spacer, tabLayout, icon, and vp at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ZaltalinPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observable slot 0 for the mainHomeShowNext flow.
        // updateStateFlowRegistration and onFieldChange both use that index.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Space) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (ZaltalinViewPager) bindings[4]
            );
        // Clears the tags mapBindings used to find the bound views.
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spacer.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass applies both the visibility and the margin.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside the 0x7 visibility mask as well as
                // the 0x4 margin check, so one refresh covers everything.
                mDirtyFlags = 0x4L;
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
        // 14 is the viewModel variable id for this layout. Any other id is reported as not set.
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
        synchronized(this) {
            // OR keeps earlier pending bits. A model swap sets 0x2, which the 0x7 mask later picks
            // up.
            mDirtyFlags |= 0x2L;
        }
        // Listeners are told right away, while the views update only in the scheduled
        // executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the mainHomeShowNext flow. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSessionMainHomeShowNext((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelSessionMainHomeShowNext(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelSessionMainHomeShowNext, int fieldId) {
        // field id 0 means the whole observed value changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class the binding is now dirty, so it schedules a
            // rebind that picks up bit 0x1.
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.model.HomeViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSessionMainHomeShowNextGet = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSessionMainHomeShowNextGet1 = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelSessionMainHomeShowNext = null;
        java.lang.Boolean viewModelSessionMainHomeShowNextGet1 = null;

        // 0x7 covers all three bits. An emission, a model swap or a refresh each re-read the flow
        // value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mainHomeShowNext
                    viewModelSessionMainHomeShowNext = viewModel.getMainHomeShowNext();
                }
                // This runs even when the flow is null, so a cleared or replaced model stops being
                // observed on slot 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelSessionMainHomeShowNext);


                // With no model or no flow the value stays null, which safeUnbox turns into false.
                if (viewModelSessionMainHomeShowNext != null) {
                    // read viewModel.mainHomeShowNext.getValue()
                    viewModelSessionMainHomeShowNextGet1 = viewModelSessionMainHomeShowNext.getValue();
                }


                // a null value reads as false
                androidxDatabindingViewDataBindingSafeUnboxViewModelSessionMainHomeShowNextGet1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSessionMainHomeShowNextGet1);


                // read !viewModel.mainHomeShowNext.getValue()
                androidxDatabindingViewDataBindingSafeUnboxViewModelSessionMainHomeShowNextGet = !androidxDatabindingViewDataBindingSafeUnboxViewModelSessionMainHomeShowNextGet1;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Worked case: if the flow holds true, safeUnbox gives true, which is negated to
            // false, so both icon and tabLayout receive false. With a null model both receive
            // true.
            app.ui.ViewBindingAdaptersKt.setVisibility(this.icon, androidxDatabindingViewDataBindingSafeUnboxViewModelSessionMainHomeShowNextGet);
            app.ui.ViewBindingAdaptersKt.setVisibility(this.tabLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelSessionMainHomeShowNextGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Gated on bit 0x4 alone, so a model swap or flow emission never reapplies the margin.
            app.ui.WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.spacer, false, true, false, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mainHomeShowNext
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
