/*
 * Wraps one attachment file with an editable base name; the extension and formatted size are fixed
 * at construction, and renaming or disposing changes the file on disk.
 */
package com.talrivo.mobile.DataModels.DocAttachments

import com.talrivo.mobile.App
import com.talrivo.mobile.DataModels.Common.VModel
import com.talrivo.mobile.Utils.FormatterEx
import java.io.File
import java.lang.ref.WeakReference

data class AttachDocumentInfoVModel(
    private var file_: File?,
    val readOnly: Boolean,
) : VModel {
    override var parent: WeakReference<out VModel>? = null

    val fileExt = this.file_?.extension
    var fileName: String? = null
        set(newValue) {
            field = newValue

            (parent?.get() as? AttachDocumentInfoListVModel)?.checkValidity()
        }
    val fileSize: String = FormatterEx.formatFileSize(App.getAppContext(), this.file_?.length() ?: 0)

    init {
        // The setter runs here while parent is still null, so no validation fires.
        fileName = this.file_?.nameWithoutExtension
    }

    private fun getNewFileName() =
        if (fileName != null && fileExt != null)
            /**
             * For example, name "scan" with extension "jpg" gives "scan.jpg"; an empty extension
             * gives just "scan".
             */
            if (fileExt.isEmpty()) fileName else "$fileName.$fileExt"
        else
            null

    fun renameFile(): Boolean {
        val f = file_ ?: return false
        val newFileName = getNewFileName()

        val newFile = File(f.parent, newFileName)
        // On failure file_ keeps the old file and false is returned.
        if (!f.renameTo(newFile))
            return false

        file_ = newFile
        return true
    }

    override fun dispose() {
        file_?.delete()
        file_ = null
    }

    val file: File?
        get() = file_
}
