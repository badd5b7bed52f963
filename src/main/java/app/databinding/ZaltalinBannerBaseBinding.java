/*
 * Abstract data binding base for banner items that holds a cover image, a title, a total-count
 * text and a divider, plus a bindable Zaltalin entity. The views arrive through the constructor
 * from a subclass. getZaltalin reads the public field directly, so it returns null until a value
 * is stored there.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Base for banner-style skit items; subclasses keep mZaltalin in sync and trigger a rebind from
 * setZaltalin.
 */
public abstract class ZaltalinBannerBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.mivavik.fast.view.rounded.RoundedImageView cover;
    @NonNull
    public final TextView title;
    @NonNull
    public final FastTextView showTotal;
    @NonNull
    public final View divider;

    public ZaltalinBannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            com.mivavik.fast.view.rounded.RoundedImageView cover,
            TextView title, FastTextView showTotal, View divider) {
        // Only stores the views; the local field count is passed up to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.title = title;
        this.showTotal = showTotal;
        this.divider = divider;
    }

    @Nullable
    public Zaltalin getZaltalin() {
        return mZaltalin;
    }

    public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

    @Bindable
    public Zaltalin mZaltalin;
}
