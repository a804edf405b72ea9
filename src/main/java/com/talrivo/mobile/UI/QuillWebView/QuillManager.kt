/*
 * Connects a QuillWebView editor to its host: view callbacks are forwarded to a listener, storage
 * cookies are fetched and installed before the editor page loads or the image picker opens, and
 * picked images are uploaded and swapped in for placeholders. The view is held only through a weak
 * reference, so every step first re-reads it and does nothing if it is gone. Cookie fetching and
 * uploads run on mSerialDispatcher, while results and dialogs return to the main thread. Errors
 * from any path end in one dialog, which can offer a retry.
 */
package com.talrivo.mobile.UI.QuillWebView

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.webkit.CookieManager
import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.libpipeliner.sync.rest.StorageServiceCookie
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Elements.Dialogs.InfoDialogBuilder
import com.talrivo.mobile.Fragments.Login.mSerialDispatcher
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.IntentActionHelper
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.Utility
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Callers must call attach before the other methods, since until then the weak reference is null
 * and they return without doing anything.
 */
class QuillManager : CoroutineScope {
    var listener: QuillManagerListener? = null

    private var quillView: WeakReference<QuillWebView>? = null

    /**
     * Coroutines launched here run on the main thread, and the SupervisorJob keeps one failed
     * child from cancelling the others.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    sealed class Result {
        class CookiesResult(val cookies: Array<StorageServiceCookie>) : Result()
        class ErrorResult(val error: Exception) : Result()
    }

    class CustomException : Exception {
        constructor() : super()
        constructor(message: String) : super(message)
    }

    fun destroy() {
        // Cancelling the job stops running work, and coroutines launched afterwards are cancelled
        // at once.
        coroutineContext.cancel()
    }

    fun attach(quillView: QuillWebView) {
        quillView.onChanged = { text, id ->
            listener?.onQuillChanged(text, id)
        }

        quillView.onFocused = { isFocused, id ->
            listener?.onQuillFocused(isFocused, id)
        }

        quillView.onLoaded = { listener?.onQuillLoaded(it) }

        // Cookies are checked first, and connectivity only after that; a failed cookie fetch shows
        // a dialog whose retry calls this same handler again.
        quillView.onOpenImagePicker = {
            this@QuillManager.quillView?.get()?.let {
                val manager = it.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                launch {
                    if (!it.hasCookies) {
                        val result = retrieveCookiesAsync()
                        if (result is Result.ErrorResult) {
                            handleError(it.context, result.error) {
                                // retry handler
                                it.onOpenImagePicker?.invoke()
                            }
                            return@launch
                        }
                        if (result is Result.CookiesResult) {
                            applyCookies(result.cookies)
                        }
                    }

                    val networkInfo = manager.activeNetworkInfo

                    if (networkInfo == null || networkInfo.state != NetworkInfo.State.CONNECTED) {
                        handleError(it.webView.context, CustomException(
                                GetLang.strById(R.string.lng_search_location_internet_error)
                        ))
                        return@launch
                    }

                    IntentActionHelper.intentGetImagesFromGallery(
                            Utility.scanForContextActivity(it.context) as BaseActivity, false)
                }

            }
        }

        // The reference is weak so that this manager does not keep a destroyed view in memory.
        this.quillView = WeakReference(quillView)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            BaseActivity.SELECT_FILE -> {
                // Returning false here leaves a cancelled pick to other handlers.
                if (data == null) {
                    return false
                }

                quillView?.get()?.let {
                    // The current time in milliseconds serves as the key that pairs the
                    // placeholder with the image that later replaces it.
                    val randomId = System.currentTimeMillis().toString()
                    it.processPlaceholder(randomId)
                    // The WeakReference is captured instead of the view, so the background
                    // coroutine never holds the view strongly.
                    val quillView = this.quillView ?: return true
                    val documentManager = Initializer.getInstance().globalModel.serviceContainer.documentManager

                    launch(mSerialDispatcher) {
                        try {
                            val file = FileUtils.getFileFromIntent(data, { false }, null)
                            val url = documentManager.uploadImageAndGetPrivateUrl(file.name, file.readBytes())
                            quillView.get()?.let {
                                // The result is posted so the view is changed on its own UI thread
                                // and not on mSerialDispatcher.
                                it.post { it.processImage(randomId, url) }
                            }
                        } catch (e: Exception) {
                            quillView.get()?.let {
                                it.post { handleError(it.context, e) }
                            }
                        }
                    }

                }
                // The request counts as handled even when the view is already gone and no upload
                // starts.
                return true
            }
        }

        return false
    }

    /**
     * A RemoteLoadException with a status other than NoInternet falls through to the generic
     * message and is not logged; only errors of the other types are logged.
     */
    internal fun handleError(context: Context, error: Exception, onRetry: (() -> Unit)? = null) {
        var strResId: Int? = null
        var msg: String? = null

        when (error) {
            is CustomException -> {
                msg = error.message
            }
            is RemoteLoadException -> {
                when (error.httpStatusCode) {
                    RemoteLoadErrorCode.NoInternet.value -> {
                        strResId = R.string.lng_search_location_internet_error
                    }
                }
            }
            else -> Logger.log(context, error)
        }

        // A CustomException with a null message also ends up with the unspecified-error text.
        msg = msg ?: GetLang.strById(strResId ?: R.string.lng_entry_unspecified_error)
        showError(context, msg, onRetry)
    }

    private fun showError(context: Context, msg: String, onRetry: (() -> Unit)? = null) {
        val hasRetry = onRetry != null
        val strGotIt = GetLang.strById(R.string.lng_action_ok)
        val strCancel = GetLang.strById(R.string.lng_cancel)
        val strRetry = GetLang.strById(R.string.lng_action_retry)

        val builder = InfoDialogBuilder(context)
        builder.title = GetLang.strById(R.string.lng_error_title)
        builder.message = msg
        // With a retry, the buttons read retry and cancel; without one, there is a single OK
        // button.
        builder.positiveText = if (hasRetry) strRetry else strGotIt
        builder.positiveOnClick = { _, _ -> if (onRetry != null) onRetry() }

        if (hasRetry)
            builder.negativeText = strCancel

        builder.show()
    }

    internal suspend fun retrieveCookiesAsync(): Result {
        val tokenManager = Initializer.getInstance().globalModel.tokenManager

        // Exceptions from the token manager are turned into an ErrorResult, so callers check the
        // result type instead of catching.
        return withContext(mSerialDispatcher) {
            try {
                return@withContext Result.CookiesResult(tokenManager.storageServiceCookies)
            } catch (e: Exception) {
                return@withContext Result.ErrorResult(e)
            }
        }
    }

    fun initCookiesAndLoadIfNotAsync(htmlFile : String, isReadOnly: Boolean, content: String, placeholder: String) {
        quillView?.get()?.let {
            if (it.hasCookies) {
                // Once cookies are installed, repeat calls load the page at most once.
                if (!it.isLoaded) {
                    it.load(htmlFile, isReadOnly, content, placeholder)
                }
                return
            }

            if (!it.hasCookies) {
                it.setIndicatorState(true)

                launch {
                    val result = retrieveCookiesAsync()
                    // The view is read again after the suspension because it may have been
                    // collected meanwhile.
                    val view = quillView?.get() ?: return@launch

                    if (result is Result.CookiesResult) {
                        applyCookies(result.cookies)
                    }

                    // The page still loads when the cookie fetch fails, just without cookies and
                    // without an error dialog.
                    if (!view.isLoaded) {
                        view.load(htmlFile, isReadOnly, content, placeholder)
                    }

                    view.setIndicatorState(false)
                }
            }
        }
    }

    private fun createCookie(manager: CookieManager, url: String, name: String, value: String) {
        // Browsers accept samesite=none only together with secure, which is why both attributes
        // are set.
        manager.setCookie(url, "$name=$value; domain=.app.example; samesite=none; path=/; secure")
    }

    /**
     * A null array, or a view that is already gone, leaves hasCookies false, so the next call
     * fetches again.
     */
    private fun applyCookies(cookies: Array<StorageServiceCookie>?) {
        if (cookies == null) {
            return
        }

        val cm = CookieManager.getInstance()
        val view = quillView?.get() ?: return

        cm.setAcceptCookie(true)
        // Third-party cookies are enabled for this WebView so the cookies are also sent when the
        // storage host is a different origin from the editor page.
        cm.setAcceptThirdPartyCookies(view.webView, true)
        val url = Initializer.getInstance().globalModel.storageLink

        for (cookie in cookies) {
            createCookie(cm, url, cookie.name, cookie.value)
        }

        // Flushing writes the cookies out before the page or the picker sends requests that need
        // them.
        cm.flush()

        // This flag is what the picker and initCookiesAndLoadIfNotAsync check to skip another
        // fetch.
        view.hasCookies = true
    }
}
