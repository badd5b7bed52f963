/*
 * Concrete binding for a Zaltalin item that fills SkitItemBinding's views from the bound mSkit
 * value. It receives views from mapBindings, hands seven to the base class and keeps the root and
 * a subtitle view itself. setSkit and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits, reads six string getters from the value and writes
 * them into the cover image and five text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

public class SkitInfoBinding extends SkitItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Views without an expression are found by id: cl_cover goes to slot 7 and tv_play to slot
        // 8. With the root at 0 and the bound views at 1 to 6, mapBindings needs nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_cover, 7);
        sViewsWithIds.put(R.id.tv_play, 8);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout3;
    @NonNull
    public final android.widget.TextView subTitleText;

    public SkitInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public SkitInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are cast by slot: 7 is the base rootLayout, then 1 cover, 5 description, 4
        // introduction, 8 extraText, 3 title and 2 views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[8]
            , (com.mivavik.fast.view.FastTextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            );
        this.rootLayout3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to place the bound views. Slots 7 and 8 were found by
        // id and carry none, so they are left alone.
        this.rootLayout3.setTag(null);
        this.subTitleText = (android.widget.TextView) bindings[6];
        this.subTitleText.setTag(null);
        this.cover.setTag(null);
        this.description.setTag(null);
        this.introduction.setTag(null);
        this.title.setTag(null);
        this.views.setTag(null);
        setRootTag(root);
        // Field initializers run after the super call, so mDirtyFlags is all ones here;
        // invalidateAll narrows it to 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 6 is the same id setSkit passes to notifyPropertyChanged. Any other id returns false and
        // nothing is stored.
        if (6 == variableId) {
            setSkit((renvoro.cn.xiafan.data.entity.Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkit(@Nullable renvoro.cn.xiafan.data.entity.Zaltalin Skit) {
        // Stores the value before marking bit 0x1, so the pass this triggers reads the new value.
        this.mSkit = Skit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skitCover = null;
        renvoro.cn.xiafan.data.entity.Zaltalin skit = this.mSkit;
        java.lang.String skitViews = null;
        java.lang.String skitDescription = null;
        java.lang.String skitTitle = null;
        java.lang.String skitIntroduction = null;
        java.lang.String skitSubTitle = null;

        // Mask 0x3 covers both bits. setSkit leaves 0x1 and invalidateAll leaves 0x2, and either
        // gives a non-zero result, so both paths reread the value.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null value all six strings stay null, and those nulls are still passed to
                // the setters below.
                if (skit != null) {
                    // read skit.cover
                    skitCover = skit.getCover();
                    // read skit.desc
                    skitDescription = skit.getDesc();
                    // read skit.title
                    skitTitle = skit.getTitle();
                    // read skit.views
                    skitViews = skit.getViews();
                    // read skit.introduction
                    skitIntroduction = skit.getIntroduction();
                    // read skit.subTitle
                    skitSubTitle = skit.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover string goes to setCoverImage. The other five, including the subtitle kept
            // in this class, go through TextViewBindingAdapter.setText.
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.cover, skitCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, skitDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introduction, skitIntroduction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, skitTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.views, skitViews);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitleText, skitSubTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skit
        flag 1 (0x2L): null
    flag mapping end*/
}
