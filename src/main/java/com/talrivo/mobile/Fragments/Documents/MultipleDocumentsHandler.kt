/*
 * Downloads a fixed list of documents in the background after the user confirms, then reports the
 * collected file URIs to a listener. startDownload asks for confirmation, and the confirmed path
 * obtains storage permission where needed and calls createWaitAsyncTask. That method builds a
 * CommonTaskLoader which clears the external files directory, shows a progress dialog, resolves
 * each document in turn through downloadDocument, and finally dismisses the dialog and calls the
 * listener. Per-document failures become DocumentMessages error objects, passed to a
 * DocumentMessages instance built with a Handler from the calling thread, and do not stop the
 * remaining downloads.
 */
package com.talrivo.mobile.Fragments.Documents

import android.net.Uri
import android.os.Build
import android.os.Handler

import androidx.core.content.FileProvider

import com.talrivo.libpipeliner.sync.rest.RemoteLoadErrorCode
import com.talrivo.libpipeliner.sync.rest.RemoteLoadException
import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Adapters.Items.AnyDocumentItem
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Fragments.Dialogs.CustomProgressDialog
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.CommonTaskLoader
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.FileUtilsKt.deleteDirectory

import java.io.File

class MultipleDocumentsHandler(val context: BaseActivity, val documents: List<AnyDocumentItem>) {
    /**
     * Set by startDownload before any task can run; read by the No button and by
     * onTaskPostExecute.
     */
    private lateinit var downloadListener: DocumentsDownloadListener
    /**
     * Non-null while a download task exists; cleared when the progress dialog is cancelled.
     */
    private var waitTask: CommonTaskLoader<List<AnyDocumentItem>, Int, List<Uri?>>? = null
    private var handler: Handler? = null

    private var documentManager: com.talrivo.libpipeliner.services.domain.document.DocumentManager =
        Initializer.getInstance().getGlobalModel().serviceContainer.documentManager

    interface DocumentsDownloadListener {
        fun onDownloadComplete(fileUris: List<Uri?>)
    }

    fun startDownload(downloadListener: DocumentsDownloadListener) {
        this.downloadListener = downloadListener

        // Declining reports an empty list at once; only accepting leads to the permission check
        // and the task.
        InfoDialog(context).show(
            R.string.lng_feed_email_download_popup_title,
            R.string.lng_feed_email_download_popup_message,
            R.string.lng_yes, { _, _ ->
                invokeWithPermissions {
                    createWaitAsyncTask()
                }
            },
            R.string.lng_no, { _, _ ->
                downloadListener.onDownloadComplete(ArrayList())
            })
    }

    private fun createWaitAsyncTask() {
        createHandler()

        // Without a Handler the task is not started and no progress dialog is shown.
        if (this.handler == null) return

        val progressDialog = CustomProgressDialog(context)
        // Cancelling the dialog passes true to cancel. The background loop checks the thread's
        // interrupt flag before each document and returns the URIs gathered so far.
        progressDialog.setOnCancelListener(CustomProgressDialog.OnCancelListener {
            if (waitTask != null) {
                waitTask!!.cancel(true)
                waitTask = null
            }
        })

        waitTask = object : CommonTaskLoader<List<AnyDocumentItem>, Int, List<Uri?>>() {

            private val docMessages = DocumentMessages.instance(context, handler)

            override fun onTaskPreExecute() {
                val path = context.getExternalFilesDir(null)
                // Empties the app's external files directory before the downloads write new files.
                deleteDirectory(path!!, false)
                progressDialog.showDialog(null, GetLang.strById(R.string.lng_feed_email_downloading_attachments))
            }

            override fun doTaskInBackground(vararg params: List<AnyDocumentItem>): List<Uri?> {
                val uris = ArrayList<Uri?>()

                for (list in params) {
                    for (documentItem in list) {
                        if (Thread.currentThread().isInterrupted) return uris
                        val fileUri = downloadDocument(documentItem)
                        // Only Uri results are kept, so null results (skipped or interrupted
                        // documents) are not added. Error objects go to docMessages and the loop
                        // continues.
                        if (fileUri is Uri) {
                            uris.add(fileUri)
                        } else if (fileUri is DocumentErrorInvoker) {
                            docMessages.showError(fileUri)
                        }
                    }
                }

                return uris
            }

            override fun onTaskPostExecute(result: List<Uri?>) {
                progressDialog.dismiss()
                downloadListener.onDownloadComplete(result)
            }
        }

        // The whole documents list is passed as one vararg element, so the outer loop runs once.
        waitTask!!.execute(documents)
    }

    /**
     * Returns a Uri on success and a DocumentMessages error object on a handled failure. It
     * returns null for integration documents, links with other schemes and interruption.
     */
    private fun downloadDocument(document: AnyDocumentItem): Any? {
        val filename = document.getFilename()
        try {
            if (!document.isIntegrationDocument()) {
                val link = document.getLink(documentManager)
                val uri = Uri.parse(link)
                // A local file link is exposed through FileProvider under the authority held in
                // the file_provider_name string.
                if (uri?.scheme == "file") {
                    return FileProvider.getUriForFile(
                        context,
                        GetLang.strById(R.string.file_provider_name),
                        File(uri.path))
                } else if (uri?.scheme == "http" || uri?.scheme == "https") {
                    val downloader = DownloadHandler(context)
                    downloader.downloadFile(
                        uri, document.getFilename(), DownloadHandler.Action.None)
                    // Blocks this background thread, checking every 100 ms until DownloadHandler
                    // reports the end. An interrupt during the sleep lands in the
                    // InterruptedException branch.
                    while (!downloader.downloadEnded) {
                        Thread.sleep(100)
                    }
                    return downloader.downloadedFileUri
                }
            }
        } catch (e: RemoteLoadException) {
            // Offline status and one specific server error code each get their own message; any
            // other remote failure is reported as unreachable.
            if (e.httpStatusCode == RemoteLoadErrorCode.NoInternet.value) {
                return DocumentMessages.FileIsOfflineInvoker(filename)
            } else if (e.serverErrorCode == 158) {
                return DocumentMessages.FileNotExistsInvoker(filename)
            } else {
                return DocumentMessages.FileIsUnreachableInvoker(filename)
            }
        } catch (_: InterruptedException) {
            // keep the interrupt status so the caller stops
            Thread.currentThread().interrupt()
        } catch (e: Exception) {
            Logger.log(context, e)
            // Other exceptions are logged and reported as a generic download error for this file.
            return DocumentMessages.DownloadErrorInvoker(filename)
        }
        return null
    }

    /**
     * Reuses an existing Handler; a new one binds to the current thread's Looper. Any failure is
     * logged and leaves handler null.
     */
    private fun createHandler() {
        try {
            if (handler == null) {
                handler = Handler()
            }
            if (handler?.looper == null) throw Exception("Not a UI thread!")
        } catch (e: Exception) {
            Logger.log(context, e)
            handler = null
        }
    }

    private fun invokeWithPermissions(onPermissionAllowed: () -> Unit) {
        // From Android 10 the callback runs at once; earlier versions first request external
        // storage permission and pass the callback to the helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            onPermissionAllowed()
        } else {
            context.permissionHelper.requestPermissions(
                PermissionHelper.Permissions.ExternalStorage,
                onPermissionAllowed)
        }
    }

}
