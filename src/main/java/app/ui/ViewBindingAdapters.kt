/*
 * Data-binding adapters that let layouts load images through Coil and pick avatar or cover
 * defaults. They also toggle visibility and selection, set a drawable on a FastTextView, set a
 * like state and choose a lock badge. setUserAvatar and setCoverImage route through loadImage,
 * which chooses between the default drawable and a network load.
 */
package app.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import app.ui.util.getDrawableCompat
import coil.imageLoader
import coil.request.ImageRequest
import com.mivavik.fast.view.FastTextView
import com.like.LikeButton
import com.nortara.core.data.entity.UserInfo
import renvoro.cn.xiafan.R

@BindingAdapter(value = ["bindUrl", "bindDefault"], requireAll = false)
fun ImageView.loadImage(url: String?, default: Drawable?) {
    // A view left INVISIBLE by an earlier blank url is shown again before deciding; GONE is left
    // as it is.
    if (visibility == View.INVISIBLE) visibility = View.VISIBLE
    if (url.isNullOrBlank()) {
        when {
            default != null -> setImageDrawable(default)
            else -> {
                setImageDrawable(null)
                // With no url and no default, the image is cleared and the view made INVISIBLE, so
                // it keeps its layout space.
                visibility = View.INVISIBLE
            }
        }
    } else {
        // The one default drawable is used as the placeholder while loading, as the image on
        // error, and as the fallback for null data.
        context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).target(this).apply {
            if (default != null) {
                placeholder(default)
                error(default)
                fallback(default)
            }
        }.build())
    }
}

@BindingAdapter("bindUserAvatar")
fun ImageView.setUserAvatar(info: UserInfo?) {
    val isVIP = info?.isVip == true
    // Tourists and users without an avatar get the bundled avatar directly, with no Coil request.
    if (info?.isTourist == true || info?.avatar.isNullOrBlank()) {
        setImageResource(R.mipmap.ic_me_user_avatar)
    } else {
        loadImage(info?.avatar, getDrawableCompat(R.mipmap.ic_me_user_avatar))
    }
}

@BindingAdapter("bindCover")
fun ImageView.setCoverImage(url: String?) {
    loadImage(url, getDrawableCompat(R.drawable.ic_default_cover))
}

@BindingAdapter("bindDrawableRight")
fun FastTextView.setDrawableRight(drawable: Drawable?) {
    setDrawable(FastTextView.DrawableSide.Right, drawable)
}

@BindingAdapter("bindVisibility")
fun View.setVisibility(visibility: Boolean) {
    // false maps to GONE, not INVISIBLE, so the view gives up its space in the layout.
    setVisibility(if (visibility) View.VISIBLE else View.GONE)
}

@BindingAdapter("bindSelected")
fun View.setSelected(visibility: Boolean) {
    setSelected(visibility)
}

@BindingAdapter("bindLike")
fun LikeButton.setLiked(liked: Boolean) {
    setLiked(liked)
}

@BindingAdapter("setSkitLockIcon")
fun ImageView.setSkitLockIcon(lockType: Int) {
    // 1: 广告解锁，2: VIP解锁
    when(lockType) {
        1 -> {
            // These calls resolve to the Boolean setVisibility adapter above, so any lockType
            // other than 1 or 2 hides the icon with GONE.
            setVisibility(true)
            setImageResource(R.drawable.ic_skit_ad_unlock)
        }
        2 -> {
            setVisibility(true)
            setImageResource(R.drawable.ic_skit_vip_unlock)
        }
        else -> setVisibility(false)
    }
}
