/*
 * Binds one episode item. Four variables feed a cover image, a lock icon and a title: interaction,
 * position, user info and the zaltalin item. Each setter stores its value, ORs in its own dirty
 * bit, notifies its property id and requests a rebind. executeBindings later takes and clears the
 * mask under the lock and recomputes only what the changed bits affect. Bits 0x1 to 0x8 are the
 * variables and 0x10 is invalidate-all, while 0x20 and 0x40 are set during the pass to record
 * whether position differs from or equals the zaltalin index. The v_click view is mapped but gets
 * no bindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewBindingAdaptersKt;

import renvoro.cn.xiafan.R;

public class ItemZaltalinEpisodeBindingImpl extends ItemZaltalinEpisodeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only v_click needs an id entry. The other bound children take slots 1 to 3, and the 5
        // passed to mapBindings covers slots 0 to 4.
        sViewsWithIds.put(R.id.v_click, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final com.mivavik.fast.view.rounded.RoundedImageView cover;
    @NonNull
    public final android.widget.ImageView unlockIcon;

    public ItemZaltalinEpisodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ItemZaltalinEpisodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, episodeTitle, and slot 4, v_click, are fields of the base class. The cover and
        // unlockIcon are assigned as fields of this class below.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.FastTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.cover = (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1];
        this.cover.setTag(null);
        this.unlockIcon = (android.widget.ImageView) bindings[2];
        this.unlockIcon.setTag(null);
        // The tag is cleared on every bound view, including episodeTitle, which the base
        // constructor assigned.
        this.episodeTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone marks every output dirty, because each mask tested in executeBindings
                // contains that bit.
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
        // The ids match what the setters notify: 5, 3, 12 and 10. Any other id returns false, and
        // a wrong value type fails the cast with ClassCastException.
        if (5 == variableId) {
            setZaltalinInteraction((renvoro.cn.xiafan.data.entity.ZaltalinInteraction) variable);
        }
        else if (3 == variableId) {
            // The Integer is unboxed for setPosition(int), so passing null for this id throws a
            // NullPointerException.
            setPosition((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setUserInfo((com.nortara.core.data.entity.UserInfo) variable);
        }
        else if (10 == variableId) {
            setZaltalin((renvoro.cn.xiafan.data.entity.Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZaltalinInteraction(@Nullable renvoro.cn.xiafan.data.entity.ZaltalinInteraction ZaltalinInteraction) {
        // Every setter keeps the same order: store the field, set its bit under the lock, notify,
        // then request a rebind, so the next pass sees both the value and the bit.
        this.mZaltalinInteraction = ZaltalinInteraction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.nortara.core.data.entity.UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setZaltalin(@Nullable renvoro.cn.xiafan.data.entity.Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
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
            mDirtyFlags = 0;
        }
        renvoro.cn.xiafan.data.entity.ZaltalinInteraction zaltalinInteraction = mZaltalinInteraction;
        // The fields are read once into locals. A setter that runs after the mask was cleared sets
        // its bit again, so its change is picked up in the next pass.
        int position = mPosition;
        com.nortara.core.data.entity.UserInfo userInfo = mUserInfo;
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;
        java.lang.String zaltalinCover = null;
        // With zaltalin null the index is taken as 0, so position 0 shows the watching text and
        // position 5 shows this_episode formatted with 5.
        boolean positionIsThislivepid = false;
        java.lang.String thisEpisode = null;
        java.lang.String episodeTitleAndroidStringThisEpisodeEpisodeTitleJavaLangObjectPosition = null;
        int zaltalinInteractionCheckUnlockTypeUserInfoPositionZaltalin = 0;

        // 0x1f is the union of all five input bits.
        if ((dirtyFlags & 0x1fL) != 0) {

                // The cover depends only on zaltalin (0x8) or invalidate-all (0x10), hence the 0x18
                // mask.
                zaltalinCover = ((dirtyFlags & 0x18L) != 0 && zaltalin != null) ? zaltalin.getCover() : null;
                // The lock state depends on all four variables, so it is recomputed on any change.
                // Without an interaction object it is 0.
                zaltalinInteractionCheckUnlockTypeUserInfoPositionZaltalin = ((zaltalinInteraction) != (null)) ? (zaltalinInteraction.checkUnlockType(userInfo,position,zaltalin)) : (0);
            // 0x1a is position, zaltalin and invalidate-all, the inputs of the title and its selected
            // state.
            if((dirtyFlags & 0x1aL) != 0) {

                    // read (int) position == (int) zaltalin.index
                    positionIsThislivepid = (position) == (((zaltalin != null) ? (zaltalin.getIndex()) : (0)));
                if((dirtyFlags & 0x1aL) != 0) {
                    if(positionIsThislivepid) {
                            // Of these two local bits only 0x20 is tested below, where it gates
                            // formatting of this_episode.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // episode number text, only needed when this is not the episode being watched
            thisEpisode = ((dirtyFlags & 0x20L) != 0) ? 
            episodeTitle
                    .getResources().getString(R.string.this_episode, position) : null;
            // Example: position 3 with zaltalin index 3 gives the watching string; position 4 gives
            // this_episode formatted with 4.
            episodeTitleAndroidStringThisEpisodeEpisodeTitleJavaLangObjectPosition = ((dirtyFlags & 0x1aL) != 0) ? ((positionIsThislivepid) ? (episodeTitle
                    .getResources().getString(R.string.watching)) : (thisEpisode))
                    : null;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs only when zaltalin changed, so a position change does not reload the image.
            ViewBindingAdaptersKt.setCoverImage(this.cover, zaltalinCover);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Any input bit refreshes the icon with the value computed in the block above.
            ViewBindingAdaptersKt.setSkitLockIcon(this.unlockIcon, zaltalinInteractionCheckUnlockTypeUserInfoPositionZaltalin);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The selected state and the text share the 0x1a mask, so a change to only userInfo or
            // interaction leaves the title as it was.
            ViewBindingAdaptersKt.setSelected(this.episodeTitle, positionIsThislivepid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeTitle, episodeTitleAndroidStringThisEpisodeEpisodeTitleJavaLangObjectPosition);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalinInteraction
        flag 1 (0x2L): position
        flag 2 (0x4L): userInfo
        flag 3 (0x8L): zaltalin
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): position != zaltalin.index
        flag 6 (0x40L): position == zaltalin.index
    flag mapping end*/
}
