/*
 * Maps a file name to the drawable resource for its document icon, and deletes a directory tree.
 * getDocumentIconRes lowercases the extension and turns it into a DocumentIcon. It then resolves
 * the small drawable here, or passes the type to FileUtils.getDocumentIconRes for the regular
 * size. deleteDirectory removes children depth-first, so each directory is already empty when its
 * own delete runs.
 */
package com.talrivo.mobile.Utils

import com.talrivo.libpipeliner.constants.DocumentIcon
import com.talrivo.mobile.R
import java.io.File

object FileUtilsKt {
    fun getDocumentIconRes(filename: String, small: Boolean): Int {
        // Lowercasing lets "Report.PDF" match the "pdf" branch.
        val fileExtension = FileUtils.getFileExtension(filename).lowercase()
        // Any extension not listed, including an empty one, falls through to DocumentIcon.Unknown
        // and the generic file icon.
        val documentType = when (fileExtension) {
            "xls" -> DocumentIcon.Xls
            "xlsx" -> DocumentIcon.Xlsx
            "pdf" -> DocumentIcon.Pdf
            "doc" -> DocumentIcon.Doc
            "docx" -> DocumentIcon.Docx
            "ppt" -> DocumentIcon.Ppt
            "pptx" -> DocumentIcon.Pptx
            "jpg" -> DocumentIcon.Jpg
            "jpeg" -> DocumentIcon.Jpeg
            "png" -> DocumentIcon.Png
            "rar" -> DocumentIcon.Rar
            "eml" -> DocumentIcon.Eml
            "zip" -> DocumentIcon.Zip
            "htm", "html" -> DocumentIcon.Html
            "url" -> DocumentIcon.Url
            else -> DocumentIcon.Unknown
        }

        return if (small) getDocumentIconSmallRes(documentType) else FileUtils.getDocumentIconRes(documentType)
    }

    fun getDocumentIconSmallRes(documentType: DocumentIcon): Int {
        return when (documentType) {
            DocumentIcon.Xls -> R.drawable.icon_document_xls_small
            DocumentIcon.Pdf -> R.drawable.icon_document_pdf_small
            DocumentIcon.Doc -> R.drawable.icon_document_doc_small
            DocumentIcon.Ppt -> R.drawable.icon_document_ppt_small
            DocumentIcon.Jpeg -> R.drawable.icon_document_jpeg_small
            DocumentIcon.Jpg -> R.drawable.icon_document_jpg_small
            DocumentIcon.Png -> R.drawable.icon_document_png_small
            DocumentIcon.Rar -> R.drawable.icon_document_rar_small
            DocumentIcon.Eml -> R.drawable.icon_document_eml_small
            DocumentIcon.Zip -> R.drawable.icon_document_zip_small
            DocumentIcon.Html -> R.drawable.icon_document_html_small
            DocumentIcon.Url -> R.drawable.icon_document_url_small
            DocumentIcon.Docx -> R.drawable.icon_document_docx_small
            // Pptx and Xlsx reuse the ppt and xls small drawables, while Docx has its own.
            DocumentIcon.Pptx -> R.drawable.icon_document_ppt_small
            DocumentIcon.Xlsx -> R.drawable.icon_document_xls_small
            DocumentIcon.Unknown -> R.drawable.icon_document_file_small
        }
    }

    @JvmStatic
    fun deleteDirectory(root: File, deleteRoot: Boolean): Boolean {
        if (root.exists()) {
            // listFiles gives null when root is not a directory or cannot be read. In that case
            // the method returns false and does not delete root, even when deleteRoot is set.
            val files = root.listFiles() ?: return false
            for (child in files) {
                if (child.isDirectory)
                    // The results of child deletions are ignored, so the method's result reflects
                    // only the final step.
                    deleteDirectory(child, true)
                else
                    child.delete()
            }
        }

        // When root does not exist and deleteRoot is true, File.delete returns false. With
        // deleteRoot false the result is true whatever happened to the children.
        return if (deleteRoot)
            root.delete()
        else
            true
    }
}
