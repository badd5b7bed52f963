/*
 * Shows a web page whose title and URL come from the "KEY_TITLE" and "KEY_URL" intent extras. The
 * PageWebView is built in code, kept hidden until its success callback reveals it, and added below
 * the progress bar. A back press walks back through the page history before finishing the
 * activity. The keyboard processor is attached in onCreate and detached in onDestroy, before the
 * web view is removed from its parent.
 */
package renvoro.cn.xiafan.general

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import app.common.KeyboardAdjustResizeProcessor
import app.databinding.WebViewBinding
import app.ui.addBackPressedCallback
import renvoro.cn.xiafan.R
import ui.widget.PageWebView

class WebViewActivity: BaseActivity<WebViewBinding>() {
    private val titleText: String? by lazy {
        intent.getStringExtra("KEY_TITLE")
    }
    private val urlText: String? by lazy {
        intent.getStringExtra("KEY_URL")
    }
    private val controller by lazy {
        // Building this processor also forces creation of the lazy webView.
        KeyboardAdjustResizeProcessor(this, lifecycleScope, binding.root, webView, KeyboardAdjustResizeProcessor.AdjustResizeMode.Margin)
    }
    private val webView by lazy {
        PageWebView(this, urlText, { _, _ -> }, { webView, error -> showToast(error.errorMessage) }) {
            // 成功显示网页
            if (it.visibility != View.VISIBLE) {
                it.alpha = 0f
                it.visibility = View.VISIBLE
                it.postDelayed({
                    it.alpha = 1f
                }, 100L)
            }
        }
    }
    var fullScreen = false

    override fun getBackView(): View = binding.ivBack

    override fun createBinding(): WebViewBinding {
        return WebViewBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setTitle(titleText)

        // 处理键盘
        controller.attach()

        addBackPressedCallback {
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }

        // 先隐藏WebView, 等待WebView完成后显示
        webView.visibility = if (webView.isFinished) View.VISIBLE else View.GONE

        // A height of 0 with top and bottom constraints stretches the web view from the bottom of
        // pb to the bottom of the parent.
        binding.rootLayout.addView(webView, ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0).apply {
            topToBottom = R.id.pb
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

    override fun onDestroy() {
        // 取消键盘处理
        controller.detach()

        // 移除WebView
        (webView.parent as? ViewGroup)?.removeView(webView)

        super.onDestroy()
    }
}
