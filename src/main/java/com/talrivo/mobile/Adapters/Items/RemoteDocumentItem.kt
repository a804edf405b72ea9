/*
 * Shows a document stored in a cloud service as a checkable list row. It carries no entity. Every
 * value comes from the wrapped RemoteCloudObject: the link is its URL and the time group is always
 * null. The five integration file types get a fixed service icon, and any other type gets an icon
 * chosen from the document's own icon field.
 */
package com.talrivo.mobile.Adapters.Items

import androidx.annotation.DrawableRes
import com.talrivo.libpipeliner.constants.CloudObjectTypeEnum
import com.talrivo.libpipeliner.entity.DisplayableItem
import com.talrivo.libpipeliner.entity.remote.RemoteCloudObject
import com.talrivo.libpipeliner.services.domain.document.DocumentManager
import com.talrivo.mobile.App
import com.talrivo.mobile.R
import com.talrivo.mobile.Utils.FileUtils
import com.talrivo.mobile.Utils.FormatterEx

class RemoteDocumentItem : CheckedItemWithPhoto<DisplayableItem>, AnyDocumentItem {
    val document: RemoteCloudObject

    /**
     * Passes null to the superclass because the row is driven by document, not by an entity.
     */
    constructor(document: RemoteCloudObject) : super(null) {
        this.document = document
    }

    override fun getValue(): String = document.name

    @DrawableRes
    override fun getPhotoResourceId(): Int {
        return when (document.type) {
            CloudObjectTypeEnum.DropboxFile -> R.drawable.icon_document_dropbox
            CloudObjectTypeEnum.BoxFile -> R.drawable.icon_document_box
            CloudObjectTypeEnum.GoogleDriveFile -> R.drawable.icon_document_drive
            CloudObjectTypeEnum.SharepointFile -> R.drawable.icon_document_sharepoint
            CloudObjectTypeEnum.AlfrescoFile -> R.drawable.icon_document_alfresco
            else -> FileUtils.getDocumentIconRes(document.icon)
        }
    }

    override fun getFormattedSize(): String = FormatterEx.formatFileSize(App.getAppContext(), document.size)

    override fun getFilename(): String = document.name

    /**
     * The takeWhile predicate ignores the element, so the list holds every enum value when
     * document.type is one of the five integration types and is empty otherwise; for example, a
     * BoxFile yields true.
     */
    override fun isIntegrationDocument(): Boolean {
        return CloudObjectTypeEnum.values().takeWhile {
            arrayOf(
                CloudObjectTypeEnum.DropboxFile,
                CloudObjectTypeEnum.BoxFile,
                CloudObjectTypeEnum.GoogleDriveFile,
                CloudObjectTypeEnum.SharepointFile,
                CloudObjectTypeEnum.AlfrescoFile
            ).contains(document.type)
        }.toMutableList().isNotEmpty()
    }

    override fun getLink(documentManager: DocumentManager): String = document.url

    override fun getTimeGroup(): Nothing? = null
}
