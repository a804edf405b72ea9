/*
 * Hosts a Quill-based rich text editor in a WebView loaded from the app's assets, with a progress
 * layer stacked above it until the page reports it has loaded. Kotlin calls into the page by
 * loading javascript: URLs with escaped string arguments. The page calls back through the
 * WebAppInterface bridge registered as "Pipeliner", and each callback is posted to the view before
 * it touches state or invokes the on* lambdas. load must come first, since it sets the content,
 * read-only flag and placeholder that the page reads back through the bridge.
 */
package com.talrivo.mobile.UI.QuillWebView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.children
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.Utility

class QuillWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    inner class WebAppInterface {
        @JavascriptInterface
        fun getText(): String {
            return content
        }

        @JavascriptInterface
        fun openImagePicker() {
            // JavascriptInterface methods run on a WebView background thread, so view work is
            // posted to the UI thread.
            this@QuillWebView.post {
                onOpenImagePicker?.invoke()
            }
        }

        @JavascriptInterface
        fun changed(text: String, sizeY: String) {
            this@QuillWebView.post {
                this@QuillWebView.content = text
                // sizeY arrives as a string, and toInt throws NumberFormatException if the page
                // sends anything other than an integer.
                onChanged?.invoke(text, sizeY.toInt())
            }
        }

        @JavascriptInterface
        fun focused(state: String, sizeY: String) {
            this@QuillWebView.post {
                onFocused?.invoke(state.toBoolean(), sizeY.toInt())
            }
        }

        @JavascriptInterface
        fun isLoaded(sizeY: String) {
            this@QuillWebView.post {
                isLoaded = true
                onLoaded?.invoke(sizeY.toInt())
                setIndicatorState(false)
                // The keyboard is raised only for editable editors that are still attached, and
                // the call is posted again so it runs after the focus request is handled.
                if (!isReadOnly && this@QuillWebView.webView.isAttachedToWindow)
                    this@QuillWebView.webView.run {
                        requestFocus(View.FOCUS_DOWN)
                        post {
                            Utility.showKeyboard(this)
                        }
                    }
            }
        }

        @JavascriptInterface
        fun isReadOnly(): Boolean {
            return isReadOnly
        }

        @JavascriptInterface
        fun getPlaceholder(): String {
            // Read-only editors get an empty placeholder.
            return if (!isReadOnly) placeholder else ""
        }
    }

    var onOpenImagePicker: (() -> Unit)? = null
    var onChanged: ((text: String, sizeY: Int) -> Unit)? = null
    var onFocused: ((state: Boolean, sizeY: Int) -> Unit)? = null
    var onLoaded: ((sizeY: Int) -> Unit)? = null

    /**
     * Stays read-only until load sets otherwise.
     */
    private var isReadOnly = true
    var hasCookies = false

    private var placeholder: String = ""
    private var content: String = ""

    /**
     * WRAP_CONTENT height lets the editor grow with its content inside this FrameLayout.
     */
    val webView: WebView by lazy {
        WebView(context).apply {
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
    private val progressLayer: View by lazy {
        LayoutInflater.from(context)
            .inflate(R.layout.progress_layer, this, false).also {
                it.layoutParams.width = LayoutParams.MATCH_PARENT
                it.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
    }
    /**
     * Starts true, so the first setIndicatorState(false) is not skipped and actually hides the
     * progress layer.
     */
    private var indicatorState: Boolean = true
    var isLoaded: Boolean = false
        private set

    init {
        setBackgroundResource(android.R.color.transparent)
        // The progress layer is added after the WebView, so it draws on top of it.
        addView(webView)
        addView(progressLayer)
        webView.settings.javaScriptEnabled = true
        webView.settings.setNeedInitialFocus(true)
        // The page reaches this object as window.Pipeliner, and only methods annotated with
        // @JavascriptInterface are callable from it.
        webView.addJavascriptInterface(WebAppInterface(), "Pipeliner")
        setVerticalScrollBarEnabled(false)
    }

    override fun setEnabled(enabled: Boolean) {
        // Passes the enabled state to every child: the WebView, the progress layer and any
        // selector overlay.
        children.forEach {
            it.isEnabled = enabled
        }
        super.setEnabled(enabled)
    }

    fun isEmpty(): Boolean = content.isEmpty()

    /**
     * Removes any existing tagged overlay first, so at most one exists. Unless remove is true, it
     * adds a new clickable, non-focusable overlay that fills this view and returns it.
     */
    private fun updateSelector(remove: Boolean): View? {
        findViewWithTag<View>("SelectorView")?.let {
            removeView(it)
        }
        if (remove) {
            return null
        }
        return View(context).apply {
            tag = "SelectorView"
            isClickable = true
            isLongClickable = true
            isFocusable = false
            isFocusableInTouchMode = false
            setBackgroundResource(R.drawable.button_selector_rectangle)
            addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        if (l != null) {
            // The listener goes on the overlay rather than this view, because the clickable
            // overlay covers the WebView and receives the touches. A null listener removes the
            // overlay.
            updateSelector(false)?.setOnClickListener(l)
        } else
            updateSelector(true)
    }

    fun processPlaceholder(id: String) {
        webView.loadUrl("javascript:insertPlaceholder('${escapeJsString(id)}');")
    }

    fun processImage(id: String, url: String) {
        webView.loadUrl("javascript:replacePlaceholder('${escapeJsString(id)}', '${escapeJsString(url)}');")
    }

    /**
     * Backslash is replaced first, so the backslashes added by later replacements are not doubled.
     * Quotes, line breaks and U+2028/U+2029 would otherwise end the single-quoted JS literal or
     * line. For example, a'b becomes a\'b.
     */
    private fun escapeJsString(value: String): String =
        value.replace("\\", "\\\\")
            .replace("\'", "\\'")
            .replace("\"", "\\\"")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\u2028", "\\u2028")
            .replace("\u2029", "\\u2029")

    fun processText(text: String) {
        val str = escapeJsString(text)
        webView.loadUrl("javascript:setText('$str');")
    }

    fun load(htmlFile: String, isReadOnly: Boolean, content: String, placeholder: String) {
        this.content = content
        this.isReadOnly = isReadOnly
        this.placeholder = placeholder
        // Shows the progress layer until the page calls isLoaded through the bridge.
        setIndicatorState(true)
        webView.loadUrl("file:///android_asset/quill/$htmlFile.html")
    }

    override fun onDetachedFromWindow() {
        // Drops the callbacks so later bridge posts no longer reach the listeners once the view is
        // detached.
        onFocused = null
        onChanged = null
        onOpenImagePicker = null
        super.onDetachedFromWindow()
    }

    fun getIndicatorState(): Boolean {
        return indicatorState
    }

    fun setIndicatorState(state: Boolean) {
        // Skips the visibility change when the state is unchanged.
        if (indicatorState != state) {
            progressLayer.visibility = if (state) View.VISIBLE else View.GONE
            indicatorState = state
        }
    }
}
