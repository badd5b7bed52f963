package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a Zaltalin into the home screen, writing only its title; the other views are plain handles
 * found by id.
 */
public class ActivityZaltalinHomeBindingImpl extends ActivityZaltalinHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The title is slot 1 and the root is slot 0, both taken by tag, so only slots 2 to 5 need
        // entries in this id table.
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.rv, 2);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.iv_back, 3);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.iv_light_back, 4);
        sViewsWithIds.put(renvoro.cn.xiafan.R.id.v_touch, 5);
    }

    public ActivityZaltalinHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityZaltalinHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root argument is bindings[0], so the root field is the layout's own top view, a
        // TouchEdgeConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (renvoro.cn.xiafan.view.ZoomHeadRecyclerView) bindings[2]
            , (renvoro.cn.xiafan.view.TouchEdgeConstraintLayout) bindings[0]
            , (com.mivavik.fast.view.FastTextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // Only the root and the title carried binding tags; the others are found by id and need no
        // clearing.
        this.root.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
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
        // This layout's Zaltalin variable is id 10, unlike id 9 in the card binding; passing the
        // wrong id is silently ignored.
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
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 10 before the rebind, which is only scheduled and runs
        // later.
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
            mDirtyFlags = 0;
        }
        java.lang.String zaltalinTitle = null;
        renvoro.cn.xiafan.data.entity.Zaltalin zaltalin = mZaltalin;

        // Either the Zaltalin bit or the invalidate-all bit re-reads the title; a null zaltalin sets the
        // title to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (zaltalin != null) {
                    // read zaltalin.title
                    zaltalinTitle = zaltalin.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, zaltalinTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): zaltalin
        flag 1 (0x2L): null
    flag mapping end*/
}
