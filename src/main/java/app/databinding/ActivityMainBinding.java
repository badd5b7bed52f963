package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.HomeViewModel;
import com.mivavik.fast.core.extensions.FastViewPager;
import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.nortara.core.view.FloatingView;

import renvoro.cn.xiafan.R;

/**
 * Binding for the activity_main layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /** Binding of the included layout. */
    @NonNull
    public final ItemBottomTipBinding includedTabs;

    // views
    /** The `avatarImage` view from root. */
    @NonNull
    public final RoundedImageView avatarImage;
    /** The `backgroundImage` view from root. */
    @NonNull
    public final ImageView backgroundImage;
    /** The `divider` view from root. */
    @NonNull
    public final View divider;
    /** The `floatingViewPrimary` view from root. */
    @NonNull
    public final FloatingView floatingViewPrimary;
    /** The `floatingViewSecondary` view from root. */
    @NonNull
    public final FloatingView floatingViewSecondary;
    /** The `loadingIndicator` view from root. */
    @NonNull
    public final CircularProgressIndicator loadingIndicator;
    /** The `progressBar` view from root. */
    @NonNull
    public final ProgressBar progressBar;
    /** The `spacer` view from root. */
    @NonNull
    public final Space spacer;
    /** The `subtitleText` view from root. */
    @NonNull
    public final FastTextView subtitleText;
    /** The `tabLayout` view from root. */
    @NonNull
    public final TabLayout tabLayout;
    /** The `titleText` view from root. */
    @NonNull
    public final FastTextView titleText;
    /** The `viewPager` view from root. */
    @NonNull
    public final FastViewPager viewPager;
    // variables
    /** Bound variable: {@code playerState} (type {@link app.model.HomeViewModel}). */
    @Bindable
    public HomeViewModel mPlayerState;

    /**
     * Parameter order differs from field declaration order; the generated subclass passes views in
     * this order, so both must stay in step.
     */
    public ActivityMainBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull CircularProgressIndicator loadingIndicator, @NonNull FloatingView floatingViewPrimary, @NonNull FloatingView floatingViewSecondary, @NonNull ImageView backgroundImage, @NonNull RoundedImageView avatarImage, @NonNull ProgressBar progressBar, @NonNull Space spacer, @NonNull TabLayout tabLayout, @NonNull FastTextView titleText, @NonNull FastTextView subtitleText, @NonNull View divider, @NonNull FastViewPager viewPager, @NonNull ItemBottomTipBinding includedTabs) {
        super(bindingComponent, root, localFieldCount);
        this.loadingIndicator = loadingIndicator;
        this.floatingViewPrimary = floatingViewPrimary;
        this.floatingViewSecondary = floatingViewSecondary;
        this.backgroundImage = backgroundImage;
        this.avatarImage = avatarImage;
        this.progressBar = progressBar;
        this.spacer = spacer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.viewPager = viewPager;
        this.includedTabs = includedTabs;
    }

    /**
     * Uses the default binding component, so any custom adapters come from the global setting.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller must add the root to a container.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityMainBinding) inflateInternal(
                inflater,
                R.layout.activity_main,
                null,
                false,
                component);
    }

    /**
     * Subclasses store the value and decide whether it triggers a rebind.
     */
    @Nullable
    public HomeViewModel getPlayerState() {
        return mPlayerState;
    }

    public abstract void setPlayerState(@Nullable HomeViewModel playerState);
}
