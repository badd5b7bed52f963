/*
 * A WebViewClient that tries to open each non-HTTP link the page navigates to in another app, then
 * detaches the WebView from its parent and reports through onResult whether an app was started.
 */
package net.ellazo

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.util.isHttpUrl
import com.nortara.core.extensions.logDebug

class WebViewLinkClient(private val onResult: ((Boolean) -> Unit)?) : WebViewClient() {

    fun canResolveIntent(context: Context, intent: Intent): Boolean {
        return intent.resolveActivity(context.packageManager) != null
    }

    fun handleUrl(view: WebView, url: String?) {
        val success = tryStartApp(view.context, url)
        (view.parent as? ViewGroup)?.removeView(view)
        onResult?.invoke(success)
    }

    fun tryStartApp(context: Context, url: String?): Boolean {
        logDebug("StartAppWebViewClient $url")
        // Null, blank and HTTP URLs are rejected before parsing; the URI also needs a scheme and a
        // host, so mailto:x, which has no host, returns false.
        if (url.isNullOrBlank() || url.isHttpUrl()) return false
        try {
            val parsedUri = Uri.parse(url)
            if (parsedUri.host.isNullOrBlank()
                || parsedUri.scheme.isNullOrBlank()
            ) return false
            val intent = Intent(Intent.ACTION_VIEW, parsedUri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Run URI through intent filters
            logDebug("StartAppWebViewClient startApp check $url")
            // The activity starts only if some app resolves the intent, so an unhandled scheme
            // returns false.
            if (canResolveIntent(context, intent)) {
                logDebug("StartAppWebViewClient startApp $url")
                context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
        }
        // Also reached when parsing or starting the activity throws.
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        handleUrl(view, url)
        // Returning false lets the WebView keep loading the URL after handleUrl has removed it.
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        handleUrl(view, request.url?.toString())
        return false
    }
}
