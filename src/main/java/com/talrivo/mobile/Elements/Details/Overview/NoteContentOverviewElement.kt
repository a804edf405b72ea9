/*
 * Shows a note's rich-text content in a WebView that loads a bundled Quill page, and feeds the
 * page its text, placeholder and read-only flag through a JavaScript bridge. On bind,
 * storage-service cookies are fetched off the main thread and set on the WebView's CookieManager
 * before the page loads. The view can be detached while that fetch is running; the pending fetch
 * is kept and rerun when the view is attached again. Edits come back through setText into
 * cachedContent. Picked images are uploaded in the background, and their URLs replace placeholders
 * inserted into the page.
 */
package com.talrivo.mobile.Elements.Details.Overview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface

import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.libpipeliner.sync.rest.StorageServiceCookie
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Elements.Details.Overview.Strategies.NoteItemOverviewStrategy
import com.talrivo.mobile.Elements.Dialogs.InfoDialogBuilder
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility
import com.talrivo.mobile.R
import com.talrivo.mobile.databinding.ElementListItemQuillBinding

import java.lang.ref.WeakReference

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@SuppressLint("SetJavaScriptEnabled")
class NoteContentOverviewElement constructor(
    context: Context,
    attrs: AttributeSet?
) :
    NoteContentOverviewElementJava(context, attrs), CoroutineScope {

    /**
     * Has no message, so handleError falls back to the generic unspecified-error text for it.
     */
    private class CustomException : Exception()

    private val job = Job()

    /**
     * Launches run on Main unless given a dispatcher, and all are children of job, so
     * cancelChildren on detach stops them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private lateinit var binding: ElementListItemQuillBinding

    /**
     * Holds the page's latest text; originalContent keeps the bound value so isChanged can compare
     * the two.
     */
    private var cachedContent = ""
    private var originalContent = ""
    private var hasCookiesLoaded = false
    /**
     * Non-null only while a cookie fetch has started but not finished on the main thread, so
     * attach can rerun it after a detach.
     */
    private var pendingCookieLoad: (() -> Unit)? = null
    var onChange: ((String) -> Unit)? = null
    internal var progressPlayer : View? = null

    override fun initializeLayouts() {
        binding = ElementListItemQuillBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // Inserts a placeholder, uploads the picked image and then swaps the placeholder for the image URL
    override fun onActivityResult_2(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        // Only request code 1002 with a non-null intent is handled here; everything else goes to
        // the superclass.
        if (requestCode == 1002 && intent != null) {
            // The millisecond timestamp links the inserted placeholder to the later processImage
            // call for the same upload.
            val placeholderId = System.currentTimeMillis().toString()
            processPlaceholder(placeholderId)
            val documentManager =
                Initializer.getInstance().globalModel.serviceContainer.documentManager
            val file = try {
                FileUtils.getFileFromIntent(intent, { false }, null)
            } catch (e: Exception) {
                null
            }
            if(file == null){
                // Returns true even on failure, because the result still belongs to this view.
                handleError(CustomException())
                return true
            }
            val reference = WeakReference(this)
            // Uses its own Job rather than job, so detaching does not cancel the upload; the
            // WeakReference lets a detached view be collected, and post moves the page update to
            // the UI thread.
            async(mSerialDispatcher + Job()) {
                try {
                    val url = documentManager.uploadImageAndGetPrivateUrl(file.name, file.readBytes())
                    return@async reference.get()?.let { v -> v.post {
                        v.processImage(placeholderId, url)
                    } }
                } catch (e: Exception) {
                    return@async reference.get()?.let { v -> v.post {
                        v.handleError(e, false, null)
                    } }
                }
            }
            return true
        }

        return super.onActivityResult_2(requestCode, resultCode, intent)
    }

    protected fun finalize() {
        Log.d("FINALIZE", "final")
    }

    override fun onDetachedFromWindow() {
        binding!!.webView.removeJavascriptInterface("Pipeliner")
        // Cancelling the fetch means its withContext block never runs, so the progress layer and
        // the activity's disabled events are reset here instead.
        job.cancelChildren()
        if (pendingCookieLoad != null) {
            progressPlayer?.visibility = View.GONE
            (Utility.scanForContextActivity(context) as? BaseLayoutActivity)?.setDisableEvents(false)
        }
        super.onDetachedFromWindow()
    }

    fun processPlaceholder(id: String) {
        // The id is inserted into a single-quoted JavaScript string, so it has to stay free of
        // quotes.
        binding!!.webView.loadUrl("javascript:insertPlaceholder('$id');")
    }

    fun processImage(id: String, url: String) {
        binding!!.webView.loadUrl("javascript:replacePlaceholder('$id', '$url');")
    }

    fun hideHeader() {
        binding!!.mainInfoLayout.visibility = View.GONE
    }

    private fun createCookie(cookieManager: CookieManager, url: String, cookieName: String, cookieValue: String) {
        // Every cookie gets the same fixed domain, path and secure/samesite attributes; only the
        // name and value vary.
        val cookie = "$cookieName=$cookieValue; domain=.notes.example; samesite=none; path=/; secure"
        cookieManager.setCookie(url, cookie)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layer is inflated once and kept across detach and attach, so a reattach does not
        // stack another copy.
        if (progressPlayer == null) {
        val progressLayer = LayoutInflater.from(context).inflate(R.layout.progress_layer, this, false)
        progressLayer.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        progressLayer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.frameLayout.addView(progressLayer)
        progressPlayer = progressLayer
        }
        // Restarts only a fetch that the detach cancelled, not one that bind started before attach.
        if (job.children.none { it.isActive }) pendingCookieLoad?.let { pendingCookieLoad = null; it() }
    }

    /**
     * Returns NoInternet's value only for a no-internet error with ignoreNetwork set, and shows no
     * dialog in that case; every other error shows a dialog and returns 0. For example, a
     * RemoteLoadException with any other status falls to the generic text.
     */
    internal fun handleError(error: Exception, ignoreNetwork : Boolean = false, onRetry: (()->Unit)? = null): Int{
        var str: String? = null
        val resId: Int? = when (error) {
            is CustomException -> {
                str = error.message
                null
            }
            is RemoteLoadException -> {
                 if (error.httpStatusCode == RemoteLoadErrorCode.NoInternet.value) {
                     if(ignoreNetwork) return RemoteLoadErrorCode.NoInternet.value
                     R.string.lng_search_location_internet_error
                 } else null
            }
            else -> {
                // Only unexpected exception types are logged; known remote and internal errors are
                // shown without logging.
                Logger.log(context, error)
                null
            }
        }
        showError(str ?: GetLang.strById(resId ?: R.string.lng_entry_unspecified_error), onRetry)
        return 0
    }

    private fun showError(msg: String, onRetry: (() -> Unit)?) {
        val btnOk = GetLang.strById(R.string.lng_action_ok)
        val btnCancel = GetLang.strById(R.string.lng_cancel)
        val btnRetry = GetLang.strById(R.string.lng_action_retry)

        InfoDialogBuilder(context).apply {
            title = GetLang.strById(R.string.lng_error_title)
            message = msg
            // With a retry action the dialog offers Retry and Cancel; without one it offers only
            // OK, which does nothing else.
            positiveText = if(onRetry != null) btnRetry else btnOk
            positiveOnClick = { _, _ ->
                onRetry?.invoke()
            }
            if(onRetry != null){
                negativeText = btnCancel
            }
        }.show()
    }

    override fun bind() {
        super.bind()

        binding!!.webView.settings.javaScriptEnabled = true
        binding!!.webView.settings.setNeedInitialFocus(true)
        // The name "Pipeliner" must match the one removed in onDetachedFromWindow and the object
        // the page's script calls.
        binding!!.webView.addJavascriptInterface(WebAppInterface(), "Pipeliner")
        binding!!.webView.isVerticalScrollBarEnabled = true

        cachedContent = (strategy as NoteItemOverviewStrategy).subject
        // Both start equal, so isChanged is false until the page calls setText with different
        // text.
        originalContent = cachedContent

        // ignoreNetwork is true here, so when offline initWebView gets null and the page still
        // loads, just without cookies or an error dialog.
        loadCookies(true, ::initWebView)
    }

    internal fun loadCookies(ignoreNetwork: Boolean = false, completed: ((Array<StorageServiceCookie>?) -> Unit))
    {
        val activity = Utility.scanForContextActivity(context) as? BaseLayoutActivity
        activity?.let { it.setDisableEvents(true) }
        progressPlayer?.visibility = View.VISIBLE
        val tokenManager = Initializer.getInstance().globalModel.tokenManager
        // Set before launching, so a detach before completion leaves a way to restart with the
        // same arguments.
        pendingCookieLoad = { loadCookies(ignoreNetwork, completed) }
        // The token manager is read on the serial dispatcher, and the UI is updated only after
        // switching back to Main.
        launch(mSerialDispatcher) {
            var cookies: Array<StorageServiceCookie>? = null
            val errorG: Exception? = try {
                cookies = tokenManager.storageServiceCookies
                null
            } catch (e: Exception) {
                cookies = null
                e
            }
            withContext(Dispatchers.Main) {
                pendingCookieLoad = null
                progressPlayer?.visibility = View.GONE
                activity?.let { it.setDisableEvents(false) }
                if (errorG != null) {
                    // The retry closure reruns the whole fetch with the same callback;
                    // completed(null) is reached only through the silent no-internet case.
                    if (handleError(errorG, ignoreNetwork, { loadCookies(ignoreNetwork, completed) }) != 0) {
                        completed(null)
                    }
                } else {
                    completed(cookies!!)
                }
            }
        }
    }

    internal fun applyCookies(cookies: Array<StorageServiceCookie>?)
    {
        // With null cookies nothing is set and hasCookiesLoaded stays false, so openImagePicker
        // will try fetching again.
        if (cookies != null) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(binding!!.webView, true)
            val url = Initializer.getInstance().globalModel.storageLink
            for (cookie in cookies) {
                createCookie(cookieManager, url, cookie.name, cookie.value)
            }
            // Flush persists the cookies before the page or image requests need them.
            cookieManager.flush()
            hasCookiesLoaded = true
        }
    }

    private fun initWebView(cookies: Array<StorageServiceCookie>?){
        applyCookies(cookies)
        // Cookies are applied before this load, so resources the page requests from storageLink
        // can send them.
        binding!!.webView.loadUrl("file:///android_asset/quill/notes.html")
        if (isStrategyEditable) {
            binding!!.webView.requestFocus(View.FOCUS_DOWN)
            Utility.showKeyboard(binding!!.webView)
        }

    }

    val isStrategyEditable: Boolean
        get() = (strategy as NoteItemOverviewStrategy).isEditable

    /**
     * Compares text values, so editing and then restoring the original text counts as unchanged.
     */
    val isChanged: Boolean
        get() = cachedContent != originalContent

    override fun getViewResources(): IntArray {
        return intArrayOf()
    }

    override fun getContent(): String {
        return cachedContent
    }

    /**
     * Its members are called from the page's script on a WebView background thread, not on the UI
     * thread.
     */
    inner class WebAppInterface {
        @get:JavascriptInterface
        val text: String
            get() = cachedContent

        @get:JavascriptInterface
        val placeholder: String
            get() = if (!isReadOnly) GetLang.strById(R.string.lng_note_placeholder) else ""

        @get:JavascriptInterface
        val isReadOnly: Boolean
            get() = !isStrategyEditable

        @JavascriptInterface
        fun setText(text: String) {
            // onChange is invoked on the bridge thread, so a listener that touches views must post
            // to the UI thread itself.
            cachedContent = text
            if (onChange == null) return
            onChange!!(text)
        }

        @JavascriptInterface
        fun openImagePicker() {
            val wai = this
            // Posted because the bridge thread must not touch views or start the fetch's UI
            // changes.
            this@NoteContentOverviewElement.post {
                if (!hasCookiesLoaded) {
                    // Uses ignoreNetwork false, so a failure shows a retry dialog; the callback
                    // runs only on success, when applyCookies sets the flag and the repeated call
                    // opens the gallery.
                    loadCookies {
                        applyCookies(it)
                        wai.openImagePicker()
                    }
                } else {
                    val ctx = Utility.scanForContextActivity(context)
                    IntentActionHelper.intentGetImagesFromGallery(ctx as BaseActivity, false)
                }
            }
        }
    }
}
