/*
 * Binds the main player screen to a HomeViewModel whose skit, lock and vip StateFlows are observed
 * in local field slots 0, 1 and 2. A flow emission reaches onFieldChange, which sets that slot's
 * dirty bit; setPlayerState sets 0x8 and invalidateAll sets 0x10. executeBindings then rereads
 * only the flows whose masks match and re-registers their observers. It updates the cover,
 * continue-watch title, tab layout visibility and primary floating view visibility. The vip flow
 * is read only while the skit value is non-null, because the floating view's value is true only
 * when a skit exists and vip is true.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

@SuppressWarnings("unchecked")
public class SkitPlayerBinding extends ActivityMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 5 to 13; slots 1 to 4 are the tagged tab layout, primary floating view,
        // avatar and title, and slot 0 is the root.
        sViewsWithIds.put(R.id.vs_vip_limited, 5);
        sViewsWithIds.put(R.id.pb_loading, 6);
        sViewsWithIds.put(R.id.vp, 7);
        sViewsWithIds.put(R.id.v_divide, 8);
        sViewsWithIds.put(R.id.space_bottom, 9);
        sViewsWithIds.put(R.id.fv_cs, 10);
        sViewsWithIds.put(R.id.tv_cs, 11);
        sViewsWithIds.put(R.id.iv_continue_watch_close, 12);
        sViewsWithIds.put(R.id.cpi_continue_watch_close, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SkitPlayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots cover indices 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludedLayouts, sViewsWithIds));
    }
    public SkitPlayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the three cases in onFieldChange.
        // Slot 5 is wrapped with ItemBottomTipBinding.bind only when that view was found;
        // otherwise null is passed.
        super(bindingComponent, root, 3
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[13]
            , (com.nortara.core.view.FloatingView) bindings[2]
            , (com.nortara.core.view.FloatingView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.Space) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[11]
            , (android.view.View) bindings[8]
            , (com.mivavik.fast.core.extensions.FastViewPager) bindings[7]
            , (bindings[5] != null) ? ItemBottomTipBinding.bind((android.view.View) bindings[5]) : null
            );
        this.floatingViewPrimary.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask executeBindings tests (0x1f, 0x1d, 0x19, 0x1a), so a
                // full invalidation rereads all flows and rewrites every bound view.
                mDirtyFlags = 0x10L;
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
        // 14 is the binding variable id of the player state
        if (14 == variableId) {
            setPlayerState((app.model.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerState(@Nullable app.model.HomeViewModel PlayerState) {
        this.mPlayerState = PlayerState;
        synchronized(this) {
            // Bit 0x8 is also in every mask, so a new view model re-registers the skit and lock
            // observers, and the vip observer when a skit value exists. It also refreshes every
            // bound view; id 14 matches setVariable.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers here are the ones passed to updateStateFlowRegistration in
        // executeBindings: 0 skit, 1 lock, 2 vip. Returning true asks the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangePlayerStateSkit((kotlinx.coroutines.flow.StateFlow<renvoro.cn.xiafan.data.entity.Zaltalin>) object, fieldId);
            case 1 :
                return onChangePlayerStateLock((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangePlayerStateVip((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangePlayerStateSkit(kotlinx.coroutines.flow.StateFlow<renvoro.cn.xiafan.data.entity.Zaltalin> PlayerStateSkit, int fieldId) {
        // Only fieldId 0 counts as a change; the bit set is 0x1 for skit, and the lock and vip
        // handlers below do the same with 0x2 and 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlayerStateLock(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> PlayerStateLock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePlayerStateVip(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> PlayerStateVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy and reset under the lock; bits added later in this method, such as 0x40, touch
            // only the local copy.
            mDirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow<renvoro.cn.xiafan.data.entity.Zaltalin> playerStateSkit = null;
        java.lang.String skitContinueWatch = null;
        boolean playerStateSkitFValueNotNull = false;
        java.lang.Boolean playerStateVipFValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxPlayerStateVipFValue = false;
        renvoro.cn.xiafan.data.entity.Zaltalin playerStateSkitFValue = null;
        app.model.HomeViewModel playerState = mPlayerState;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> playerStateVip = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> playerStateLock = null;
        java.lang.String skitCover = null;
        java.lang.Boolean playerStateLockFValue = null;
        boolean tabLayoutPlayerStateLockAndroidxDatabindingViewDataBindingSafeUnboxPlayerStateLock = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxPlayerStateVipFValueFloatingViewPrimaryJavaLangObjectNull = false;

        if (((dirtyFlags & 0x1fL) != 0)) {


            // 0x1d covers skit, vip, playerState and full refresh. Vip is included because its
            // visibility result depends on whether the skit value is null, so that value must be
            // read whenever vip changes.
            if ((dirtyFlags & 0x1dL) != 0) {

                    // read playerState.skit
                    playerStateSkit = (playerState != null) ? playerState.getSkit() : null;
                    // Registering slot 0 again moves the observer to the current flow, or drops it
                    // when the flow is null.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, playerStateSkit);
                    // read playerState.skit.value
                    playerStateSkitFValue = (playerStateSkit != null) ? playerStateSkit.getValue() : null;
                    // read playerState.skit.value != null
                    playerStateSkitFValueNotNull = playerStateSkitFValue != null;
                if((dirtyFlags & 0x1dL) != 0) {
                    if(playerStateSkitFValueNotNull) {
                            // Branch bits: 0x40 records that a skit value exists, which gates the
                            // vip read below; 0x20 records the null case.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // 0x19 leaves out vip (0x4), so a vip emission does not reload the cover or
                // continue-watch text.
                if ((dirtyFlags & 0x19L) != 0) {

                        if (playerStateSkitFValue != null) {
                            // read playerState.skit.value.continueWatch
                            skitContinueWatch = playerStateSkitFValue.getContinueWatch();
                            // read playerState.skit.value.cover
                            skitCover = playerStateSkitFValue.getCover();
                        }
                }
            }
            // 0x1a covers lock, playerState and full refresh. The result is the negated lock: true
            // gives false, while a null value unboxes to false and so gives true.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read playerState.lock
                    playerStateLock = (playerState != null) ? playerState.getLock() : null;
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, playerStateLock);
                    // read playerState.lock.value
                    playerStateLockFValue = (playerStateLock != null) ? playerStateLock.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(playerState.lock.value))
                    tabLayoutPlayerStateLockAndroidxDatabindingViewDataBindingSafeUnboxPlayerStateLock = androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(playerStateLockFValue));
            }
        }
        // Reached only when the skit value is non-null, so with no skit the vip flow is neither
        // read nor registered in this pass.
        if ((dirtyFlags & 0x40L) != 0) {

                // read playerState.vip
                playerStateVip = (playerState != null) ? playerState.getVip() : null;
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, playerStateVip);
                // read playerState.vip.value
                playerStateVipFValue = (playerStateVip != null) ? playerStateVip.getValue() : null;
                // read androidx.databinding.ViewDataBinding.safeUnbox(playerState.vip.value)
                androidxDatabindingViewDataBindingSafeUnboxPlayerStateVipFValue = androidx.databinding.ViewDataBinding.safeUnbox(playerStateVipFValue);
        }

        // Example: skit value present and vip true gives true; skit value null gives false without
        // consulting vip.
        if ((dirtyFlags & 0x1dL) != 0) {

                // read playerState.skit.value != null ? androidx.databinding.ViewDataBinding.safeUnbox(playerState.vip.value) : false
                androidxDatabindingViewDataBindingSafeUnboxPlayerStateVipFValueFloatingViewPrimaryJavaLangObjectNull = ((playerStateSkitFValueNotNull) ? (androidxDatabindingViewDataBindingSafeUnboxPlayerStateVipFValue) : (false));
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Runs for skit, vip, playerState or full refresh, the same bits that fed the value
            // above.
            app.ui.ViewBindingAdaptersKt.setVisibility(this.floatingViewPrimary, androidxDatabindingViewDataBindingSafeUnboxPlayerStateVipFValueFloatingViewPrimaryJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a null skit value, both the cover and the continue-watch text are passed as
            // null.
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.avatarImage, skitCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, skitContinueWatch);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Example trace: a lock emission sets only 0x2, so 0x2 & 0x1d and 0x2 & 0x19 are zero,
            // and only this tab layout call runs.
            app.ui.ViewBindingAdaptersKt.setVisibility(this.tabLayout, tabLayoutPlayerStateLockAndroidxDatabindingViewDataBindingSafeUnboxPlayerStateLock);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): playerState.skit
        flag 1 (0x2L): playerState.lock
        flag 2 (0x4L): playerState.vip
        flag 3 (0x8L): playerState
        flag 4 (0x10L): null
        flag 5 (0x20L): playerState.skit.value != null ? androidx.databinding.ViewDataBinding.safeUnbox(playerState.vip.value) : false
        flag 6 (0x40L): playerState.skit.value != null ? androidx.databinding.ViewDataBinding.safeUnbox(playerState.vip.value) : false
    flag mapping end*/
}
