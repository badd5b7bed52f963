/*
 * Connects one Zaltalin value to a card layout. setZaltalin, or setVariable with id 6, stores the
 * value, sets a dirty bit and schedules a pass. executeBindings then reads cover, title, desc and
 * subLongTitle and pushes them into the cover image and three text views. The constructor resolves
 * every view from a bindings array that mapBindings fills, using fixed slot numbers, and ends with
 * invalidateAll so the first pass runs. mDirtyFlags is the only state shared between the setters
 * and the pass, and it is read or written only under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

/**
 * Data binding implementation for the play-and-description card; binds one Zaltalin variable to the
 * cover and three text views.
 */
public class ItemMainZaltalinPlayAndDescCardBindingImpl extends ItemMainZaltalinPlayAndDescCardBinding  {

    /**
     * A null value tells mapBindings that the layout has no included sub-layouts to resolve.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array; slots 0 to 4 are absent because those
        // views carry binding expressions or are the root, so they are found by tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_card_root, 5);
        sViewsWithIds.put(R.id.cl_card, 6);
        sViewsWithIds.put(R.id.fl_card, 7);
        sViewsWithIds.put(R.id.v_bg, 8);
        sViewsWithIds.put(R.id.tv_play_all, 9);
        sViewsWithIds.put(R.id.v_click, 10);
        sViewsWithIds.put(R.id.iv_mute, 11);
        sViewsWithIds.put(R.id.gl_center, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardLayout;
    @NonNull
    public final android.widget.ImageView cover;

    public ItemMainZaltalinPlayAndDescCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size: slots 0 through 12, so it must exceed the largest index
        // used here or below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Indexes into bindings must match both sViewsWithIds and the order of the superclass
     * constructor parameters; a mismatch gives a ClassCastException or the wrong view.
     */
    public ItemMainZaltalinPlayAndDescCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to. Each cast must match the view type found at that slot, or construction fails
        // with ClassCastException. Slots 2 to 4 are the text views that receive bound values, and
        // their tags are cleared below once the superclass has stored them.
        super(bindingComponent, root, 0
            , (com.mivavik.fast.view.rounded.RoundedConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (com.mivavik.fast.view.FastTextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.mivavik.fast.view.FastTextView) bindings[2]
            , (com.mivavik.fast.view.rounded.RoundedView) bindings[8]
            , (android.view.View) bindings[10]
            );
        // Slot 0 is the layout root itself, kept in this class as cardLayout rather than in the
        // superclass.
        this.cardLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag so it is not mistaken for a binding tag later; the view reference is
        // already held in the field.
        this.cardLayout.setTag(null);
        this.cover = (android.widget.ImageView) bindings[1];
        this.cover.setTag(null);
        this.tvLabelTitle.setTag(null);
        this.tvFMTitle.setTag(null);
        this.tvTitle.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // mDirtyFlags starts with every bit set, and this call narrows it to 0x2 and schedules the
        // first pass. While zaltalin is still null, that pass writes null to all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 1, the all-variables marker; executeBindings tests mask 0x3, so either
                // flag forces a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. Reading under the lock keeps the result
            // consistent with setters running on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 6 is recognised, and any other id returns false. An id 6 value that is not a
        // Zaltalin throws ClassCastException from the cast instead of returning false.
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
        // Stored before the flag is raised, so the pass scheduled below reads the new value.
        this.mZaltalin = Zaltalin;
        synchronized(this) {
            // Flag 0 marks zaltalin as changed; it is ORed in so a pending invalidateAll flag is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // 6 is the generated id for the zaltalin variable and must match the id checked in
        // setVariable.
        notifyPropertyChanged(6);
        // Only schedules the pass. The views change when executeBindings runs, not during this
        // call.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so no change is
        // ever handled here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so a setter running during binding queues
            // a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String zaltalinCover = null;
        java.lang.String zaltalinTitle = null;
        // Read once into a local, so the whole pass uses one value even if setZaltalin runs
        // meanwhile.
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = this.mZaltalin;
        java.lang.String zaltalinDesc = null;
        java.lang.String zaltalinSubLongTitle = null;

        // Mask 0x3 covers both flags. After setZaltalin alone, dirtyFlags is 0x1 and 0x1 & 0x3 =
        // 0x1, so the values are read. With dirtyFlags 0, nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null zaltalin every string stays null, so the cover and all three texts are
                // cleared rather than left stale.
                if (zaltalin != null) {
                    // read zaltalin.cover
                    zaltalinCover = zaltalin.getCover();
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                    // read zaltalin.desc
                    zaltalinDesc = zaltalin.getDesc();
                    // read zaltalin.subLongTitle
                    zaltalinSubLongTitle = zaltalin.getSubLongTitle();
                }
        }
        // Uses the same mask as the read block, so the views are written exactly when fresh values
        // were just read.
        if ((dirtyFlags & 0x3L) != 0) {

            // setCoverImage is an app adapter, and here it receives the image view with a string
            // that may be null.
            app.ui.ViewBindingAdaptersKt.setCoverImage(this.cover, zaltalinCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelTitle, zaltalinDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFMTitle, zaltalinSubLongTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, zaltalinTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
