/*
 * Binds a dialog that shows two bound text views with two variables: interaction (id 5, bit 0x1)
 * and userInfo (id 12, bit 0x2), while invalidateAll sets bit 0x4. The unnamed FastTextView at
 * slot 1 shows an unlock-all label and selected state taken from userInfo.isVip, and the one at
 * slot 2 shows a favorite label and selected state taken from interaction.is_favorite. Each setter
 * stores its value, raises its bit, announces its id and schedules a rebind. In executeBindings
 * the masks 0x5 and 0x6 pair each variable's bit with the invalidate bit, so a change to one
 * variable refreshes only its own view, while invalidateAll refreshes both.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.nortara.core.data.entity.UserInfo;

import app.ui.ViewBindingAdaptersKt;
import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction;

public class ZaltalinInteractionBindingImpl extends ZaltalinListDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Six views are located by ID and passed to the base class; the two text views at slots 1
        // and 2 are found through binding tags and held only here.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.rv, 5);
        sViewsWithIds.put(R.id.v_bottom, 6);
        sViewsWithIds.put(R.id.v_unlock_all, 7);
        sViewsWithIds.put(R.id.v_toggle_follow, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final RoundedConstraintLayout mboundView0;
    @NonNull
    public final FastTextView mboundView1;
    @NonNull
    public final FastTextView mboundView2;

    public ZaltalinInteractionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the two bound text views and the six views mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ZaltalinInteractionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: tv_title at slot 3 comes
        // third, and the follow toggle at slot 8 comes before the unlock-all view at slot 7.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (View) bindings[6]
            , (View) bindings[8]
            , (View) bindings[7]
            );
        this.mboundView0 = (RoundedConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FastTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (FastTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x5 and 0x6 masks, so one invalidateAll rewrites both
                // text views.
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
        // 5 selects the interaction and 12 the user info; any other id returns false and changes
        // nothing.
        if (5 == variableId) {
            setInteraction((ZaltalinInteraction) variable);
        }
        else if (12 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable ZaltalinInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            // Stored before the bit is raised so the next pass reads the new interaction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // Bit 0x2 feeds only the 0x6 mask, so a new user info refreshes the unlock-all view
            // and leaves the favorite view untouched.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock lets a setter called during binding
            // schedule another pass.
            mDirtyFlags = 0;
        }
        // Both variables are read once so every check in this pass sees the same objects.
        ZaltalinInteraction Interaction = mInteraction;
        UserInfo UserInfo = mUserInfo;
        boolean userInfoIsVip = false;
        String unlockAllText = null;
        boolean interactionIsFavorite;
        String favoriteText;

        // True when the interaction changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null interaction counts as not favorited.
                if (Interaction != null) {
                    // read Interaction.isFavorite
                    interactionIsFavorite = Interaction.is_favorite();
                }
                else {
                    interactionIsFavorite = false;
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(interactionIsFavorite) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // The string is chosen per state: is_favorite true gives R.string.favorited, and
                // false or a null interaction gives R.string.favorite, looked up through the
                // resources of the view that shows it.
                favoriteText = mboundView2.getResources().getString(interactionIsFavorite ? R.string.favorited : R.string.favorite);
        }
        else {
            // These defaults are only placeholders; the favorite view is written only under the
            // same 0x5 mask, so they never reach it.
            favoriteText = null;
            interactionIsFavorite = false;
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null user info counts as not VIP.
                if (UserInfo != null) {
                    // read userInfo.isVip
                    userInfoIsVip = UserInfo.isVip();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(userInfoIsVip) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // isVip true gives R.string.already_unlock_all_zaltalin; false or a null user info
                // gives R.string.unlock_all_zaltalin.
                unlockAllText = mboundView1.getResources().getString(userInfoIsVip ? R.string.already_unlock_all_zaltalin : R.string.unlock_all_zaltalin);
        }
        // Writes the selected state and the label together, so the two always reflect the same
        // isVip value.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindingAdaptersKt.setSelected(this.mboundView1, userInfoIsVip);
            TextViewBindingAdapter.setText(this.mboundView1, unlockAllText);
        }
        // Refreshes the favorite view only when the interaction bit or the invalidate bit was set,
        // for example flags 0x1 & 0x5 is 1 but 0x2 & 0x5 is 0.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdaptersKt.setSelected(this.mboundView2, interactionIsFavorite);
            TextViewBindingAdapter.setText(this.mboundView2, favoriteText);
        }
    }
}
