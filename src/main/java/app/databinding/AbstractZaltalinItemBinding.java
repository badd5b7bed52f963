/*
 * Holds the four view references of a zaltalin item layout and a bindable Zaltalin value. A
 * concrete subclass receives the views in its constructor and renders mZaltalin into them.
 */
package app.databinding;

import android.view.View;

/**
 * Base binding for a zaltalin item layout, holding its four views and the bound zaltalin value that
 * subclasses render.
 */
public abstract class AbstractZaltalinItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @androidx.databinding.Bindable
    public renvoro.cn.xiafan.data.entity.Zaltalin mZaltalin;
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final com.mivavik.fast.view.rounded.RoundedImageView coverImage;
    @androidx.annotation.NonNull
    public final com.mivavik.fast.view.FastTextView titleText;
    @androidx.annotation.NonNull
    public final com.mivavik.fast.view.FastTextView subtitleText;

    /**
     * The three leading arguments pass straight to ViewDataBinding. The four views are stored in
     * final fields, so they stay fixed for the life of the binding.
     */
    public AbstractZaltalinItemBinding(final Object _bindingComponent, final View _root, final int _localFieldCount
        , final androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , final com.mivavik.fast.view.rounded.RoundedImageView coverImage
        , final com.mivavik.fast.view.FastTextView titleText
        , final com.mivavik.fast.view.FastTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
