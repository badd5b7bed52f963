/*
 * Wraps a WebView that loads a page with shared request parameters appended to its query string,
 * and reports progress, success or failure through the constructor callbacks. The WebViewClient
 * keeps the last load error from onPageStarted to onPageFinished, so the finish callback can
 * choose between onSuccess and onError for that load. Link taps inside the page are loaded again
 * through this view's loadUrl, and console messages and HTTP error responses are only logged.
 */
package ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.JsonParser
import com.nortara.core.data.request.ApiRequestCommon
import com.nortara.core.extensions.fastGson
import com.nortara.core.extensions.logDebug
import app.config.AppConfig2

@SuppressLint("ViewConstructor", "SetJavaScriptEnabled", "JavascriptInterface")
class PageWebView(
    context: Context,
    url: String?,
    onProgress: (PageWebView, Int) -> Unit,
    val onError: (PageWebView, PageError) -> Unit,
    val onSuccess: (PageWebView) -> Unit
) :
    WebView(context) {
    /**
     * Set to true only on an error-free finish; nothing in this class sets it back to false.
     */
    var isFinished = false
        private set

    init {
        this.overScrollMode = OVER_SCROLL_NEVER
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webViewClient = object : WebViewClient() {
            private var error: PageError? = null

            override fun onPageFinished(view: WebView, url: String) {
                // Null means no onReceivedError arrived since the page started; HTTP error
                // responses never set it, so a page served with an error status still ends as
                // success.
                if (error == null) {
                    this@PageWebView.isFinished = true
                    onSuccess.invoke(this@PageWebView)
                } else {
                    onError.invoke(this@PageWebView, error!!)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                error = null
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                logDebug("webview onReceivedHttpError:$errorResponse")
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                logDebug("webview onReceivedError:$errorCode,$description")
                error = PageError(errorCode, description, failingUrl)
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url?.toString()
                if (url.isNullOrBlank()) {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                logDebug("WebView：$url")
                // shouldOverrideUrl always returns false, so every non-blank link is loaded here
                // and true is returned to stop the WebView's own load; these follow-up loads do
                // not get the common parameters.
                if (!this@PageWebView.shouldOverrideUrl(url)) {
                    view?.loadUrl(url)
                }
                return true
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!this@PageWebView.shouldOverrideUrl(url)) {
                    view.loadUrl(url)
                }
                return true
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                onProgress(this@PageWebView, newProgress)
            }

            override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
                logDebug("webview onConsoleMessage:${message?.messageLevel()?.name},${message?.message()}")
                return super.onConsoleMessage(message)
            }

            override fun onConsoleMessage(
                message: String?, lineNumber: Int,
                sourceID: String?
            ) {
                super.onConsoleMessage(message, lineNumber, sourceID)
                logDebug("webview onConsoleMessage:$message")
            }
        }

        url.let { loadPage(it) }
    }

    /**
     * Adds parameters only after the user has agreed to the terms; otherwise the URL passes
     * through unchanged, with null turned into an empty string.
     */
    private fun withCommonParams(url: String?): String {
        if (!AppConfig2.isAgreedUserTerms) {
            return url ?: ""
        }

        var withParams = url ?: ""
        if (withParams.isNotBlank()) {
            val builder = StringBuilder(withParams)
            builder.append(if (withParams.contains("?")) {
                "&"
            } else {
                "?"
            })
            val requestCommon =
                JsonParser.parseString(fastGson.toJson(ApiRequestCommon())).asJsonObject
            // Each field of ApiRequestCommon, serialized to JSON, becomes one key=value& pair.
            requestCommon?.entrySet()?.forEach {
                builder.append(it.key)
                builder.append("=")
                builder.append(it.value.asString)
                builder.append("&")
            }
            // Removes the trailing separator: for "/p" with fields a=1 and b=2 the builder holds
            // "/p?a=1&b=2&" and ends as "/p?a=1&b=2"; with no fields "/p?" becomes "/p".
            withParams = builder.trimEnd('?').trimEnd('&').toString()
        }
        return withParams
    }

    fun loadPage(url: String?) {
        loadUrl(withCommonParams(url))
    }

    override fun loadUrl(url: String) {
        logDebug("WebView loadUrl：$url")
        super.loadUrl(url)
    }

    private fun shouldOverrideUrl(url: String?) = false

    /**
     * Built from onReceivedError with errorMessage holding the description and description holding
     * the failing URL.
     */
    class PageError(val code: Int, val errorMessage: String?, val description: String?)
}
