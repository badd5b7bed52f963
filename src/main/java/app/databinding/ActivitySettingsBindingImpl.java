/*
 * Binds the settings screen layout to typed view fields without any data variables. The first
 * constructor maps the inflated tree into ten slots through sViewsWithIds. The second constructor
 * hands those slots to the base ActivitySettingsBinding and keeps the root itself. mDirtyFlags,
 * read and written only under the instance lock, drives the rebind cycle: invalidateAll marks it,
 * hasPendingBindings reads it and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

/**
 * Settings screen binding with no variables. It only maps the root and the nine views with ids,
 * and its bind pass has no data to write.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 9 are the views with ids and slot 0 is the root, so mapBindings is asked for
        // 10 slots.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.flow_item_card, 3);
        sViewsWithIds.put(R.id.tv_personalise, 4);
        sViewsWithIds.put(R.id.switch_personalise, 5);
        sViewsWithIds.put(R.id.tv_auto_nav_details_player, 6);
        sViewsWithIds.put(R.id.switch_auto_nav_details_player, 7);
        sViewsWithIds.put(R.id.tv_auto_nav_details_player_tips, 8);
        sViewsWithIds.put(R.id.switch_auto_nav_details_player_tips, 9);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Adding another view with an id means a new slot in the static block, a larger count here
        // and a new base constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 3 is
        // the Flow, slot 1 the back image, and slot 7 the first switch.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.helper.widget.Flow) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (com.mivavik.fast.view.FastTextView) bindings[6]
            , (com.mivavik.fast.view.FastTextView) bindings[8]
            , (com.mivavik.fast.view.FastTextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that was used to find the root, so the tag is free again.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding(root) returns it
        // later.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so one pass runs even though nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists. Setting it makes hasPendingBindings return true until the
                // next executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so scheduling never happens while the lock is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading under the lock makes a flag set on another thread visible here; a plain long
        // field has no such guarantee without it.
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every change notice is ignored and answered with
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from data, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
