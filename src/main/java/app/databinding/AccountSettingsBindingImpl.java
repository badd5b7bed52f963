/*
 * Connects an account settings layout to a UserInfo value. The constructors locate each view.
 * setUserInfo records the change in mDirtyFlags and asks for a rebind. executeBindings later reads
 * and clears those flags, then pushes the nickname and avatar onto the screen. Bit 0x1 marks a new
 * UserInfo and bit 0x2 marks the one-time setup that also applies inset padding to the root
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewBindingAdaptersKt;
import app.ui.WindowInsetsBindingAdaptersKt;

import renvoro.cn.xiafan.R;

public class AccountSettingsBindingImpl extends ActivityAccountBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_logout, 5);
        sViewsWithIds.put(R.id.flow_item_card, 6);
        sViewsWithIds.put(R.id.tv_user_id_name, 7);
        sViewsWithIds.put(R.id.tv_user_id, 8);
        sViewsWithIds.put(R.id.riv_copy, 9);
        sViewsWithIds.put(R.id.tv_account_user_avatar_name, 10);
        sViewsWithIds.put(R.id.tv_user_nike_name_title, 11);
        sViewsWithIds.put(R.id.tv_sign_out, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AccountSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one more than the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public AccountSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which is why onFieldChange never has
        // work to do; each cast must match the layout's view type at that slot or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (com.mivavik.fast.view.FastTextView) bindings[10]
            , (com.mivavik.fast.view.FastTextView) bindings[5]
            , (com.mivavik.fast.view.FastTextView) bindings[12]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.mivavik.fast.view.FastTextView) bindings[7]
            , (com.mivavik.fast.view.FastTextView) bindings[11]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first pass so insets and user fields are applied even if setUserInfo is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 instead of OR-ing it loses nothing, because executeBindings tests
                // the user bit with the 0x3 mask, which 0x2 also passes.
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
        // 13 is the variable id for userInfo, the same id sent to notifyPropertyChanged; any other
        // id returns false.
        if (13 == variableId) {
            setUserInfo((com.nortara.core.data.entity.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.nortara.core.data.entity.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
            // Snapshot and clear happen in one locked step, so a setter arriving afterwards sets
            // its bit anew and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInfoNickname = null;
        com.nortara.core.data.entity.UserInfo userInfo = mUserInfo;

        if ((dirtyFlags & 0x3L) != 0) {
                if (userInfo != null) {
                    // read userInfo.nickname
                    userInfoNickname = userInfo.getNickname();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            WindowInsetsBindingAdaptersKt.bindPaddingSystemWindowInsets(this.rootLayout, false, true, false, false);
        }
        // Example: after setUserInfo alone the flags are 0x1, so the inset step is skipped (0x1 &
        // 0x2 is 0) and this block runs (0x1 & 0x3 is 1); after invalidateAll the flags are 0x2
        // and both run.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setUserAvatar(this.avatar, userInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userInfoNickname);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
