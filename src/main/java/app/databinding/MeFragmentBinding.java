/*
 * Binds the me screen layout: twenty-one views are found through the id table and layout tags,
 * cast and passed in a fixed order to FragmentMainMeBinding. The user info and player state
 * variables are only stored. The only view work is a window-insets margin on the avatar image,
 * which runs when executeBindings sees the 0x4 bit that invalidateAll sets.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

@SuppressWarnings("unchecked")
public class MeFragmentBinding extends FragmentMainMeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to slots 2 to 20; slot 0 is the root and slot 1 the avatar image, which has no
        // entry here and is found by its layout tag instead.
        sViewsWithIds.put(R.id.nsv, 2);
        sViewsWithIds.put(R.id.me_top_bg, 3);
        sViewsWithIds.put(R.id.cl_me_login, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.riv_copy, 6);
        sViewsWithIds.put(R.id.v_me_vip_bg, 7);
        sViewsWithIds.put(R.id.iv_vip, 8);
        sViewsWithIds.put(R.id.tv_user_type, 9);
        sViewsWithIds.put(R.id.tv_user_type_description, 10);
        sViewsWithIds.put(R.id.tv_open_vip, 11);
        sViewsWithIds.put(R.id.flow_item_card, 12);
        sViewsWithIds.put(R.id.tv_account, 13);
        sViewsWithIds.put(R.id.tv_make_money, 14);
        sViewsWithIds.put(R.id.tv_favorite_and_follow, 15);
        sViewsWithIds.put(R.id.tv_feedback_and_suggestion, 16);
        sViewsWithIds.put(R.id.tv_watch_history, 17);
        sViewsWithIds.put(R.id.tv_settings, 18);
        sViewsWithIds.put(R.id.tv_about, 19);
        sViewsWithIds.put(R.id.fl_me_feed_ad, 20);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MeFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 21 must cover the highest slot index, 20, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludedLayouts, sViewsWithIds));
    }
    public MeFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match FragmentMainMeBinding's constructor, not slot order; for
        // example slot 4, the login layout, comes first and slot 1, the avatar, fourth.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.nortara.core.view.RoundedFrameLayout) bindings[20]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[12]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[6]
            , (com.mivavik.fast.view.FastTextView) bindings[19]
            , (com.mivavik.fast.view.FastTextView) bindings[13]
            , (com.mivavik.fast.view.FastTextView) bindings[15]
            , (com.mivavik.fast.view.FastTextView) bindings[16]
            , (com.mivavik.fast.view.FastTextView) bindings[5]
            , (com.mivavik.fast.view.FastTextView) bindings[14]
            , (com.mivavik.fast.view.FastTextView) bindings[11]
            , (com.mivavik.fast.view.FastTextView) bindings[18]
            , (com.mivavik.fast.view.FastTextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.mivavik.fast.view.FastTextView) bindings[17]
            , (android.view.View) bindings[7]
            );
        // Clears the avatar's mapping tag once the view has been found, as is done for the root
        // below.
        this.avatarImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing whatever bits were set; 0x4 is the only bit
                // executeBindings tests.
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
        // 12 and 14 are the binding variable ids of the user info and the player state
        if (12 == variableId) {
            setUserInfo((com.nortara.core.data.entity.UserInfo) variable);
        }
        else if (14 == variableId) {
            setPlayerState((app.model.HomeViewModel) variable);
        }
        else {
            // Unknown ids return false, so the caller can tell the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Both setters only store the value; they set no dirty bit and request no rebind, so changing
     * them does not rerun executeBindings.
     */
    public void setUserInfo(@Nullable com.nortara.core.data.entity.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
    }
    @Override
    public void setPlayerState(@Nullable app.model.HomeViewModel PlayerState) {
        this.mPlayerState = PlayerState;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only after invalidateAll, including the call in the constructor; the four flags
            // are passed unchanged to the adapter.
            app.ui.WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.avatarImage, false, true, false, false);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
