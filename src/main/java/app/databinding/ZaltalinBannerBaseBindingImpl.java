/*
 * Binds one Zaltalin to a banner item's cover image, title and show-total text. The constructor
 * maps the five views, clears their tags and calls invalidateAll, so the first frame binds even
 * before any zaltalin is set. setZaltalin and invalidateAll only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, and it
 * writes all three views when either bit is set. No observable fields are tracked, so changes made
 * inside a Zaltalin show only after setZaltalin or invalidateAll runs again.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

/**
 * Banner skit item binding; a single zaltalin variable drives the cover and two text views.
 */
public class ZaltalinBannerBaseBindingImpl extends app.databinding.ZaltalinBannerBaseBinding  {

    /**
     * No included layouts are mapped, so mapBindings gets null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the click overlay needs an ID; slots 1 to 3 come from binding expressions, and 0 is
        // the root, so the array size is 5.
        sViewsWithIds.put(R.id.v_click, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ZaltalinBannerBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array from the view tree, and the other constructor reads
        // slots 0 to 4 from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ZaltalinBannerBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Tags cleared after mapping, which must come after super has assigned these fields.
        this.cover.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.showTotal.setTag(null);
        setRootTag(root);
        // Construction ends by marking a full refresh; the bind itself runs later, on the
        // scheduled pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the full-refresh bit; mask 0x3 below covers it and the zaltalin bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x2 left by invalidateAll, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ID 6 must match the layout's zaltalin variable; any other ID returns false.
        if (6 == variableId) {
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
            // Example: right after construction the flags are 0x2, and setZaltalin makes them 0x3;
            // either bit passes the 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on property id 6, the same id that setVariable accepts, are told the variable
        // changed.
        notifyPropertyChanged(6);
        // The flag is set before requesting the rebind, so the scheduled pass reads the new zaltalin.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapped and cleared under the lock, so a concurrent setZaltalin is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three views come from the same object during this pass.
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;
        java.lang.String zaltalinShowTotal = null;
        java.lang.String zaltalinTitle = null;
        java.lang.String zaltalinCover = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null zaltalin all three values stay null and are still written, clearing cover
                // and texts.
                if (zaltalin != null) {
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                    // read zaltalin.showTotal
                    zaltalinShowTotal = zaltalin.getShowTotal();
                    // read zaltalin.cover
                    zaltalinCover = zaltalin.getCover();
                }
        }
        // Every dirty pass writes all three views with no per-field check, since a single flag
        // covers the whole zaltalin.
        if ((dirtyFlags & 0x3L) != 0) {

            // setCoverImage is called with a null cover too, whenever zaltalin is null.
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.cover, zaltalinCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, zaltalinTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.showTotal, zaltalinShowTotal);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with no observed local fields, nothing registers for change callbacks.
        return false;
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
