/*
 * Abstract data binding base for the activity_favorite_and_follow layout that holds its back
 * button, tab layout, title text and view pager as final fields. A concrete subclass finds these
 * views and passes them into the constructor. The static inflate methods hand the layout ID to
 * ViewDataBinding.inflateInternal, which returns the binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import renvoro.cn.xiafan.R;

public abstract class FavoriteFollowActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView back;

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    @NonNull
    public final com.mivavik.fast.view.FastTextView titleText;

    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    public FavoriteFollowActivityBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, androidx.appcompat.widget.AppCompatImageView back,
            com.google.android.material.tabs.TabLayout tabLayout,
            com.mivavik.fast.view.FastTextView titleText,
            androidx.viewpager.widget.ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FavoriteFollowActivityBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component was set as the default on DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FavoriteFollowActivityBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The null parent and false attach flag leave the inflated root detached, so the caller
        // must add getRoot() to a window or view group itself.
        return ViewDataBinding.<FavoriteFollowActivityBaseBinding>inflateInternal(inflater, R.layout.activity_favorite_and_follow, null, false, component);
    }
}
