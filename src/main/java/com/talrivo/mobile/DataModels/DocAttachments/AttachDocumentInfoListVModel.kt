/*
 * Holds the editable list of files for attaching, built from URI strings. The constructor resolves
 * the initial URIs on the calling thread, while convert resolves more on the IO dispatcher,
 * prepends them and drives progressClosure and notifyClosure. checkValidity reports through
 * validationClosure, renameFiles applies edited names on disk, and dispose deletes every file and
 * cancels pending conversions.
 */
package com.talrivo.mobile.DataModels.DocAttachments

import android.content.Intent
import android.net.Uri
import com.talrivo.mobile.Core.Initializer
import com.talrivo.mobile.DataModels.Common.VBasicListModel
import com.talrivo.mobile.DataModels.Common.VModel
import com.talrivo.mobile.Fragments.Documents.DocumentManager
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.GetLang
import com.talrivo.mobile.Utils.Logger
import com.talrivo.mobile.Utils.localization.compactMap
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext

class AttachDocumentInfoListVModel(
    val type: DocumentManager.Action,
    fileUris: List<String>,
) : VBasicListModel<AttachDocumentInfoVModel> {
    override var parent: WeakReference<out VModel>? = null
    override var notifyClosure: (() -> Unit)? = null
    var progressClosure: ((Boolean) -> Unit)? = null
    var validationClosure: ((Boolean) -> Unit)? = null

    private val scope = MainScope()
    override var items: MutableList<AttachDocumentInfoVModel> =
        processUrisAsync(type, fileUris).toMutableList()

    /**
     * A label is chosen only when the upload check returns non-null: add-photo for TakingPhoto,
     * add-document for ExistingDocument, otherwise none.
     */
    override var buttonName: String? =
        if (Initializer.getInstance().globalModel.serviceContainer.documentManager.isDocumentUploadEnabled() != null) {
            when (type) {
                DocumentManager.Action.TakingPhoto -> GetLang.strById(R.string.lng_attach_documents_add_photo)
                DocumentManager.Action.ExistingDocument -> GetLang.strById(R.string.lng_attach_documents_add_doc)
                else -> null
            }
        } else
            null

    /**
     * super.remove(index) dispatches to the remove(item) override below, so index removals also
     * re-run checkValidity.
     */
    override fun remove(index: Int) {
        super.remove(index)
    }

    override fun remove(item: AttachDocumentInfoVModel) {
        super.remove(item)
        checkValidity()
    }

    fun checkValidity() {
        // Valid only with at least one item and no item whose name is null or empty.
        val validationResult = if (items.isEmpty())
            false
        else
            !items.any { it.fileName.isNullOrEmpty() }

        validationClosure?.invoke(validationResult)
    }

    fun renameFiles(): List<File> {
        if (items.isEmpty()) return listOf()

        // Items whose on-disk rename fails are left out of the result.
        return items.compactMap { if (it.renameFile()) it.file else null }
    }

    fun convert(newFileUris: List<String>) {
        progressClosure?.invoke(true)
        // MainScope runs this on the main thread, so items and the closures are touched there
        // after the IO work returns.
        scope.async {
            val newItems = withContext(Dispatchers.IO) {
                processUrisAsync(type, newFileUris)
            }

            items.addAll(0, newItems)
            notifyClosure?.invoke()
            progressClosure?.invoke(false)
        }
    }

    private fun processUrisAsync(
        type: DocumentManager.Action,
        fileUris: List<String>,
    ) = fileUris.compactMap { fileUri ->
        try {
            val photoUri = Intent().apply {
                data = Uri.parse(fileUri)
            }
            // A URI that yields no file, or throws, is skipped; exceptions are logged.
            val photoFile = FileUtils.getFileFromIntent(photoUri, { false }, null) ?: return@compactMap null

            val isReadOnly = type == DocumentManager.Action.None
            AttachDocumentInfoVModel(photoFile, isReadOnly)
        } catch (e: Exception) {
            Logger.log(null, e)
            null
        }
    }

    override fun dispose() {
        super.dispose()

        // Cancelling stops any in-flight convert before it touches the disposed items.
        scope.cancel()
    }
}
