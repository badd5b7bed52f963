/*
 * Concrete binding for the history-record card. The constructor maps six slots, passes four views
 * to the base class, keeps the root layout and the play-record text itself, clears the binding
 * tags and schedules a first rebind. setZaltalin, or setVariable with id 6, raises bit 0x1, and
 * invalidateAll raises bit 0x2. executeBindings clears both under the lock and, if either was set,
 * reads four strings from the zaltalin and writes the cover and three texts. The click view in
 * slot 5 is only looked up, never bound.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import renvoro.cn.xiafan.R;

/**
 * Item binding for a zaltalin entry; slot 5 is found by id, and slots 1 to 4 come from the layout.
 */
public class ItemMainHistoryRecordZaltalinBindingImpl extends ItemMainHistoryRecordZaltalinBinding {

    /**
     * Null because there are no included layouts, so no nested bindings are created.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_click, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView playRecordText;

    public ItemMainHistoryRecordZaltalinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemMainHistoryRecordZaltalinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order is cover, introduction, title, click, taken from slots 1, 3, 2 and 5.
        // Slot 4 is the play-record text, which the base class has no field for, so it is kept
        // here.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Tags are cleared on the views filled from binding tags; vClick, found by id, keeps
        // whatever tag it has.
        this.ivCover.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playRecordText = (android.widget.TextView) bindings[4];
        this.playRecordText.setTag(null);
        this.tvIntroduction.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2L, which falls inside the 0x3L mask, so the first pass binds
                // whatever zaltalin value is present.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Also true before the first pass, since the field starts as all ones.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 routes to setZaltalin and any other id returns false. A value that is not a
        // Zaltalin throws ClassCastException in the cast.
        if (6 == variableId) {
            setZaltalin((renvoro.cn.xiafan.data.entity.Zaltalin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setZaltalin(@Nullable renvoro.cn.xiafan.data.entity.Zaltalin Zaltalin) {
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            // Bit 0x1L records a zaltalin change; executeBindings acts on either bit through the 0x3L
            // mask.
            mDirtyFlags |= 0x1L;
        }
        // 6 is the same id that setVariable accepts for zaltalin.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the zaltalin is observed, so its own changes show only after another
        // setZaltalin or invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String zaltalinTitle = null;
        String showTotalZaltalin = null;
        String zaltalinCover = null;
        // A local copy is read so that a concurrent setZaltalin cannot switch the object partway
        // through one pass.
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;
        String showPlayRecordZaltalin = null;

        // Taking and clearing the flags in one locked step means a setter that runs later leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {



                // When zaltalin is null all four values stay null and the views are bound with null.
                if (zaltalin != null) {
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                    // read zaltalin.showTotal
                    showTotalZaltalin = zaltalin.getShowTotal();
                    // read zaltalin.cover
                    zaltalinCover = zaltalin.getCover();
                    // read zaltalin.showPlayRecord
                    showPlayRecordZaltalin = zaltalin.getShowPlayRecord();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cover goes to ivCover, showPlayRecord to playRecordText, showTotal to
            // tvIntroduction and title to tvTitle. Example: setZaltalin(null) gives flags 0x1,
            // which passes the 0x3 test, so all four views receive null.
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.ivCover, zaltalinCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playRecordText, showPlayRecordZaltalin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntroduction, showTotalZaltalin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, zaltalinTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
