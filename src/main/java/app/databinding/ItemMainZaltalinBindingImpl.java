/*
 * Binds one zaltalin list item: mapBindings fills slot 0 with the root, slots 1 to 4 with the
 * cover, count, title and subtitle views, and slot 5 with v_click. setZaltalin stores the item,
 * flags it dirty, announces property 6 and schedules a rebind. executeBindings then reads the
 * item's four strings once and pushes them to the cover image adapter and the three text views.
 * Nothing observes the item itself, so changes inside a Zaltalin show only after setZaltalin or
 * invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import app.ui.ViewBindingAdaptersKt;
import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Binds a Zaltalin item; bit 0x1 is the zaltalin variable, 0x2 invalidate-all, mask 0x3 covers both.
 */
public class ItemMainZaltalinBindingImpl extends ItemMainZaltalinBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only v_click is located by ID; the four bound views at slots 1 to 4 are found through
        // their binding tags, so they need no entry here.
        sViewsWithIds.put(R.id.v_click, 5);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemMainZaltalinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the four bound views and v_click.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemMainZaltalinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order: views comes from slot 2 and
        // title from slot 3, so the two FastTextViews must not be swapped.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (TextView) bindings[4]
            , (FastTextView) bindings[3]
            , (FastTextView) bindings[2]
            , (View) bindings[5]
            );
        // Clears the binding tags used to find the bound views; vClick is not cleared because it
        // was found by ID and carries no binding tag.
        this.coverImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subTitle.setTag(null);
        this.title.setTag(null);
        this.views.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses the invalidate-all bit instead of 0x1, so a full rebind is requested even
                // when no item has been set.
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
        // Id 6 is the zaltalin variable; other ids return false.
        if (6 == variableId) {
            setZaltalin((Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setZaltalin(@Nullable Zaltalin Zaltalin) {
        // The field is written before the flag is raised, so the pass that sees bit 0x1 always
        // reads the new item.
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 6 is the same id setVariable accepts, so observers of this binding learn that the item
        // changed.
        notifyPropertyChanged(6);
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
            // Taking and clearing the flags under the lock lets a setZaltalin made during binding
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String zaltalinTitle = null;
        String zaltalinCover = null;
        String zaltalinViews = null;
        // Reading the field once keeps all four getters on the same item even if setZaltalin runs
        // during this pass.
        Zaltalin Zaltalin = mZaltalin;
        String zaltalinSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With null zaltalin every value stays null, so all four views are cleared, including
                // the cover.
                if (Zaltalin != null) {
                    // read Zaltalin.title
                    zaltalinTitle = Zaltalin.getTitle();
                    // read Zaltalin.cover
                    zaltalinCover = Zaltalin.getCover();
                    // read Zaltalin.views
                    zaltalinViews = Zaltalin.getViews();
                    // read Zaltalin.subTitle
                    zaltalinSubTitle = Zaltalin.getSubTitle();
                }
        }
        // The same 0x3 mask as above: after setZaltalin alone the flags are 0x1, and 0x1 & 0x3 is
        // 1, so all four views are rewritten together rather than only the changed values.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdaptersKt.setCoverImage(this.coverImage, zaltalinCover);
            TextViewBindingAdapter.setText(this.subTitle, zaltalinSubTitle);
            TextViewBindingAdapter.setText(this.title, zaltalinTitle);
            TextViewBindingAdapter.setText(this.views, zaltalinViews);
        }
    }
}
