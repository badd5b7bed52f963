/*
 * Concrete binding for the live shopping card. The constructor maps nine slots, hands eight views
 * to the base class, keeps the root, and invalidates everything. setLiveProduct (id 8) and
 * setLiveInfo (id 7) each store their object, raise their own bit and request a rebind, while
 * invalidateAll raises bit 0x4 alone. executeBindings takes the flags and reads the product prices
 * when bit 0x1 or 0x4 is set, and the author name and online count when bit 0x2 or 0x4 is set. It
 * then writes only the matching text views; the four views found by id get no values here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

/**
 * Binds a live-product item and its live info into text views; the two variables are tracked by
 * separate dirty bits.
 */
public class ItemLiveShoppingCpsViewBindingImpl extends app.databinding.ItemLiveShoppingCpsViewBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 8 are found by ID; slots 1 to 4 are views tagged for binding expressions, and
        // 0 is the root, giving the 9 passed below.
        sViewsWithIds.put(R.id.cl_live_cps_root, 5);
        sViewsWithIds.put(R.id.live_view_pager, 6);
        sViewsWithIds.put(R.id.tv_live_discount, 7);
        sViewsWithIds.put(R.id.tv_live_unit, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemLiveShoppingCpsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array from mapBindings is indexed by the slot numbers above, and every cast in the
        // other constructor relies on that numbering.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ItemLiveShoppingCpsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the super constructor's parameters, so the slot numbers jump
        // around; reordering these changes which field gets which view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.youth.banner.Banner) bindings[6]
            , (com.mivavik.fast.view.FastTextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[7]
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            , (com.mivavik.fast.view.FastTextView) bindings[8]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            );
        // The root is kept in this class because the base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on bound views are cleared after mapping so that they don't carry the binding tags
        // into use.
        this.mboundView0.setTag(null);
        // Only the four views that executeBindings writes are cleared here; the views found by id
        // keep whatever tags they have.
        this.priceView.setTag(null);
        this.salesView.setTag(null);
        this.tagView.setTag(null);
        this.stockView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) stands for "everything"; it overlaps both masks 0x5 and 0x6 in
                // executeBindings, so a full invalidate refreshes both groups.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, including the all-ones starting value, so a new binding
            // stays pending until its first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable IDs 8 and 7 must match the IDs this layout was built with; an unknown ID
        // returns false and leaves the state untouched.
        if (8 == variableId) {
            // A value of the wrong class throws ClassCastException in the cast instead of
            // returning false.
            setLiveProduct((renvoro.cn.xiafan.distribution.bean.response.LiveProduct) variable);
        }
        else if (7 == variableId) {
            setLiveInfo((renvoro.cn.xiafan.distribution.bean.response.LiveInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLiveProduct(@Nullable renvoro.cn.xiafan.distribution.bean.response.LiveProduct LiveProduct) {
        this.mLiveProduct = LiveProduct;
        synchronized(this) {
            // Marks only the product group dirty, so a product change does not reread live info.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // The field is set and the bit is raised before the rebind request, so the scheduled pass
        // sees the new value.
        super.requestRebind();
    }
    public void setLiveInfo(@Nullable renvoro.cn.xiafan.distribution.bean.response.LiveInfo LiveInfo) {
        this.mLiveInfo = LiveInfo;
        synchronized(this) {
            // Marks only the info group, so the product strings are not reread.
            mDirtyFlags |= 0x2L;
        }
        // Property id 7 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and reset under the lock, so a setter racing with this pass raises a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveProductNowCouponPrice = null;
        java.lang.String liveInfoOnlineNumStr = null;
        renvoro.cn.xiafan.distribution.bean.response.LiveProduct liveProduct = mLiveProduct;
        java.lang.String liveProductOldPrice = null;
        // Each variable is read once into a local, so the getters in this pass use a single object
        // each.
        renvoro.cn.xiafan.distribution.bean.response.LiveInfo liveInfo = mLiveInfo;
        java.lang.String LiveAuthorName = null;

        // 0x5 = product bit 0x1 or full bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null product leaves both strings null, and the text views are then set to null
                // text rather than skipped.
                if (liveProduct != null) {
                    // read liveProduct.NowCouponPrice
                    liveProductNowCouponPrice = liveProduct.getNowCouponPrice();
                    // read liveProduct.oldPrice
                    liveProductOldPrice = liveProduct.getOldPrice();
                }
        }
        // 0x6 = info bit 0x2 or full bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // With no live info, both info strings stay null and the two views get null text.
                if (liveInfo != null) {
                    // read liveInfo.authorName
                    LiveAuthorName = liveInfo.getAuthor_name();
                    // read liveInfo.OnlineNumStr
                    liveInfoOnlineNumStr = liveInfo.getOnlineNumStr();
                }
        }
        // Views are written only for groups that changed, for example a lone setLiveInfo gives
        // flags 0x2, so only the two info text views are touched.
        if ((dirtyFlags & 0x5L) != 0) {

            // priceView shows the coupon price and stockView shows the old price.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceView, liveProductNowCouponPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stockView, liveProductOldPrice);
        }
        // Example: after both setters the flags are 0x3 and pass both tests. After only
        // setLiveProduct the flags are 0x1, and 0x1 & 0x6 is 0, so this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.salesView, LiveAuthorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagView, liveInfoOnlineNumStr);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the product or info objects are
        // seen only after a setter or invalidateAll.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): liveProduct
        flag 1 (0x2L): liveInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
