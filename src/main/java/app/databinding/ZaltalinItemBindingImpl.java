/*
 * Fills a list item from a Zaltalin: a cover image plus three texts. setZaltalin stores the
 * object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings takes and clears the bits under the lock. When either bit is set, it reads four
 * getters and pushes the results to the views. Slots 1 to 4 of the bindings array are filled by
 * mapBindings without sViewsWithIds entries. Only v_click is mapped by ID, into slot 5.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Binds one zaltalin list item; the click overlay v_click is only looked up, never bound.
 */
public class ZaltalinItemBindingImpl extends ZaltalinItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // v_click is the only ID entry. It takes slot 5, the last index of the 6-slot array.
        sViewsWithIds.put(R.id.v_click, 5);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZaltalinItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 slots hold the root at 0, the four bound views at 1 to 4, and v_click at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ZaltalinItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, since Zaltalin is read as a plain object.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears the tags mapBindings used to locate the bound views, leaving those tags free for
        // other code.
        this.cover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.showTotal.setTag(null);
        this.tag.setTag(null);
        setRootTag(root);
        // Starting with bit 0x2 means the first pass binds even if setZaltalin is never called. In
        // that case every text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces pending bits. Because 0x2 lies inside the 0x3 bind mask, a
                // full refresh rewrites all four views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero bit means a bind is still pending.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is zaltalin in this layout.
        if (6 == variableId) {
            // Any object that is not a Zaltalin throws ClassCastException here, while null passes
            // through and clears the item.
            setZaltalin((Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZaltalin(@Nullable Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            // OR keeps a pending full refresh (0x2) alongside this change, so the result is 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 6 immediately, but the views change only when the
        // scheduled executeBindings runs.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Because this returns false, a Zaltalin mutated in place is shown only after setZaltalin
        // or invalidateAll is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then reset under the lock. A setZaltalin arriving mid-pass sets a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String zaltalinIntroduction = null;
        Zaltalin zaltalin = mZaltalin;
        java.lang.String zaltalinViews = null;
        java.lang.String zaltalinCover = null;
        java.lang.String zaltalinTitle = null;

        // 0x3 is the entity bit OR the refresh bit. For example, after invalidateAll dirtyFlags is
        // 0x2, and 0x2 & 0x3 = 2, so the getters run.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null zaltalin leaves every string null, which clears the texts and passes null to
                // setCoverImage.
                if (zaltalin != null) {
                    // read zaltalin.views
                    zaltalinViews = zaltalin.getViews();
                    // read zaltalin.cover
                    zaltalinCover = zaltalin.getCover();
                    // read zaltalin.introduction
                    zaltalinIntroduction = zaltalin.getIntroduction();
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                }
        }
        // Same mask as the reads above, so values are read and applied in the same pass or not at
        // all.
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.cover, zaltalinCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, zaltalinIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTotal, zaltalinTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tag, zaltalinViews);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
