/*
 * Binds a discount entry presented as a VipDiscountBinding: slot 1 is the title text and slot 2
 * the image view found by the iv_image ID. The discount variable, id 15, is stored by setDiscount,
 * which raises bit 0x1, announces the change and schedules a rebind. invalidateAll raises 0x2
 * instead. executeBindings writes the discount's name into the title, or null when no discount is
 * set. The image view is passed to the base class but never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.vip.data.VipDiscountWriting;

public class VipDiscountWritingBindingImpl extends VipDiscountBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view is found by ID; the title at slot 1 is located through its binding
        // tag.
        sViewsWithIds.put(R.id.iv_image, 2);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public VipDiscountWritingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the title and the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public VipDiscountWritingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image from slot 2 is passed before the title from slot 1 to match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the title's binding tag; the image keeps its tag because it was located by ID.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lets invalidateAll force a full pass without touching the discount bit
                // 0x1.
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
        // 15 is the id of the discount variable; any other id leaves the binding unchanged and
        // returns false.
        if (15 == variableId) {
            setDiscount((VipDiscountWriting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDiscount(@Nullable VipDiscountWriting Discount) {
        // Stored before the flag is raised, so the pass that sees 0x1 reads the new value.
        this.mDiscount = Discount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 15 as setVariable, so observers learn the discount changed.
        notifyPropertyChanged(15);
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
        String discountDiscountName = null;
        // Read once so the null check and getDiscountName use the same object.
        VipDiscountWriting Discount = mDiscount;

        // 0x3 covers both the discount bit and the invalidate-all bit, so either one refreshes the
        // title.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Discount != null) {
                    // read Discount.discountName
                    discountDiscountName = Discount.getDiscountName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null discount the name stays null, so the title text is cleared.
            TextViewBindingAdapter.setText(this.title, discountDiscountName);
        }
    }
}
