/*
 * Holds five views of a dialog (a root layout, a rounded cover image, a spacer, a title and a
 * background view) and inflates the dialog_vip_coupons_cutscene layout into a binding. The
 * one-argument inflate delegates to the two-argument one with the default component. Both end in
 * inflateInternal with no parent and no attach, so the caller places the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;

public abstract class DialogVipCouponsCutsceneBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView title;
    @NonNull
    public final View bgView;

    public DialogVipCouponsCutsceneBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout ccRoot, RoundedImageView ivCover, Space spaceTop,
        TextView tvTitle, View vBg) {
        // Views are stored by position under new names: ccRoot becomes rootLayout, ivCover cover,
        // spaceTop spacer, tvTitle title and vBg bgView.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = ccRoot;
        this.cover = ivCover;
        this.spacer = spaceTop;
        this.title = tvTitle;
        this.bgView = vBg;
    }

    @NonNull
    public static DialogVipCouponsCutsceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogVipCouponsCutsceneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent the layout's root params are not resolved against a container here.
        return ViewDataBinding.<DialogVipCouponsCutsceneBinding>inflateInternal(inflater, R.layout.dialog_vip_coupons_cutscene, null, false, component);
    }
}
