/*
 * Runs a blocking save on a background thread behind a modal progress dialog and reports the
 * outcome on the main thread. On success the activity finishes with result 1. On failure the error
 * goes to ErrorHelper.logoutIfUnauthorized and is then shown with Retry, which starts the whole
 * sequence again, and Cancel, which calls the caller's onCancel. Owners call onDestroy when they
 * are destroyed.
 */
package com.talrivo.mobile.Fragments.Settings

import androidx.appcompat.app.AlertDialog
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Fragments.Login.RemoteLoadExceptionResolver
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.Utils.ErrorHelper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsAsyncLoader : CoroutineScope {
    /**
     * Main dispatcher keeps dialog and activity calls on the UI thread. SupervisorJob stops a
     * failed child from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Holds only the latest progress dialog, and a retry replaces it.
     */
    private var dialog: AlertDialog? = null

    fun onDestroy() {
        coroutineContext[Job]?.cancel()
        // A cancelled save never reaches its dismiss, so its dialog is closed here, while the
        // activity's window is still there.
        dialog?.dismiss()
    }

    fun startAsyncSaving(activity: BaseActivity, asyncSave: () -> Unit, onCancel: () -> Unit) {
        val dialog = ProgressDialog.createAsModal(activity, R.string.lng_document_download)
        this.dialog = dialog
        dialog.show()
        launch {
            // The save runs on the IO dispatcher; a failure is returned instead of thrown
            val error: Exception? = withContext(Dispatchers.IO) {
                try {
                    asyncSave()
                    null
                } catch (e: Exception) {
                    e
                }
            }
            // It is dismissed before either branch so it never covers the error dialog or outlives
            // the finished activity.
            dialog.dismiss()
            if (error == null) {
                activity.finishWithResult(1)
            } else {
                ErrorHelper.logoutIfUnauthorized(error)
                showError(activity, error, asyncSave, onCancel)
            }
        }
    }

    private fun showError(activity: BaseActivity, error: Exception, asyncSave: () -> Unit, onCancel: () -> Unit) {
        // The exception is turned into a user-facing message for the alert.
        val errorMessage = RemoteLoadExceptionResolver.resolveErrorState(activity, error)
        AlertDialog.Builder(activity).apply {
            setMessage(errorMessage)
            // Retry reuses the same save and cancel lambdas, so the cycle can repeat any number of
            // times.
            setPositiveButton(R.string.lng_action_retry) { _, _ ->
                startAsyncSaving(activity, asyncSave, onCancel)
            }
            setNegativeButton(R.string.lng_cancel) { _, _ ->
                onCancel()
            }
            show()
        }
    }
}
