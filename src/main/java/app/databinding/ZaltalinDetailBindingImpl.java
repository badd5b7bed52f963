/*
 * Binds four variables (a UserInfo, a ZaltalinInteraction, an AppConfig and a Zaltalin) to views
 * held by the LayoutZaltalinPlayerControlsBinding superclass. Each setter stores its value, sets
 * one dirty bit and schedules a rebind. executeBindings later snapshots and clears the bits under
 * the lock, reads the four fields, and updates only the view groups whose bit is set. Bit 0x10 is
 * included in every mask, so invalidateAll, which sets only that bit, makes every group re-apply.
 * It also applies the window-inset margins, which no variable drives.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

import app.ui.ViewBindingAdaptersKt;
import app.ui.WindowInsetsBindingAdaptersKt;

public class ZaltalinDetailBindingImpl extends LayoutZaltalinPlayerControlsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedViews = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each value is the slot in the mapBindings array where that id's view lands. These run
        // from 16 to 51, leaving slots 0 to 15 for the root and the views whose tags the
        // constructor clears.
        sViewsWithIds.put(R.id.like_layout, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.cl_controls, 18);
        sViewsWithIds.put(R.id.fl_follow_nav_home, 19);
        sViewsWithIds.put(R.id.v_after_watch_red_envelopes, 20);
        sViewsWithIds.put(R.id.tv_after_watch_red_envelopes, 21);
        sViewsWithIds.put(R.id.tv_after_watch_red_envelopes_most, 22);
        sViewsWithIds.put(R.id.barrier_right_item, 23);
        sViewsWithIds.put(R.id.barrier_bottom_item, 24);
        sViewsWithIds.put(R.id.flow_next_episode, 25);
        sViewsWithIds.put(R.id.bottom_place_holder, 26);
        sViewsWithIds.put(R.id.tv_next_episode, 27);
        sViewsWithIds.put(R.id.tv_watch_all_index, 28);
        sViewsWithIds.put(R.id.tv_desc, 29);
        sViewsWithIds.put(R.id.iv_share, 30);
        sViewsWithIds.put(R.id.flow_favorites, 31);
        sViewsWithIds.put(R.id.iv_notad, 32);
        sViewsWithIds.put(R.id.tv_notad, 33);
        sViewsWithIds.put(R.id.flow_like, 34);
        sViewsWithIds.put(R.id.iv_followed, 35);
        sViewsWithIds.put(R.id.v_progress_bar, 36);
        sViewsWithIds.put(R.id.cl_draw_ad_layout, 37);
        sViewsWithIds.put(R.id.pb_loading, 38);
        sViewsWithIds.put(R.id.fl_draw_ad_container, 39);
        sViewsWithIds.put(R.id.cl_unlock, 40);
        sViewsWithIds.put(R.id.tv_vip_unlock, 41);
        sViewsWithIds.put(R.id.v_ad_unlock, 42);
        sViewsWithIds.put(R.id.tv_ad_unlock, 43);
        sViewsWithIds.put(R.id.tv_ad_unlock_desc, 44);
        sViewsWithIds.put(R.id.v_unlock_progress_bar_shield, 45);
        sViewsWithIds.put(R.id.group_list, 46);
        sViewsWithIds.put(R.id.v_list, 47);
        sViewsWithIds.put(R.id.iv_toggle_full, 48);
        sViewsWithIds.put(R.id.v_list_progress_bar_shield, 49);
        sViewsWithIds.put(R.id.v_exit_full_screen, 50);
        sViewsWithIds.put(R.id.iv_play, 51);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZaltalinDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 52-slot array from the inflated root. Slot 0 is the root
        // ConstraintLayout, slots 1 to 15 are the views not listed in sViewsWithIds, and slots 16
        // to 51 are the ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludedViews, sViewsWithIds));
    }
    public ZaltalinDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional, so each argument must line up with the matching parameter of
        // the LayoutZaltalinPlayerControlsBinding constructor. The 0 before them is the local
        // field count.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[23]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.mivavik.fast.view.FastDragExitLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.view.View) bindings[17]
            , (android.widget.FrameLayout) bindings[39]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[31]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[34]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[25]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[9]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[46]
            , (com.like.LikeButton) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[12]
            , (android.widget.ImageView) bindings[35]
            , (com.like.LikeButton) bindings[10]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[3]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[48]
            , (renvoro.cn.xiafan.view.LikeLayout) bindings[16]
            , (android.widget.ProgressBar) bindings[38]
            , (com.mivavik.fast.view.FastTextView) bindings[43]
            , (com.mivavik.fast.view.FastTextView) bindings[44]
            , (com.mivavik.fast.view.FastTextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (renvoro.cn.xiafan.view.ExpandLayoutTextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (com.mivavik.fast.view.FastTextView) bindings[15]
            , (com.mivavik.fast.view.FastTextView) bindings[27]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (com.mivavik.fast.view.FastTextView) bindings[14]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[41]
            , (com.mivavik.fast.view.FastTextView) bindings[28]
            , (com.mivavik.fast.view.rounded.RoundedView) bindings[42]
            , (com.mivavik.fast.view.rounded.RoundedView) bindings[20]
            , (android.view.View) bindings[50]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[49]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[45]
            );
        // Clearing these tags, and the root's tag below, removes the markers mapBindings used to
        // find the views in slots 0 to 15.
        this.flowFollow.setTag(null);
        this.flowActions.setTag(null);
        this.likeButton.setTag(null);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.collectButton.setTag(null);
        this.authorAvatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.durationText.setTag(null);
        this.timeText.setTag(null);
        this.followText.setTag(null);
        this.nameText.setTag(null);
        this.episodeText.setTag(null);
        this.totalTimeText.setTag(null);
        this.speedText.setTag(null);
        this.qualityText.setTag(null);
        // Links the root view to this binding, so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x10, which still selects every branch of
        // executeBindings on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x10 is enough because every mask in executeBindings includes it.
                // For example, 0x10 & 0x11 is nonzero, so the UserInfo branch reruns even though
                // its own bit 0x1 is clear.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the nonzero flags left by construction until
            // the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each id matches the one its setter passes to notifyPropertyChanged: 12 for UserInfo,
            // 5 for ZaltalinInteraction, 1 for AppConfig and 10 for Zaltalin. Any other id leaves
            // the binding unchanged and returns false, and a value of the wrong type for a known
            // id throws ClassCastException in the cast.
            if (12 == variableId) {
                setUserInfo((com.nortara.core.data.entity.UserInfo) variable);
            }
            else if (5 == variableId) {
                setZaltalinInteraction((renvoro.cn.xiafan.data.entity.ZaltalinInteraction) variable);
            }
            else if (1 == variableId) {
                setAppConfig((renvoro.cn.xiafan.data.entity.AppConfig) variable);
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
    public void setUserInfo(@Nullable com.nortara.core.data.entity.UserInfo UserInfo) {
        // The field is stored before the bit is set, so the pass scheduled by requestRebind reads
        // the new value. Bits accumulate with |=, so several setters called before one pass are
        // applied together.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setZaltalinInteraction(@Nullable renvoro.cn.xiafan.data.entity.ZaltalinInteraction ZaltalinInteraction) {
        this.mZaltalinInteraction = ZaltalinInteraction;
        synchronized(this) {
            // Same pattern with bit 0x2, which only the ZaltalinInteraction branch of
            // executeBindings tests.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setAppConfig(@Nullable renvoro.cn.xiafan.data.entity.AppConfig AppConfig) {
        this.mAppConfig = AppConfig;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
        // No observable fields are registered, since the superclass got a local field count of 0,
        // so there is no field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A setter that runs during the pass
            // sets a fresh bit and schedules another pass instead of having its bit wiped by this
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields to locals once means every branch of this pass works from the same
        // four values.
        com.nortara.core.data.entity.UserInfo userInfo = mUserInfo;
        renvoro.cn.xiafan.data.entity.ZaltalinInteraction zaltalinInteraction = mZaltalinInteraction;
        renvoro.cn.xiafan.data.entity.AppConfig appConfig = mAppConfig;
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;
        // Each mask pairs one variable's bit with the full-rebind bit 0x10.
        long userInfoDirty = dirtyFlags & 0x11L;
        // A null UserInfo counts as not VIP, so the value is true. When the branch is not selected
        // the false result is never used.
        boolean userInfoNotVip = userInfoDirty != 0 ? !(userInfo != null ? userInfo.isVip() : false) : false;
        long zaltalinInteractionDirty = dirtyFlags & 0x12L;
        java.lang.String zaltalinInteractionLikesDesc;
        boolean zaltalinInteractionIsFavorite;
        boolean zaltalinInteractionIsLike;
        java.lang.String zaltalinInteractionRepostsDesc;
        java.lang.String zaltalinInteractionFavoritesDesc;
        boolean zaltalinInteractionNotFavorite;
        // A null interaction yields false flags and null texts, so both LikeButtons get false and
        // the three interaction text views are set to null.
        if (zaltalinInteractionDirty != 0) {
            if (zaltalinInteraction != null) {
                zaltalinInteractionLikesDesc = zaltalinInteraction.getLikes_desc();
                zaltalinInteractionIsFavorite = zaltalinInteraction.is_favorite();
                zaltalinInteractionRepostsDesc = zaltalinInteraction.getReposts_desc();
                zaltalinInteractionFavoritesDesc = zaltalinInteraction.getFavorite_desc();
                zaltalinInteractionIsLike = zaltalinInteraction.is_like();
            } else {
                zaltalinInteractionIsLike = false;
                zaltalinInteractionLikesDesc = null;
                zaltalinInteractionIsFavorite = false;
                zaltalinInteractionRepostsDesc = null;
                zaltalinInteractionFavoritesDesc = null;
            }
            // This is computed from the already defaulted flag, so a null interaction gives true
            // here.
            zaltalinInteractionNotFavorite = !zaltalinInteractionIsFavorite;
        } else {
            zaltalinInteractionIsLike = false;
            zaltalinInteractionLikesDesc = null;
            zaltalinInteractionIsFavorite = false;
            zaltalinInteractionFavoritesDesc = null;
            zaltalinInteractionNotFavorite = false;
            zaltalinInteractionRepostsDesc = null;
        }
        long appConfigDirty = dirtyFlags & 0x14L;
        // && binds before ?:, so the getter runs only when the AppConfig branch is selected and
        // appConfig is non-null. Otherwise the value is false.
        boolean appConfigEnabledShare = appConfigDirty != 0 && appConfig != null ? appConfig.getEnabledShare() : false;
        long zaltalinDirty = dirtyFlags & 0x18L;
        java.lang.String zaltalinShowListTitle;
        java.lang.String zaltalinCover;
        java.lang.String zaltalinShowTitle;
        // A null zaltalin clears the titles and passes a null URL to loadImage, so the default avatar
        // drawable is used as the fallback.
        if (zaltalinDirty != 0 && zaltalin != null) {
            zaltalinCover = zaltalin.getCover();
            zaltalinShowTitle = zaltalin.getShowTitle();
            zaltalinShowListTitle = zaltalin.getShowListTitle();
        } else {
            zaltalinShowListTitle = null;
            zaltalinShowTitle = null;
            zaltalinCover = null;
        }
        // Each view group below is touched only when its mask is set, so changing one variable
        // leaves the views driven by the other three untouched.
        if (userInfoDirty != 0) {
            ViewBindingAdaptersKt.setVisibility(this.flowFollow, userInfoNotVip);
        }
        if (appConfigDirty != 0) {
            ViewBindingAdaptersKt.setVisibility(this.flowActions, appConfigEnabledShare);
        }
        if (zaltalinInteractionDirty != 0) {
            ViewBindingAdaptersKt.setLiked(this.likeButton, zaltalinInteractionIsFavorite);
            ViewBindingAdaptersKt.setVisibility(this.coverImage, zaltalinInteractionNotFavorite);
            ViewBindingAdaptersKt.setLiked(this.collectButton, zaltalinInteractionIsLike);
            this.durationText.setText(zaltalinInteractionFavoritesDesc);
            this.nameText.setText(zaltalinInteractionLikesDesc);
            this.totalTimeText.setText(zaltalinInteractionRepostsDesc);
        }
        if (zaltalinDirty != 0) {
            // The placeholder drawable is resolved from each view's own context on every pass that
            // selects this branch.
            ViewBindingAdaptersKt.loadImage(this.avatarImage, zaltalinCover, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.ic_default_avatar));
            ViewBindingAdaptersKt.loadImage(this.authorAvatar, zaltalinCover, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.authorAvatar.getContext(), R.drawable.ic_default_avatar));
            // TextViewBindingAdapter.setText leaves the view unchanged when the new text equals
            // the current one. The interaction branch above calls setText directly instead.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeText, zaltalinShowListTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qualityText, zaltalinShowTitle);
        }
        // No variable drives this branch, so only invalidateAll or the initial all-ones flags
        // reach these calls, and no variable setter repeats them.
        if ((dirtyFlags & 0x10L) != 0) {
            WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.timeText, false, true, false, false);
            WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.followText, false, true, false, false);
            WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.speedText, false, true, false, false);
        }
    }
    // dirty flags: 0x1 userInfo, 0x2 zaltalinInteraction, 0x4 appConfig, 0x8 zaltalin, 0x10 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
