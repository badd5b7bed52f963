package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.HomeViewModel;
import com.mivavik.fast.view.FastTextView;
import com.mivavik.fast.view.rounded.RoundedImageView;
import com.nortara.core.data.entity.UserInfo;
import com.nortara.core.view.RoundedFrameLayout;

import renvoro.cn.xiafan.R;

/**
 * Binding for the fragment_main_me layout.
 */
public abstract class FragmentMainMeBinding extends ViewDataBinding {

    // views
    /** The `rootLayoutFragmentMainMe` view from root. */
    @NonNull
    public final ConstraintLayout rootLayoutFragmentMainMe;
    /** The `avatarImage` view from root. */
    @NonNull
    public final RoundedImageView avatarImage;
    /** The `badgeImage` view from root. */
    @NonNull
    public final ImageView badgeImage;
    /** The `bannerImage` view from root. */
    @NonNull
    public final RoundedImageView bannerImage;
    /** The `bioText` view from root. */
    @NonNull
    public final FastTextView bioText;
    /** The `bottomDivider` view from root. */
    @NonNull
    public final View bottomDivider;
    /** The `coinsText` view from root. */
    @NonNull
    public final FastTextView coinsText;
    /** The `commentCountText` view from root. */
    @NonNull
    public final FastTextView commentCountText;
    /** The `dividerView` view from root. */
    @NonNull
    public final View dividerView;
    /** The `fansCountText` view from root. */
    @NonNull
    public final FastTextView fansCountText;
    /** The `feedAdContainer` view from root. */
    @NonNull
    public final RoundedFrameLayout feedAdContainer;
    /** The `followCountText` view from root. */
    @NonNull
    public final FastTextView followCountText;
    /** The `likeCountText` view from root. */
    @NonNull
    public final FastTextView likeCountText;
    /** The `nameText` view from root. */
    @NonNull
    public final FastTextView nameText;
    /** The `scrollView` view from root. */
    @NonNull
    public final NestedScrollView scrollView;
    /** The `shareCountText` view from root. */
    @NonNull
    public final FastTextView shareCountText;
    /** The `statusText` view from root. */
    @NonNull
    public final TextView statusText;
    /** The `tagFlow` view from root. */
    @NonNull
    public final Flow tagFlow;
    /** The `versionText` view from root. */
    @NonNull
    public final FastTextView versionText;
    /** The `workCountText` view from root. */
    @NonNull
    public final FastTextView workCountText;
    // variables
    /** Bound variable: {@code playerState} (type {@link app.model.HomeViewModel}). */
    @Bindable
    public HomeViewModel mPlayerState;
    /** Bound variable: {@code userInfo} (type {@link com.nortara.core.data.entity.UserInfo}). */
    @Bindable
    public UserInfo mUserInfo;

    /**
     * Constructor parameter order is fixed by the subclass call and differs from field order, so
     * reorder both together.
     */
    public FragmentMainMeBinding(@NonNull Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull ConstraintLayout rootLayoutFragmentMainMe, @NonNull RoundedFrameLayout feedAdContainer, @NonNull Flow tagFlow, @NonNull RoundedImageView avatarImage, @NonNull ImageView badgeImage, @NonNull View dividerView, @NonNull NestedScrollView scrollView, @NonNull RoundedImageView bannerImage, @NonNull FastTextView nameText, @NonNull FastTextView bioText, @NonNull FastTextView followCountText, @NonNull FastTextView fansCountText, @NonNull FastTextView likeCountText, @NonNull FastTextView commentCountText, @NonNull FastTextView shareCountText, @NonNull FastTextView workCountText, @NonNull FastTextView coinsText, @NonNull TextView statusText, @NonNull FastTextView versionText, @NonNull View bottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayoutFragmentMainMe = rootLayoutFragmentMainMe;
        this.feedAdContainer = feedAdContainer;
        this.tagFlow = tagFlow;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.dividerView = dividerView;
        this.scrollView = scrollView;
        this.bannerImage = bannerImage;
        this.nameText = nameText;
        this.bioText = bioText;
        this.followCountText = followCountText;
        this.fansCountText = fansCountText;
        this.likeCountText = likeCountText;
        this.commentCountText = commentCountText;
        this.shareCountText = shareCountText;
        this.workCountText = workCountText;
        this.coinsText = coinsText;
        this.statusText = statusText;
        this.versionText = versionText;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with the global default component, detached from any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The explicit component overload lets a caller supply adapters other than the default ones.
     */
    @Deprecated
    @NonNull
    public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMainMeBinding) inflateInternal(
                inflater,
                R.layout.fragment_main_me,
                null,
                false,
                component);
    }

    /**
     * Only playerState has an abstract setter here; userInfo is a plain field with no setter
     * declared in this class.
     */
    @Nullable
    public HomeViewModel getPlayerState() {
        return mPlayerState;
    }

    public abstract void setPlayerState(@Nullable HomeViewModel playerState);
}
