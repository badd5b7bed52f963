/*
 * Abstract data-binding holder for the settings screen. It keeps final references to the back
 * button, three switches with their labels, the title and a Flow helper, all supplied by a
 * subclass constructor. Both static inflate methods end in ViewDataBinding.inflateInternal with
 * R.layout.activity_settings, so the data-binding machinery picks the concrete binding class from
 * that layout id. Neither method attaches the inflated root to a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final Flow flowItemCard;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SwitchCompat switchAutoNavDetailsPlayer;
    @NonNull
    public final SwitchCompat switchAutoNavDetailsPlayerTips;
    @NonNull
    public final SwitchCompat switchPersonalise;
    @NonNull
    public final FastTextView tvAutoNavDetailsPlayer;
    @NonNull
    public final FastTextView tvAutoNavDetailsPlayerTips;
    @NonNull
    public final FastTextView tvPersonalise;
    @NonNull
    public final FastTextView tvTitle;

    /**
     * A concrete subclass passes views it has already looked up from the layout; this constructor
     * stores them only after the base class has registered the root and the local field count.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Flow flowItemCard, ImageView ivBack, SwitchCompat switchAutoNavDetailsPlayer,
                                       SwitchCompat switchAutoNavDetailsPlayerTips, SwitchCompat switchPersonalise,
                                       FastTextView tvAutoNavDetailsPlayer,
                                       FastTextView tvAutoNavDetailsPlayerTips, FastTextView tvPersonalise,
                                       FastTextView tvTitle) {
        // The base constructor must run first, so the view fields are assigned only after the root
        // is registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.flowItemCard = flowItemCard;
        this.ivBack = ivBack;
        this.switchAutoNavDetailsPlayer = switchAutoNavDetailsPlayer;
        this.switchAutoNavDetailsPlayerTips = switchAutoNavDetailsPlayerTips;
        this.switchPersonalise = switchPersonalise;
        this.tvAutoNavDetailsPlayer = tvAutoNavDetailsPlayer;
        this.tvAutoNavDetailsPlayerTips = tvAutoNavDetailsPlayerTips;
        this.tvPersonalise = tvPersonalise;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent, which stays null unless one was
        // installed through DataBindingUtil.setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflates with a null parent and attach set to false, so the caller must put the returned
        // root into a view hierarchy, for example through setContentView.
        return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings,
                null, false, component);
    }
}
