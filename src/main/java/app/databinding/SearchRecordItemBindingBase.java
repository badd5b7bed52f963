/*
 * Abstract data-binding base for a search record item that exposes one text view, stored once the
 * base class has registered the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

public abstract class SearchRecordItemBindingBase extends ViewDataBinding {

    // views
    @NonNull
    public final FastTextView textView;

    /**
     * The local field count and binding component pass straight through to ViewDataBinding.
     */
    public SearchRecordItemBindingBase(Object bindingComponent, View root,
                                          int localFieldCount, FastTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
