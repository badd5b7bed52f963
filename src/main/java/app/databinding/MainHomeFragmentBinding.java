/*
 * Abstract data binding base for fragment_main_home that holds an icon, a spacer, a tab layout and
 * a ZaltalinViewPager, plus a bindable HomeViewModel variable. A subclass implements setViewModel,
 * and getViewModel reads the stored field. The static inflate methods pass the layout ID to
 * inflateInternal without attaching the root to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.model.HomeViewModel;
import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.zaltalin.ZaltalinViewPager;

public abstract class MainHomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ZaltalinViewPager viewPager;

    @Bindable
    public HomeViewModel mViewModel;

    public MainHomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, Space spacer, TabLayout tabLayout, ZaltalinViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.spacer = spacer;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Nullable
    public HomeViewModel getViewModel() {
        // Reads the field directly, so it returns null before setViewModel or after a null is set.
        return mViewModel;
    }

    /**
     * getViewModel reads mViewModel, so an implementation must store the value there for the
     * getter to see it.
     */
    public abstract void setViewModel(@Nullable HomeViewModel viewModel);

    @NonNull
    public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and false attach flag: the caller places the returned root.
        return ViewDataBinding.<MainHomeFragmentBinding>inflateInternal(inflater, R.layout.fragment_main_home, null, false, component);
    }
}
