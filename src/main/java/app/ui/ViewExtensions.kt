/*
 * Holds view, activity and flow helpers: a back-press handler, tab custom-view binding, and a
 * bitmap read straight from Coil's disk cache. It also reads a view's click listener through
 * reflection, measures how much of a view is on screen and collects a flow in a container's
 * lifecycle scope. The rest give recursive enabling, uniform scaling and a synthetic like click.
 * Each function stands alone and acts only on its receiver.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.util.decodeFile
import app.ui.util.addOnTabSelectedListener
import coil.imageLoader
import com.google.android.material.tabs.TabLayout
import com.like.LikeButton
import ui.container.CoreContainer
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun ComponentActivity.addBackPressedCallback(onBackPressed: () -> Unit): OnBackPressedCallback {
    // The callback is created enabled and added without a lifecycle owner, so it stays registered
    // until the returned callback is removed.
    return object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }.also {
        onBackPressedDispatcher.addCallback(it)
    }
}

inline fun <reified Binding : ViewBinding> TabLayout.bindTabCustomView(
    noinline getCustomViewBinding: (View) -> Binding,
    crossinline onTabSelected: (TabLayout.Tab, Binding?, Boolean) -> Unit
) {
    addOnTabSelectedListener { tab, isSelected ->
        onTabSelected(tab, tab.customView?.let {
            getCustomViewBinding(it)
        }, isSelected)
    }
}

fun Context.loadCachedBitmap(cacheKey: String?, options: BitmapFactory.Options?): Bitmap? {
    if (cacheKey == null)
        return null
    // The snapshot is null when Coil has no disk cache or the key is not cached; an opened
    // snapshot is closed after decoding.
    val snapshot = imageLoader.diskCache?.openSnapshot(cacheKey)
    var bitmap: Bitmap? = null
    snapshot?.apply {
        data.toFile()?.apply {
            bitmap = decodeFile(this, when {
                // Without caller options, decoding asks for ARGB_8888.
                options == null -> BitmapFactory.Options().apply { inPreferredConfig = Bitmap.Config.ARGB_8888 }
                else -> options
            })
        }
    }
    snapshot?.close()
    return bitmap
}

fun View.getOnClickListener(): View.OnClickListener? {
    return try {
        // Reads hidden View fields by reflection. Any failure gives a printed stack trace and
        // null: a field missing on a platform release, blocked access, or a view with no
        // ListenerInfo, whose null makes the second get throw.
        val getListenerInfo = View::class.java.getDeclaredField("mListenerInfo")
        getListenerInfo.isAccessible = true
        val mListenerInfo = getListenerInfo.get(this)
        val clazz = Class.forName("android.view.View\$ListenerInfo")
        val getOnClickListener = clazz.getDeclaredField("mOnClickListener")
        getOnClickListener.isAccessible = true
        val listener = getOnClickListener.get(mListenerInfo)
        listener as? View.OnClickListener
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun View.getVisiblePercent(): Int {
    val rect = Rect()
    // getLocalVisibleRect returns false when no part of the view is visible, which gives 0.
    val localVisibleRect = getLocalVisibleRect(rect)
    return when(localVisibleRect) {
        true -> {
            val height = measuredHeight
            // If clipped at the top with height 200 and rect.top 50, the result is (150*100)/200 =
            // 75. If clipped at the bottom with rect.bottom 120, it is 60. Otherwise the view is
            // fully visible and the result is 100.
            if (rect.top > 0) {
                ((height - rect.top) * 100) / height
            } else if (rect.bottom in 1..<height) {
                (rect.bottom * 100) / height
            } else 100
        }
        else -> 0
    }
}

fun View.getGlobalVisibleRect(): Rect {
    return Rect().apply {
        getGlobalVisibleRect(this)
    }
}

inline fun <reified T> Flow<T>.collectInLifecycle(owner: CoreContainer?, noinline action: suspend (T) -> Unit): Job? {
    // Nothing is launched and the result is null when the owner, its lifecycleOwner or its scope
    // is null; otherwise the job is cancelled along with the lifecycle scope.
    return owner?.lifecycleOwner?.lifecycleScope?.let {
        onEach(action).launchIn(it)
    }
}

fun View.setEnabledRecursively(boolean: Boolean) {
    // The receiver is set first, then every descendant, depth-first.
    isEnabled = boolean
    if (this is ViewGroup) {
        children.forEach { it.setEnabledRecursively(boolean) }
    }
}

fun View.setScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun LikeButton.simulateClick() {
    // Returns without acting when the button is already liked.
    if (isLiked()) {
        return
    }

    // A DOWN and then an UP at the same time and at (0,0) let the button's own touch handling
    // treat it as a tap.
    val currentTime = SystemClock.uptimeMillis()
    onTouchEvent(MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    onTouchEvent(MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_UP, 0f, 0f, 0))
}
