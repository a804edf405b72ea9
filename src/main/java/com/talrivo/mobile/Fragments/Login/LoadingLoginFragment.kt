/*
 * Runs one background task at a time through CommonTaskLoader and shows a modal progress dialog
 * around it. Subclasses do the work in onBackground and receive the result in onSuccess. A thrown
 * two-factor exception swaps in TwoFactorMediatorFragment, and any other exception becomes an
 * HTML-parsed message for onFailure. A result that arrives after the state is saved is stored in
 * action and replayed on the next onResume.
 */
package com.talrivo.mobile.Fragments.Login

import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.talrivo.mobile.DataModels.Login.TwoFactor.TwoFactorHelper
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.Utils.CommonTaskLoader
import com.talrivo.mobile.Utils.GetLang

abstract class LoadingLoginFragment<T, Y> : AbstractLoginFragment() {

    protected var progressDialog: AlertDialog? = null

    private val progressMessage = R.string.lng_document_download



    /**
     * Non-null while a task runs, and loadData ignores calls until finish sets it back to null.
     */
    internal var asyncLoader: CommonTaskLoader<T, Int, Y>? = null

    /**
     * Holds a deferred result delivery, set when the state was already saved, and is invoked once
     * and cleared on the next onResume.
     */
    @Volatile
    internal var action: (() -> Unit)? = null

    override fun onDestroy() {
        // A cancelled task still hides the dialog but skips delivery in onTaskPostExecute.
        asyncLoader?.cancel(true)
        super.onDestroy()
    }

    @Throws(Exception::class)
    protected abstract fun onBackground(vararg params: T): Y
    protected abstract fun onSuccess(params: Array<T>, result: Y)

    protected open fun resolveErrorState(exception: Exception): String {
        return RemoteLoadExceptionResolver.resolveErrorState(context, exception)
    }

    protected open fun onPreExecuting(){
    }

    protected open fun onFailure(params: Array<T>, message: CharSequence) {

    }

    override fun onResume() {
        super.onResume()
        action?.let {
            view?.post {
                // Read again inside the post, since the post runs after onResume returns.
                action?.invoke()
                action = null
            }
        }
    }

    fun setProgressDialog(show: Boolean, msgResId: Int? = null) {
        if (show){
            // A second show request while a dialog is up is ignored, and a null msgResId falls
            // back to getProgressMessage().
            if (progressDialog?.isShowing == true) return
            else progressDialog = ProgressDialog.createAsModal(requireContext(), GetLang.strById(msgResId ?: getProgressMessage()))
                .also { it?.show() }
        } else {
            val isDismissing = isDetached || isRemoving
            // Dismiss is skipped while the fragment is detached or being removed, but the
            // reference is dropped in every case.
            if (progressDialog?.isShowing == true && !isDismissing) {
                try {
                    progressDialog?.dismiss()
                } catch (e: IllegalStateException) {
                    // dismiss failures are ignored
                }
            }
            progressDialog = null
        }
    }

    protected open fun getProgressMessage(): Int = progressMessage

    @SafeVarargs
    protected fun loadData(vararg params: T) {
        if (asyncLoader != null) return

        asyncLoader = object : CommonTaskLoader<T, Int, Y>() {
            private var exception: Exception? = null

            override fun onTaskPreExecute() {
                exception = null
                setProgressDialog(true)
                onPreExecuting()
            }

            override fun doTaskInBackground(vararg params: T): Y? {
                try {
                    return this@LoadingLoginFragment.onBackground(*params)
                } catch (e: Exception) {
                    // Returning null with the exception stored sends onTaskPostExecute to the
                    // failure branch.
                    exception = e
                    return null
                }
            }

            override fun onTaskPostExecute(value: Y?) {
                setProgressDialog(false)
                if (isCancelled) {
                    return
                }

                // deliver the result once the fragment state may be changed again
                if (isStateSaved) {
                    // Replays this same method, which hides the dialog again and checks the saved
                    // state again.
                    action = {
                        onTaskPostExecute(value)
                    }
                    return
                }

                // A null result with no stored exception calls neither onSuccess nor onFailure.
                if (value != null) {
                    onSuccess(params as Array<T>, value as Y)
                } else if (exception != null) {
                    val error = exception!!
                    if (error is TwoFactorHelper.TwoFactorException) {
                        replaceFragment(TwoFactorMediatorFragment(error))
                    } else {
                        onFailure(
                            params as Array<T>,
                            HtmlCompat.fromHtml(resolveErrorState(error), HtmlCompat.FROM_HTML_MODE_LEGACY)
                        )
                    }
                }
            }

            override fun finish() {
                super.finish()
                asyncLoader = null
            }
        }.apply {
            execute(*params)
        }
    }
}
