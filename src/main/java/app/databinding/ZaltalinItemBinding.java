/*
 * Binds an item layout to three data-binding variables (user info, interaction and a Zaltalin) and
 * writes their values into its text and image views. mapBindings collects 23 views into an array
 * whose slots feed the parent class's constructor and three fields here. Each setter stores its
 * variable, marks a bit in dirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock, then updates only the views whose inputs changed.
 * invalidateAll sets the full-rebind bit, so the first pass writes every view.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.nortara.core.data.entity.UserInfo;

import app.ui.ViewBindingAdaptersKt;
import app.ui.WindowInsetsBindingAdaptersKt;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;
import renvoro.cn.xiafan.data.entity.ZaltalinInteraction;
import renvoro.cn.xiafan.view.ExpandLayoutTextView;

public class ZaltalinItemBinding extends ItemZaltalinHomeHeaderBinding  {

    /**
     * No included layouts, so mapBindings has none to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 11 to 22 for views located by id; together with slots 0 to 10,
     * this accounts for the 23 entries mapBindings is asked to fill.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_content_bg, 11);
        sViewsWithIds.put(R.id.cl_info, 12);
        sViewsWithIds.put(R.id.flow_info, 13);
        sViewsWithIds.put(R.id.flow_like, 14);
        sViewsWithIds.put(R.id.tv_like, 15);
        sViewsWithIds.put(R.id.flow_follow, 16);
        sViewsWithIds.put(R.id.tv_follow, 17);
        sViewsWithIds.put(R.id.flow_share, 18);
        sViewsWithIds.put(R.id.tv_share, 19);
        sViewsWithIds.put(R.id.tv_desc, 20);
        sViewsWithIds.put(R.id.iv_toggle_recommend, 21);
        sViewsWithIds.put(R.id.pb_toggle_recommend, 22);
    }
    @NonNull
    public final ConstraintLayout root2;
    @NonNull
    public final FastTextView tvTitle;
    @NonNull
    public final FastTextView tvFollow;
    // 0x1: userInfo, 0x2: interaction, 0x4: zaltalin, 0x8: full rebind
    public long dirtyFlags = -1L;

    public ZaltalinItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 23-slot array from the view tree and hands it to the second constructor, which
        // reads slots by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ZaltalinItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not index order, and each
        // cast throws ClassCastException if the layout's view at that slot has another type. The 0
        // says no observable fields are tracked, matching onFieldChange returning false.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[12]
            , (Flow) bindings[16]
            , (Flow) bindings[13]
            , (Flow) bindings[14]
            , (Flow) bindings[18]
            , (RoundedImageView) bindings[3]
            , (ImageView) bindings[21]
            , (ImageView) bindings[1]
            , (ProgressBar) bindings[22]
            , (View) bindings[2]
            , (ExpandLayoutTextView) bindings[20]
            , (TextView) bindings[17]
            , (FastTextView) bindings[6]
            , (TextView) bindings[15]
            , (FastTextView) bindings[5]
            , (TextView) bindings[19]
            , (FastTextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (View) bindings[11]
            );
        // These views were located by tag during mapBindings, so their tags are reset to null once
        // their references are stored.
        this.cover.setTag(null);
        this.lockIcon.setTag(null);
        this.root2 = (ConstraintLayout) bindings[0];
        this.root2.setTag(null);
        this.tvTitle = (FastTextView) bindings[4];
        this.tvTitle.setTag(null);
        this.tvFollow = (FastTextView) bindings[9];
        this.tvFollow.setTag(null);
        this.divider.setTag(null);
        this.subtitle.setTag(null);
        this.actionText.setTag(null);
        this.buyText.setTag(null);
        this.infoText.setTag(null);
        this.footText.setTag(null);
        // Marks the root with this binding, then queues the first complete pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, dropping any pending variable bits; nothing is lost, because 0x8
     * falls inside every mask executeBindings tests (0x9, 0xa, 0xc and 0x8), so each view group is
     * rewritten.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit, including the full-rebind bit, awaits executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 12, 5 and 10 are user info, interaction and zaltalin; any other id returns
        // false and changes nothing.
        if (12 == variableId) {
            setUserInfo((UserInfo) variable);
        }
        else if (5 == variableId) {
            setInteraction((ZaltalinInteraction) variable);
        }
        else if (10 == variableId) {
            setZaltalin((Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value before taking the lock, sets its own bit and notifies with the
     * same id setVariable uses; a null value is stored like any other and later yields the default
     * texts.
     */
    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setInteraction(@Nullable ZaltalinInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setZaltalin(@Nullable Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            dirtyFlags |= 0x4L;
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
        // Copies and zeroes the flags in one locked step, so a setter called while views are being
        // written marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read into a local once, so every view in this pass sees the same
        // objects even if a setter replaces them meanwhile.
        UserInfo userInfo = this.mUserInfo;
        String unlockText = null;
        boolean userInfoIsVip = false;
        ZaltalinInteraction interaction = this.mInteraction;
        Zaltalin zaltalin = this.mZaltalin;
        String coverZaltalinCover = null;
        boolean interactionIsFavorite = false;
        String zaltalinTitle = null;
        String interactionRepostsDesc = null;
        String interactionFavoriteDesc = null;
        String interactionLikesDesc = null;
        String followText = null;
        Drawable followDrawable = null;

        // Runs for a user-info change or a full rebind; with a null userInfo, isVip stays false
        // and footText gets unlock_this_zaltalin, while a VIP user gets unlocked_this_zaltalin.
        if ((dirtyFlags & 0x9L) != 0) {
                if (userInfo != null) {
                    userInfoIsVip = userInfo.isVip();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(userInfoIsVip) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                unlockText = ((userInfoIsVip) ? (footText.getResources().getString(R.string.unlocked_this_zaltalin)) : (footText.getResources().getString(R.string.unlock_this_zaltalin)));
        }
        // Runs for an interaction change or a full rebind; a null interaction leaves favourite
        // false and the three descriptions null, so tvFollow shows follow with no right drawable.
        if ((dirtyFlags & 0xaL) != 0) {
                if (interaction != null) {
                    interactionIsFavorite = interaction.is_favorite();
                    interactionRepostsDesc = interaction.getReposts_desc();
                    interactionFavoriteDesc = interaction.getFavorite_desc();
                    interactionLikesDesc = interaction.getLikes_desc();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(interactionIsFavorite) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                followText = ((interactionIsFavorite) ? (tvFollow.getResources().getString(R.string.followed)) : (tvFollow.getResources().getString(R.string.follow)));
                // the arrow is only shown once the zaltalin is followed
                followDrawable = ((interactionIsFavorite) ? (AppCompatResources.getDrawable(tvFollow.getContext(), R.drawable.ic_follow_arrow)) : (null));
        }
        // Mask 0xc is zaltalin or full rebind; a null zaltalin leaves the cover and title null.
        if ((dirtyFlags & 0xcL) != 0) {
                if (zaltalin != null) {
                    coverZaltalinCover = zaltalin.getCover();
                    zaltalinTitle = zaltalin.getTitle();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // Both image views load the same cover value but are passed different default
            // drawables.
            ViewBindingAdaptersKt.loadImage(this.cover, coverZaltalinCover, AppCompatResources.getDrawable(cover.getContext(), R.drawable.ic_default_avatar));
            ViewBindingAdaptersKt.loadImage(this.lockIcon, coverZaltalinCover, AppCompatResources.getDrawable(lockIcon.getContext(), R.drawable.ic_default_home_cover));
            TextViewBindingAdapter.setText(this.tvTitle, zaltalinTitle);
        }
        // Example: after only setInteraction, flags are 0x2. 0x2 & 0xa is nonzero, so this block
        // runs, while 0x2 & 0x9, 0x2 & 0xc and 0x2 & 0x8 are zero, so the cover, title, insets and
        // footText stay untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.tvFollow, followText);
            ViewBindingAdaptersKt.setDrawableRight(this.tvFollow, followDrawable);
            // tvFollow and infoText take their selected state from the same favourite flag.
            ViewBindingAdaptersKt.setSelected(this.tvFollow, interactionIsFavorite);
            TextViewBindingAdapter.setText(this.subtitle, interactionFavoriteDesc);
            TextViewBindingAdapter.setText(this.actionText, interactionLikesDesc);
            TextViewBindingAdapter.setText(this.buyText, interactionRepostsDesc);
            ViewBindingAdaptersKt.setSelected(this.infoText, interactionIsFavorite);
        }
        // Reached only on a full rebind, so the insets binding and footText's selected state are
        // not reapplied on single variable changes.
        if ((dirtyFlags & 0x8L) != 0) {
            WindowInsetsBindingAdaptersKt.bindMarginSystemWindowInsets(this.divider, false, true, false, false);
            ViewBindingAdaptersKt.setSelected(this.footText, true);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.footText, unlockText);
        }
    }
}
