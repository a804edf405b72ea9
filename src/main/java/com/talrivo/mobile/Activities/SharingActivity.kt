/*
 * Receives files shared into the app, resolves them to local File objects and queues them for
 * attaching to a document. create() collects the incoming URIs, resolves them on a coroutine
 * behind a modal progress dialog, and stores the result in the companion's mPendingPath.
 * processPendingSharing later consumes that event: beforeSync checks upload permission and file
 * extensions, and afterSync opens the attach-document lookup screen with the remaining paths.
 */
package com.talrivo.mobile.Activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import androidx.lifecycle.lifecycleScope

import com.talrivo.mobile.AppLifecycleInterface
import com.talrivo.mobile.Elements.Dialogs.InfoDialog
import com.talrivo.mobile.Fragments.Documents.DocumentHandler
import com.talrivo.mobile.Fragments.Documents.DocumentManager
import com.talrivo.mobile.Fragments.Login.SeamlessUpgradeFragment
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.Core.WindowManager
import com.talrivo.mobile.R
import com.talrivo.mobile.UI.ProgressDialog
import com.talrivo.mobile.UI.ScreenParams.LookupScreenParams
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.FileUtilsKt.deleteDirectory
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import kotlin.coroutines.resume

class SharingActivity : BaseEventActivity(), AppLifecycleInterface {

    /**
     * Returns Show once the background work is scheduled. Returns Cancel only when an upgrade is
     * running or no URI can be read, which includes any action other than SEND or SEND_MULTIPLE.
     */
    override fun create(): State {
        Logger.clsLog("Sharing: creating activity")
        if (SeamlessUpgradeFragment.isActive())
            return State.Cancel

        val uris: MutableList<String> = mutableListOf()
        if (intent.action == Intent.ACTION_SEND) {
            (intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri)?.let {
                uris.add(it.toString())
            } ?: return State.Cancel
        } else if (intent.action == Intent.ACTION_SEND_MULTIPLE) {
            // Multiple shares are read from clipData first, and the EXTRA_STREAM list is used only
            // when clipData gave nothing.
            intent.clipData?.let {
                @Suppress("NAME_SHADOWING")
                for (i in 0 until it.itemCount)
                    uris.add(it.getItemAt(i).uri.toString())
            }
            if (uris.isEmpty()) {
                @Suppress("NAME_SHADOWING")
                intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { uris.addAll(it.map { it.toString() }) }
            }
        }

        if (uris.isEmpty())
            return State.Cancel

        // Drops any earlier pending share and clears the cache directory before the new URIs are
        // resolved.
        mPendingPath.mEvent = null
        deleteDirectory(cacheDir, false)

        Logger.clsLog("Sharing: creating file")
        lifecycleScope.launchWhenCreated {

            val progressDialog = ProgressDialog.createAsModal(this@SharingActivity, GetLang.strById(R.string.lng_document_download))
            progressDialog.show()

            val files: MutableList<File> = mutableListOf()
            // URIs are resolved one at a time, each through its own Intent that carries only the
            // URI as data. URIs that yield no file are skipped, so if two of three resolve, the
            // event holds two files.
            for (it in uris) {
                Intent().apply {
                    data = Uri.parse(it)
                }.let { processIntent(it) }?.let(files::add)
            }

            progressDialog.dismiss()

            // The workflow is cancelled only when none of the URIs produced a file.
            if (files.isEmpty())
                workFlowCancel()
            else {
                mPendingPath = Event(files)
                workFlowContinue()
            }
        }
        return State.Show
    }

    /**
     * Runs on the IO dispatcher. With the 200 ms wait on every call, three shared URIs keep the
     * progress dialog open for at least 600 ms.
     */
    private suspend fun processIntent(
        intent: Intent
    ): File? = withContext(Dispatchers.IO) {
        // Short wait before the shared file is resolved
        delay(200)
        FileUtils.getFileFromIntent(intent, { false }, null)
    }

    companion object {
        /**
         * Kept in the companion so the event outlives this activity and can be consumed by
         * processPendingSharing with another BaseActivity.
         */
        private var mPendingPath = Event<List<File>>()

        /**
         * Suspends until the user taps OK, then resumes with true. Cancelling the coroutine
         * dismisses the dialog instead.
         */
        internal suspend fun showDialog(activity: Activity, title: String, message: String) =
            suspendCancellableCoroutine<Boolean> { continuation ->
                val dialog = InfoDialog(activity).show(
                    title,
                    message,
                    false,
                    R.string.lng_action_ok,
                    DialogInterface.OnClickListener { _, _ -> continuation.resume(true) }
                )
                continuation.invokeOnCancellation {
                    dialog.dismiss()
                }
            }

        fun processPendingSharing(activity: BaseActivity) = processPendingEvent(
            activity,
            mPendingPath,
            object : SuspendBeforeAfterSyncAdapter<List<File>, List<String>> {

                // Returns null when uploads are disabled or every file is denied. Otherwise
                // returns the absolute paths of the allowed files in their original order.
                override suspend fun beforeSync(event: List<File>): List<String>? {
                    Logger.clsLog("Sharing: executing beforeSync")

                    val globalModel = Initializer.getInstance().globalModel
                    if (!globalModel.serviceContainer.documentManager.isDocumentUploadEnabled())
                        return null

                    val documentHandler = DocumentHandler(activity, null, false)
                    return event.mapNotNull { file ->
                        val ext = file.extension
                        // Denied files are reported to the user and left out
                        if (!documentHandler.checkAllowedFileExtension(ext)) {
                            // Each denied file gets its own dialog, and processing waits for OK
                            // before moving on. For a.pdf and b.exe with exe denied, one dialog
                            // appears and only the path of a.pdf is returned.
                            showDialog(
                                activity,
                                file.name,
                                String.format(
                                    GetLang.strById(R.string.lng_document_file_denied),
                                    ext.uppercase(Locale.ROOT)
                                )
                            )
                            return@mapNotNull null
                        }

                        file.absolutePath
                    }.takeIf { it.isNotEmpty() }
                }

                override fun afterSync(event: List<String>) {
                    Logger.clsLog("Sharing: executing afterSync")
                    val type = WindowManager.LookupScreenType.ATTACH_DOCUMENT_FRAGMENT
                    // Opens the attach-document screen with the allowed paths under FILE_PATHS and
                    // the sharing attachment type.
                    WindowManager.showLookupScreen(
                        activity,
                        type,
                        LookupScreenParams(
                            type,
                            null,
                            null,
                            keyValueMap = mutableMapOf(
                                "WITH_FLUSH" to true,
                                "ATTACHMENT_TYPE" to DocumentManager.Action.SharingDocument,
                                "FILE_PATHS" to event
                            )
                        )
                    )
                }
            })
    }
}
