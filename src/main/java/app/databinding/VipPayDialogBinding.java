/*
 * Binds a payment dialog layout of 26 views: a constraint layout root plus 25 views found by id,
 * among them an animation view, price and original-price rows with strikethrough views, a pay area
 * and spacers. The constructor collects them with mapBindings, passes the 25 children to
 * CouponDialogBinding by position and keeps the root itself. No variables or observable fields are
 * bound, so the dirty-flag methods only schedule and then clear a rebind that sets nothing.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VipPayDialogBinding extends CouponDialogBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry maps a view id to its slot in the bindings array. Slots run 1 to 25 and slot
        // 0 is the root, which gives the array size of 26 passed to mapBindings, so adding a view
        // means a new id, a new slot and raising that size.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.iv_close, 1);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.av_pay_anim, 2);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.cl_content, 3);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.space_top, 4);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_title, 5);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.space_title, 6);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.cl_coupons, 7);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.cl_original, 8);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_original_name, 9);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.rl_original, 10);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_original, 11);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.v_original_strikethrough, 12);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.cl_price, 13);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_price_name, 14);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.rl_price, 15);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_price, 16);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.v_price_strikethrough, 17);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.iv_arrow, 18);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_promotion, 19);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.space_pay, 20);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.cl_pay, 21);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_pay, 22);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.sv_vip_pay, 23);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_pay_tag, 24);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.space_bottom, 25);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public VipPayDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    public VipPayDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so the order of these casts decides which parent field each
        // view lands in, not the slot numbers. For example, the iv_close ImageView at slot 1 is
        // the eighth view argument, after the ImageView at slot 18, and a view of the wrong type
        // at a slot fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.tencent.qgame.animplayer.AnimView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.mivavik.fast.view.rounded.RoundedConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.Space) bindings[25]
            , (android.widget.Space) bindings[20]
            , (android.widget.Space) bindings[6]
            , (android.widget.Space) bindings[4]
            , (renvoro.cn.xiafan.view.StreamerView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (com.mivavik.fast.view.FastTextView) bindings[22]
            , (com.mivavik.fast.view.FastTextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting the flag to 1 requests the first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is enough because there is nothing else to track, and every
                // read and write of the flag holds this instance's lock.
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing, since this class has no variable fields to
        // assign.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
