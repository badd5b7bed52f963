/*
 * Abstract data binding base for a list item that holds a cover image, a title, a total-count
 * text, a tag text and a divider, plus a bindable Zaltalin entity. Subclasses supply the views
 * through the constructor and implement setZaltalin. getZaltalin reads the public field directly,
 * so it returns null until a value is stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.data.entity.Zaltalin;

public abstract class ZaltalinItemBaseBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final TextView title;
    @NonNull
    public final FastTextView showTotal;
    @NonNull
    public final FastTextView tag;
    @NonNull
    public final View divider;

    public ZaltalinItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RoundedImageView cover,
            TextView title, FastTextView showTotal, FastTextView tag, View divider) {
        // Only stores the views; no binding or rebind happens at construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.cover = cover;
        this.title = title;
        this.showTotal = showTotal;
        this.tag = tag;
        this.divider = divider;
    }

    @Nullable
    public Zaltalin getZaltalin() {
        return mZaltalin;
    }

    /**
     * getZaltalin reads mZaltalin, so an implementation must store the value there for the getter
     * to return it.
     */
    public abstract void setZaltalin(@Nullable Zaltalin zaltalin);

    @Bindable
    public Zaltalin mZaltalin;
}
