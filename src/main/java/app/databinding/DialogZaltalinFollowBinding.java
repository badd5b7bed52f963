package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivavik.fast.view.FastTextView;

import renvoro.cn.xiafan.R;
import renvoro.cn.xiafan.data.entity.Zaltalin;

/**
 * Binding for the dialog_zaltalin_follow layout.
 */
public abstract class DialogZaltalinFollowBinding extends ViewDataBinding {

    // views
    /** The `countText` view from root. */
    @NonNull
    public final FastTextView countText;
    /** The `coverImage` view from root. */
    @NonNull
    public final ImageView coverImage;
    /** The `followButtonText` view from root. */
    @NonNull
    public final TextView followButtonText;
    /** The `subtitleText` view from root. */
    @NonNull
    public final FastTextView subtitleText;
    /** The `titleText` view from root. */
    @NonNull
    public final FastTextView titleText;
    // variables
    /** Bound variable: {@code zaltalin} (type {@link renvoro.cn.xiafan.data.entity.Zaltalin}). */
    @Bindable
    public Zaltalin mZaltalin;

    /**
     * Views arrive already resolved by the subclass; parameter order must match the subclass call.
     */
    public DialogZaltalinFollowBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ImageView coverImage, @NonNull FastTextView titleText, @NonNull FastTextView subtitleText, @NonNull TextView followButtonText, @NonNull FastTextView countText) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.followButtonText = followButtonText;
        this.countText = countText;
    }

    @NonNull
    public static DialogZaltalinFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent; the caller owns attaching the returned root.
     */
    @Deprecated
    @NonNull
    public static DialogZaltalinFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogZaltalinFollowBinding) inflateInternal(
                inflater,
                R.layout.dialog_zaltalin_follow,
                null,
                false,
                component);
    }

    /**
     * Subclasses set the zaltalin value and schedule any rebind it needs.
     */
    @Nullable
    public Zaltalin getZaltalin() {
        return mZaltalin;
    }

    public abstract void setZaltalin(@Nullable Zaltalin zaltalin);
}
