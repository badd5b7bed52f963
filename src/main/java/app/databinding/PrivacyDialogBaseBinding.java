/*
 * Abstract data binding base that holds six views of the privacy dialog: agree and disagree
 * buttons, the content and button-bar containers, and the policy title and description texts. It
 * has no inflate helpers and no variables. Instances come only from a subclass constructor, which
 * supplies every view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PrivacyDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnAgreeSpace;

    @NonNull
    public final TextView btnDisagree;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView policyDesc;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView policyTitle;

    @NonNull
    public final RelativeLayout buttonBar;

    public PrivacyDialogBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView btnAgreeSpace, TextView btnDisagree,
            ConstraintLayout contentLayout,
            androidx.appcompat.widget.AppCompatTextView policyDesc,
            androidx.appcompat.widget.AppCompatTextView policyTitle, RelativeLayout buttonBar) {
        // Only stores the views; which view lands in each field depends on the slot order the
        // subclass passes.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAgreeSpace = btnAgreeSpace;
        this.btnDisagree = btnDisagree;
        this.contentLayout = contentLayout;
        this.policyDesc = policyDesc;
        this.policyTitle = policyTitle;
        this.buttonBar = buttonBar;
    }
}
