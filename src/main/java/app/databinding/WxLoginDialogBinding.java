/*
 * Holds typed references to the root ConstraintLayout and nine child views of the
 * R.layout.dialog_wx_login layout, found by id. inflate creates the view tree and then calls bind.
 * bind looks up each required child in a fixed order and builds the binding only when all nine are
 * present. A missing view stops the lookup at the first absent id and raises a
 * NullPointerException that names that id's resource. A layout edit that drops or renames an id
 * therefore fails at bind time, not later when the view is used.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;

import renvoro.cn.xiafan.R;

public final class WxLoginDialogBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox cbLogin;

    @NonNull
    public final ConstraintLayout clLoginBg;

    @NonNull
    public final RoundedImageView ivClose;

    @NonNull
    public final RoundedImageView ivWxImg;

    @NonNull
    public final FastTextView tvCheckHint;

    @NonNull
    public final FastTextView tvLoginBtnWx;

    @NonNull
    public final FastTextView tvWxLoginContext;

    @NonNull
    public final FastTextView tvWxLoginTitle;

    @NonNull
    public final FastTextView tvWxLoginTerms;

    public WxLoginDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox cbLogin, @NonNull ConstraintLayout clLoginBg,
            @NonNull RoundedImageView ivClose, @NonNull RoundedImageView ivWxImg,
            @NonNull FastTextView tvCheckHint, @NonNull FastTextView tvLoginBtnWx,
            @NonNull FastTextView tvWxLoginContext, @NonNull FastTextView tvWxLoginTitle,
            @NonNull FastTextView tvWxLoginTerms) {
        this.rootView = rootView;
        this.cbLogin = cbLogin;
        this.clLoginBg = clLoginBg;
        this.ivClose = ivClose;
        this.ivWxImg = ivWxImg;
        this.tvCheckHint = tvCheckHint;
        this.tvLoginBtnWx = tvLoginBtnWx;
        this.tvWxLoginContext = tvWxLoginContext;
        this.tvWxLoginTitle = tvWxLoginTitle;
        this.tvWxLoginTerms = tvWxLoginTerms;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, which bind requires to be a
        // ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // root's own layout_ attributes from the XML are not applied, and the root is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WxLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asked to attach. That way
        // inflate returns the layout's own root rather than the parent, and the view is then added
        // by hand just below.
        View root = inflater.inflate(R.layout.dialog_wx_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WxLoginDialogBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Every failed lookup breaks out of this labeled block with id still set to the view it
        // was searching for. Only the path where all nine lookups succeed returns from inside the
        // block.
        missingId: {
            id = R.id.cb_login;
            AppCompatCheckBox cbLogin = ViewBindings.findChildViewById(rootView, id);
            if (cbLogin == null) {
                break missingId;
            }

            id = R.id.cl_login_bg;
            ConstraintLayout clLoginBg = ViewBindings.findChildViewById(rootView, id);
            if (clLoginBg == null) {
                break missingId;
            }

            id = R.id.iv_close;
            RoundedImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_wx_img;
            RoundedImageView ivWxImg = ViewBindings.findChildViewById(rootView, id);
            if (ivWxImg == null) {
                break missingId;
            }

            id = R.id.tv_check_hint;
            FastTextView tvCheckHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckHint == null) {
                break missingId;
            }

            id = R.id.tv_login_btn_wx;
            FastTextView tvLoginBtnWx = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginBtnWx == null) {
                break missingId;
            }

            id = R.id.tv_wx_login_context;
            FastTextView tvWxLoginContext = ViewBindings.findChildViewById(rootView, id);
            if (tvWxLoginContext == null) {
                break missingId;
            }

            id = R.id.tv_wx_login_title;
            FastTextView tvWxLoginTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvWxLoginTitle == null) {
                break missingId;
            }

            id = R.id.tv_wx_login_trems;
            FastTextView tvWxLoginTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvWxLoginTerms == null) {
                break missingId;
            }

            // The cast assumes the view passed in is a ConstraintLayout. Any other root type
            // throws ClassCastException here, even after all nine children were found.
            return new WxLoginDialogBinding((ConstraintLayout) rootView, cbLogin, clLoginBg, ivClose,
                    ivWxImg, tvCheckHint, tvLoginBtnWx, tvWxLoginContext, tvWxLoginTitle,
                    tvWxLoginTerms);
        }
        // Example: if cb_login is found but cl_login_bg is not, id still equals R.id.cl_login_bg,
        // and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
