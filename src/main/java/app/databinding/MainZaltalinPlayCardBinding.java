/*
 * Base binding for the item_main_zaltalin_play_card layout. It keeps ten views of a card and a
 * bindable Zaltalin value in mSkit. The inflate methods create the binding through inflateInternal
 * with the given parent and attach flag. setSkit is abstract, so a subclass decides how the value
 * reaches the views, and getSkit reads back whatever mSkit holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedConstraintLayout;
import com.mivavik.fast.view.rounded.RoundedView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

public abstract class MainZaltalinPlayCardBinding extends ViewDataBinding {

    @NonNull
    public final RoundedConstraintLayout cardRoot;
    @NonNull
    public final FrameLayout cardFrame;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final Space spacer;
    @NonNull
    public final FastTextView titleText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final FastTextView playText;
    @NonNull
    public final FastTextView playAllText;
    @NonNull
    public final RoundedView cardView;
    @NonNull
    public final View divider;

    /**
     * Holds null until a setter assigns it; getSkit returns it unchanged.
     */
    @Bindable
    public Zaltalin mSkit;

    public MainZaltalinPlayCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedConstraintLayout clCard, FrameLayout flCard, ImageView ivCover, Space spaceDivider,
        FastTextView tvCountBottom, TextView tvCountTop, FastTextView tvPlay, FastTextView tvPlayAll,
        RoundedView vBg, View vDivider) {
        // View arguments map to fields by position, and the names differ: tvCountBottom becomes
        // titleText and tvCountTop becomes descText, so callers must pass views in this exact
        // order.
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = clCard;
        this.cardFrame = flCard;
        this.coverImage = ivCover;
        this.spacer = spaceDivider;
        this.titleText = tvCountBottom;
        this.descText = tvCountTop;
        this.playText = tvPlay;
        this.playAllText = tvPlayAll;
        this.cardView = vBg;
        this.divider = vDivider;
    }

    @Nullable
    public Zaltalin getSkit() {
        return mSkit;
    }

    /**
     * Takes null per its annotation; how the value reaches the card views is up to each subclass.
     */
    public abstract void setSkit(@Nullable Zaltalin skit);

    @NonNull
    public static MainZaltalinPlayCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MainZaltalinPlayCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // When attachToRoot is true the inflated card is added to root, but the binding returned
        // still wraps the card's own views.
        return ViewDataBinding.<MainZaltalinPlayCardBinding>inflateInternal(inflater, R.layout.item_main_zaltalin_play_card, root, attachToRoot, component);
    }
}
