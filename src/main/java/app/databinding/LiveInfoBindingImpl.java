/*
 * Fills a live card from one LiveInfo value. setLiveInfo, or setVariable with id 7, stores it,
 * sets bit 0x1 and schedules a pass. executeBindings then reads author_pic and author_name and
 * pushes them into coverImage and couponText. The constructor pulls the outer root and the other
 * views out of a 14-slot array built by mapBindings, hands thirteen of them to the base class,
 * clears the tags on the three bound views and calls invalidateAll. mDirtyFlags, guarded by the
 * object's lock, is the only state shared between setters and the pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ui.ViewBindingAdaptersKt;

import renvoro.cn.xiafan.R;

/**
 * Binds the live commerce card, filling the author picture and name from liveInfo.
 */
public class LiveInfoBindingImpl extends LiveInfoBinding  {

    /**
     * A null value means the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Index 3 is the inner root passed to the base class, separate from the outer root at 0.
        sViewsWithIds.put(R.id.cl_live_cps_root, 3);
        sViewsWithIds.put(R.id.tv_liveing_title, 4);
        sViewsWithIds.put(R.id.iv_living_icon, 5);
        sViewsWithIds.put(R.id.tv_receive_purchase, 6);
        sViewsWithIds.put(R.id.flow_next_episode, 7);
        sViewsWithIds.put(R.id.tv_live_giveaway, 8);
        sViewsWithIds.put(R.id.tv_cps_coupon, 9);
        sViewsWithIds.put(R.id.tv_cps_discount, 10);
        sViewsWithIds.put(R.id.tv_lucky_bag, 11);
        sViewsWithIds.put(R.id.rv_product_showcase, 12);
        sViewsWithIds.put(R.id.tv_more_product, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;

    public LiveInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: outer root 0, bound views 1 and 2, and ids 3 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public LiveInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange handles
        // nothing. Each cast must match the view at that slot, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[7]
            , (pl.droidsonroids.gif.GifImageView) bindings[5]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.mivavik.fast.view.FastTextView) bindings[9]
            , (com.mivavik.fast.view.FastTextView) bindings[10]
            , (com.mivavik.fast.view.FastTextView) bindings[8]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[11]
            , (com.mivavik.fast.view.FastTextView) bindings[13]
            , (com.mivavik.fast.view.FastTextView) bindings[6]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // coverImage and couponText are the bound views at 1 and 2, so their layout tags are
        // cleared too.
        this.coverImage.setTag(null);
        this.couponText.setTag(null);
        setRootTag(root);
        // Starts the first pass. With mLiveInfo still null at that point, both bound views receive
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Invalidate-all is bit 0x2 here because bit 0x1 belongs to liveInfo.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the starting all-ones value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is handled, and every other id returns false so the caller knows the value was
        // not taken.
        if (7 == variableId) {
            // A value of another type fails the cast with ClassCastException instead of returning
            // false.
            setLiveInfo((renvoro.cn.xiafan.distribution.bean.response.LiveInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveInfo(@Nullable renvoro.cn.xiafan.distribution.bean.response.LiveInfo LiveInfo) {
        // Stored before the flag is raised, so the scheduled pass reads this value.
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 is the same id that setVariable checks.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveInfoAuthorName = null;
        java.lang.String liveInfoAuthorPic = null;
        // Read once into a local, so one pass uses a single value even if setLiveInfo runs
        // meanwhile.
        renvoro.cn.xiafan.distribution.bean.response.LiveInfo liveInfo = mLiveInfo;

        // After setLiveInfo, dirtyFlags is 0x1 and 0x1 & 0x3 = 0x1, so the strings are read. After
        // invalidateAll it is 0x2, which also passes. At 0, the pass reads and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null liveInfo both strings stay null and the views are set to null,
                // clearing them.
                if (liveInfo != null) {
                    // read liveInfo.author_name
                    liveInfoAuthorName = liveInfo.getAuthor_name();
                    // read liveInfo.author_pic
                    liveInfoAuthorPic = liveInfo.getAuthor_pic();
                }
        }
        // Uses the same mask as the read block, so the views are written only together with fresh
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

            // setCoverImage is an app adapter, and here it receives the author picture string,
            // which may be null.
            ViewBindingAdaptersKt.setCoverImage(this.coverImage, liveInfoAuthorPic);
            // The author name goes into couponText, matching the view order given to the base
            // constructor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.couponText, liveInfoAuthorName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveInfo
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
