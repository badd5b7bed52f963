package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.ViewBindingAdaptersKt;

/**
 * Binds a Zaltalin entry into a card; index 6 is the only view that has an id but no binding
 * expression.
 */
public class ItemZaltalinCardBindingImpl extends ItemZaltalinCardBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 6 must match the bindings[6] cast below; the count of 7 passed to mapBindings
        // covers slots 0 to 6.
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.tv_search_skit_id, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemZaltalinCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 views, indexed by tag or by the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemZaltalinCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (com.mivavik.fast.view.FastTextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[6]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            );
        // Clears the layout-assigned binding tags so the views are not found again as bound views.
        this.ivCover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvDescription.setTag(null);
        this.tvShowTitle.setTag(null);
        this.tvFavorites.setTag(null);
        setRootTag(root);
        // Sets the initial flag so the first frame binds even before setZaltalin is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: this drops any pending flags and replaces them with
                // the "all" bit 0x2.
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
        // Only variable id 10 (zaltalin, the id the episode binding uses too) is known here; any
        // other id returns false so callers can tell it was ignored.
        if (10 == variableId) {
            setZaltalin((renvoro.cn.xiafan.data.entity.Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZaltalin(@Nullable renvoro.cn.xiafan.data.entity.Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            // The lock keeps this OR from racing with executeBindings, which reads and clears the
            // flags.
            mDirtyFlags |= 0x1L;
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
            // Flags are copied and cleared under the lock, so a setZaltalin made during binding marks
            // a fresh rebind instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String zaltalinTag = null;
        java.lang.String zaltalinSubLongTitle = null;
        java.lang.String zaltalinTitle = null;
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;
        java.lang.String zaltalinIntroduction = null;
        java.lang.String zaltalinCover = null;

        // 0x3 covers both the variable bit 0x1 and the invalidate-all bit 0x2; either one forces
        // all fields to be re-read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null zaltalin every local stays null, so all texts and the cover get null,
                // clearing the card.
                if (zaltalin != null) {
                    // read zaltalin.tag
                    zaltalinTag = zaltalin.getTag();
                    // read zaltalin.subLongTitle
                    zaltalinSubLongTitle = zaltalin.getSubLongTitle();
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                    // read zaltalin.introduction
                    zaltalinIntroduction = zaltalin.getIntroduction();
                    // read zaltalin.cover
                    zaltalinCover = zaltalin.getCover();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdaptersKt.setCoverImage(this.ivCover, zaltalinCover);
            // The tag is shown in tvName and the title in tvFavorites; the view names do not match
            // the fields they show.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, zaltalinTag);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDescription, zaltalinIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShowTitle, zaltalinSubLongTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFavorites, zaltalinTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
