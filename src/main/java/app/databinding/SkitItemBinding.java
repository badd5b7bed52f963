/*
 * Abstract base for a Zaltalin item binding. It holds seven views and a bindable mSkit value, and
 * leaves setSkit to subclasses such as SkitInfoBinding, which also supply the views through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.data.entity.Zaltalin;

public abstract class SkitItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView introduction;
    @NonNull
    public final FastTextView extraText;
    @NonNull
    public final FastTextView title;
    @NonNull
    public final FastTextView views;

    @Bindable
    public Zaltalin mSkit;

    /**
     * Holds the clCover argument, which in SkitInfoBinding is the view found by the cl_cover id,
     * not the layout's root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public SkitItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clCover, RoundedImageView ivCoverBg,
        TextView tvDescription, TextView tvIntroduction, FastTextView tvPlay, FastTextView tvTitle,
        FastTextView tvViews) {
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored by position under other names, for example ivCoverBg as cover and
        // tvPlay as extraText.
        this.rootLayout = clCover;
        this.cover = ivCoverBg;
        this.description = tvDescription;
        this.introduction = tvIntroduction;
        this.extraText = tvPlay;
        this.title = tvTitle;
        this.views = tvViews;
    }

    @Nullable
    public Zaltalin getSkit() {
        return mSkit;
    }

    public abstract void setSkit(@Nullable Zaltalin skit);
}
