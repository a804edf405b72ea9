/*
 * Contract for document handlers: exposes the checked items shown in the edit form, and downloads
 * a document and then runs a DownloadHandler action on it.
 */
package com.talrivo.mobile.Fragments.Documents

import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.mobile.Adapters.Items.AnyDocumentItem
import com.talrivo.mobile.Adapters.Items.CheckedItem

interface DocumentHandlerProtocol {
    val editFormDocuments: MutableList<CheckedItem<out DisplayableItem>>
    fun downloadDocumentAndPerformAction(document: AnyDocumentItem, action: DownloadHandler.Action)
}
