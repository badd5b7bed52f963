package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.MainZaltalinItem;
import renvoro.cn.xiafan.R;

/**
 * Binding for the item_main_zaltalin_ad layout.
 */
public abstract class ItemMainZaltalinAdBinding extends ViewDataBinding {

    // views
    /** The `adContainer` view from root. */
    @NonNull
    public final FrameLayout adContainer;
    // variables
    /** Bound variable: {@code adState} (type {@link app.model.MainZaltalinItem}). */
    @Bindable
    public MainZaltalinItem mAdState;

    /**
     * The ad container is the only view this binding holds, and the item's ad content is hosted
     * inside it.
     */
    public ItemMainZaltalinAdBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull FrameLayout adContainer) {
        super(bindingComponent, root, localFieldCount);
        this.adContainer = adContainer;
    }

    /**
     * Binds a view already inflated from item_main_zaltalin_ad, using the default component.
     */
    public static ItemMainZaltalinAdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMainZaltalinAdBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id lets data binding check the view was inflated from this layout before
        // returning a binding.
        return (ItemMainZaltalinAdBinding) bind(component, view, R.layout.item_main_zaltalin_ad);
    }

    public abstract void setAdState(@Nullable MainZaltalinItem adState);
    /**
     * Returns the stored field as is; null until setAdState has been called.
     */
    @Nullable
    public MainZaltalinItem getAdState() {
        return mAdState;
    }
}
