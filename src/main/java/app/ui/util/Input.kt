package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Hides the keyboard for whichever view currently has focus; with no focused view the window token
 * is null and the call does nothing.
 */
fun Activity.hideKeyboard() {
    val imm =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/**
 * Returns true only when a view intent for an http or https URL was started; other schemes and any
 * exception give false.
 */
fun Context.openUrl(url: String): Boolean {
    return try {
        if (url.isHttpUrl()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Needed because the receiver may be a non-activity context, which cannot start an
            // activity without a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

            true
        } else false
    } catch (ex: Exception) {
        ex.printStackTrace()

        false
    }
}

/**
 * Request input focus on this EditText and show the soft keyboard once the view has
 * window focus.
 */
fun EditText.requestFocusAndShowKeyboard() {
    // Request focus on the view as soon as possible
    requestFocus()

    // If the window already has focus, show the keyboard; otherwise wait for window focus
    // by registering a focus-change listener.
    if (hasWindowFocus()) {
        postShowKeyboardIfFocused(this)
    } else {
        // Wait until the window gains focus, then show the keyboard.
        viewTreeObserver.addOnWindowFocusChangeListener(object : ViewTreeObserver.OnWindowFocusChangeListener {
            override fun onWindowFocusChanged(hasFocus: Boolean) {
                if (hasFocus) {
                    postShowKeyboardIfFocused(this@requestFocusAndShowKeyboard)
                    // Removed after the first gain of focus so the keyboard is shown only once.
                    viewTreeObserver.removeOnWindowFocusChangeListener(this)
                }
            }
        })
    }
}

/**
 * Skips showing the keyboard if focus moved away before the window got focus.
 */
private fun postShowKeyboardIfFocused(view: View) {
    if (view.isFocused) {
        // Posting defers the call until the view is attached and laid out, so the input method
        // accepts it.
        view.post {
            showKeyboardNow(view)
        }
    }
}

private fun showKeyboardNow(view: View) {
    val imm =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(view, 0)
}
