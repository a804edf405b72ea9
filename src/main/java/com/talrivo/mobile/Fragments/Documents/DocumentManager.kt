/*
 * Starts document-acquisition flows from an activity and turns their results into URI strings.
 * handleAction opens a file picker, starts a camera capture once the camera permission is granted,
 * or launches the document scanner. handleResult takes the request code, result code and data of a
 * returned result and matches the request code to one of those flows. The camera capture and its
 * result share one cache file named by tempFileName. The class is also a coroutine scope on the
 * main dispatcher, tied to a Job that dispose cancels.
 */
package com.talrivo.mobile.Fragments.Documents

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.talrivo.mobile.Activities.BaseActivity
import com.talrivo.mobile.Activities.BaseLayoutActivity
import com.talrivo.mobile.Activities.DocScannerActivity
import com.talrivo.mobile.Core.PermissionHelper
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.IntentActionHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import kotlin.coroutines.CoroutineContext

class DocumentManager(val activity: BaseLayoutActivity): CoroutineScope {

    /**
     * Cancelling the job cancels every coroutine launched in this scope.
     */
    fun dispose() {
        job.cancel()
    }

    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    private val tempFileName = "DocumentManager.file"

    enum class Action(id: Int) {
        ExistingDocument(0),
        TakingPhoto(1),
        ScanningDocument(2),
        SharingDocument(3),
        None(4)
    }

    fun handleAction(id: Action) {
        val permissionHelper = activity.permissionHelper
        when (id) {
            Action.ExistingDocument -> {
                IntentActionHelper.intentGetFileByTypeWithResult(activity, DocumentHandler.getDocumentMimeTypesForIntent(), true)
            }
            Action.TakingPhoto -> {
                // The capture setup runs only in the permission callback. The temp file is deleted
                // and recreated so each capture starts from an empty file, which handleResult
                // later looks for under the same name.
                permissionHelper.requestPermissions(PermissionHelper.Permissions.Camera, {
                    val file = FileUtils.getCacheDirFile(tempFileName)
                    file.delete()
                    file.createNewFile()

                    val docFile = FileUtils.getProvidedFile(activity, file)
                    IntentActionHelper.intentGetImageFromCamera(activity, docFile)
                })
            }
            Action.ScanningDocument -> {
                val handler = DocumentHandler(activity, null, false)
                DocScannerActivity.launch(activity, handler)
            }
            Action.SharingDocument -> {

            }
            Action.None -> {

            }
        }
    }

    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): List<String>? {
        val result: List<Uri>?

        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // photo taken by the camera
                BaseActivity.CAMERA_RESULT -> {
                    // Moving the capture to another cache file keeps a later TakingPhoto from
                    // deleting it. A missing file or a failed rename gives a null result.
                    val file = FileUtils.getCacheDirFile(tempFileName)
                    val to = FileUtils.getCacheDirFile(null)
                    if (file.exists() && file.renameTo(to)) {
                        result = listOf(Uri.fromFile(to))
                    } else {
                        result = null
                    }
                }
                // files picked from storage
                BaseActivity.PICKFILE_RESULT -> {
                    // With multiple selection the URIs arrive in clipData: picking three files
                    // gives itemCount 3 and a list of three URIs. Items without a URI are dropped.
                    val extras = data?.run {
                        clipData?.let {
                            (0 until it.itemCount)
                                .mapNotNull { index -> it.getItemAt(index).uri }
                                .toList()
                        }
                    }
                    if (extras != null) {
                        result = extras
                    } else {
                        // A single selection has no clipData, so data.data is used, or null when
                        // data itself is null.
                        result = data?.data?.let { listOf(it) }
                    }
                }
                // scanned document
                DocScannerActivity.DOC_SCANNER_RESULT -> {
                    // The scanner result is a File or null; a file becomes a one-element list
                    // holding its file URI.
                    val resultFile = DocScannerActivity.handleResult(requestCode, data)
                    result = resultFile?.let { listOf(Uri.fromFile(resultFile)) }
                }
                else -> {
                    result = null
                }
            }
        } else {
            result = null
        }

        // Null for a non-OK result, an unknown request code or a failed flow; otherwise each URI
        // in its string form.
        return result?.map { it.toString() }
    }
}
